/*
 * Pairs an image URL with an editable flag that stays false until setEditable(true) is called.
 */
package com.evdato.model.smoModels;

public class TaggableImage {

    private String imageUrl;
    private boolean isEditable = false;

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isEditable() {
        return isEditable;
    }

    public void setEditable(boolean editable) {
        isEditable = editable;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

}
