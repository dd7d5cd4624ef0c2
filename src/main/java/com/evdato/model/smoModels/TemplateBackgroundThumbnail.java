/*
 * Holds a background thumbnail parsed from JSON, where "id" fills thumbnailId and
 * "background_image_thumbnail" fills thumbnailUrl.
 */
package com.evdato.model.smoModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TemplateBackgroundThumbnail {

    @Expose
    @SerializedName("id")
    private String thumbnailId;
    /**
     * Parsing follows the annotation value, not the field name, so renaming the field keeps
     * parsing intact while editing the key does not.
     */
    @Expose
    @SerializedName("background_image_thumbnail")
    private String thumbnailUrl;

    public String getThumbnailId() {
        return thumbnailId;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailId(String thumbnailId) {
        this.thumbnailId = thumbnailId;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

}
