/*
 * Stand-in for the AutoImageSlider library's SliderView (com.smarteist.autoimageslider), which
 * can't be had here: the registry doesn't serve it. Instead of a pager with indicators and
 * transform animations it shows one item of its adapter at a time in a single view holder and,
 * with auto cycle on, moves to the next item every scrollTimeInSec seconds, wrapping round.
 * Indicator and animation settings are only stored.
 */
package com.smarteist.autoimageslider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;

public class SliderView extends FrameLayout {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private SliderViewAdapter adapter;
    private SliderViewAdapter.ViewHolder holder;
    private int position;
    private boolean autoCycle;
    private int scrollTimeInSec = 2;
    // Stored only: 2 means "back and forth" in the real library; this stand-in always moves
    // forward and wraps round.
    private int autoCycleDirection;
    private int indicatorSelectedColor;
    private int indicatorUnselectedColor;
    private IndicatorAnimationType indicatorAnimation;
    private SliderAnimations sliderTransformAnimation;

    private final Runnable cycle = new Runnable() {
        @Override
        public void run() {
            if (adapter != null && adapter.getCount() > 0) {
                position = (position + 1) % adapter.getCount();
                bindCurrent();
            }
            handler.postDelayed(this, scrollTimeInSec * 1000L);
        }
    };

    public SliderView(Context context) {
        super(context);
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSliderAdapter(SliderViewAdapter adapter) {
        this.adapter = adapter;
        holder = null;
        adapter.setSliderView(this);
        bindCurrent();
    }

    /** Shows the item at the current position (clamped to the adapter's count) in the one holder. */
    @SuppressWarnings("unchecked")
    void bindCurrent() {
        int count = adapter.getCount();
        if (count == 0) {
            removeAllViews();
            holder = null;
            position = 0;
            return;
        }
        if (holder == null) {
            holder = adapter.onCreateViewHolder(this);
            removeAllViews();
            addView(holder.itemView);
        }
        position = Math.min(position, count - 1);
        adapter.onBindViewHolder(holder, position);
    }

    public void setIndicatorAnimation(IndicatorAnimationType animation) {
        indicatorAnimation = animation;
    }

    public void setSliderTransformAnimation(SliderAnimations animation) {
        sliderTransformAnimation = animation;
    }

    public void setAutoCycleDirection(int direction) {
        autoCycleDirection = direction;
    }

    public void setIndicatorSelectedColor(int color) {
        indicatorSelectedColor = color;
    }

    public void setIndicatorUnselectedColor(int color) {
        indicatorUnselectedColor = color;
    }

    public void setScrollTimeInSec(int seconds) {
        scrollTimeInSec = seconds;
    }

    public void setAutoCycle(boolean autoCycle) {
        this.autoCycle = autoCycle;
        if (!autoCycle) {
            handler.removeCallbacks(cycle);
        }
    }

    /** Starts moving to the next item every scrollTimeInSec seconds, when auto cycle is on. */
    public void startAutoCycle() {
        handler.removeCallbacks(cycle);
        if (autoCycle) {
            handler.postDelayed(cycle, scrollTimeInSec * 1000L);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoCycle();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(cycle);
        super.onDetachedFromWindow();
    }
}
