/*
 * Feeds onboarding slides to the autoimageslider view. The adapter starts with an empty list, so
 * getCount reports zero until renewItems swaps in a list and notifies the slider. Each bind sets
 * the slide's two texts, then looks up the image as a drawable resource by name.
 */
package com.velnoren.time2sync.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.smarteist.autoimageslider.SliderViewAdapter;
import com.velnoren.time2sync.R;
import com.velnoren.time2sync.model.SliderItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Onboarding slides: title, description and the drawable named by the item's imageUrl.
 */
public class SliderAdapter extends SliderViewAdapter<SliderAdapter.SliderAdapterVH> {

    private Context context;
    private List<SliderItem> mSliderItems = new ArrayList<>();

    public SliderAdapter(Context context) {
        this.context = context;
    }

    public void renewItems(List<SliderItem> sliderItems) {
        // Stores the given list itself, not a copy, so later changes by the caller show up only
        // after another notify.
        this.mSliderItems = sliderItems;
        notifyDataSetChanged();
    }

    @Override
    public SliderAdapterVH onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_slide, parent, false);
        return new SliderAdapterVH(view);
    }

    @Override
    public void onBindViewHolder(SliderAdapterVH viewHolder, int position) {
        SliderItem sliderItem = mSliderItems.get(position);

        viewHolder.txtSlideTitle.setText(sliderItem.getTitle());
        viewHolder.txtSlideDescription.setText(sliderItem.getDescription());

        // getIdentifier returns 0 when the package has no drawable with that name.
        int imageId = context.getResources().getIdentifier(sliderItem.getImageUrl(), "drawable", context.getPackageName());
        // With no match, the image view keeps whatever image it currently shows.
        if (imageId != 0) {
            viewHolder.imgSlide.setImageResource(imageId);
        }
    }

    @Override
    public int getCount() {
        return mSliderItems.size();
    }

    public static class SliderAdapterVH extends SliderViewAdapter.ViewHolder {
        ImageView imgSlide;
        TextView txtSlideTitle;
        TextView txtSlideDescription;

        public SliderAdapterVH(View itemView) {
            super(itemView);
            imgSlide = itemView.findViewById(R.id.img_slide);
            txtSlideTitle = itemView.findViewById(R.id.txt_slide_title);
            txtSlideDescription = itemView.findViewById(R.id.txt_slide_description);
        }
    }
}
