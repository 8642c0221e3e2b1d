package com.velnoren.time2sync.model;

/**
 * One onboarding slide; imageUrl holds a drawable resource name.
 */
public class SliderItem {
    public String title;
    public String description;
    /**
     * A value that matches no drawable leaves the slide image unchanged, since getIdentifier then
     * returns 0.
     */
    public String imageUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
