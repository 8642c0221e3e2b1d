/*
 * Stand-in for the AutoImageSlider library's SliderViewAdapter (com.smarteist.autoimageslider),
 * which can't be had here: the registry doesn't serve it. It makes and binds the one view holder
 * the stand-in SliderView shows, and tells that view to rebind when the data changes.
 */
package com.smarteist.autoimageslider;

import android.view.View;
import android.view.ViewGroup;

public abstract class SliderViewAdapter<VH extends SliderViewAdapter.ViewHolder> {

    private SliderView sliderView;

    public abstract int getCount();

    public abstract VH onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(VH viewHolder, int position);

    public void notifyDataSetChanged() {
        // Only the shown view is rebound, not every page as the library's adapter does.
        if (sliderView != null) {
            sliderView.bindCurrent();
        }
    }

    void setSliderView(SliderView sliderView) {
        this.sliderView = sliderView;
    }

    public static abstract class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
