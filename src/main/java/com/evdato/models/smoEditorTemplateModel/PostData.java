/*
 * Gson model of a template's post fields; with the @Expose marks, a Gson that skips unmarked
 * fields still reads and writes all eleven.
 */
package com.evdato.models.smoEditorTemplateModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The post fields of a template, under the keys Canvas.getTemplateJson writes back.
 */
public class PostData {

    /**
     * id and post_id are both strings under separate keys, and each has a setter, so the editor
     * can replace either one.
     */
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("post_id")
    private String postId;
    /**
     * An absent post_type leaves this int at 0, not null.
     */
    @Expose
    @SerializedName("post_type")
    private int postType;
    @Expose
    @SerializedName("name")
    private String name;
    /**
     * width and height have setters, while pixelWidth and pixelHeight are only read, so the pixel
     * pair keeps whatever the JSON gave.
     */
    @Expose
    @SerializedName("width")
    private int width;
    @Expose
    @SerializedName("height")
    private int height;
    /**
     * These keys, like templateType and the pixel sizes, are camelCase while the others use snake
     * case, so each name must match the JSON exactly.
     */
    @Expose
    @SerializedName("category")
    private String category;
    @Expose
    @SerializedName("categoryCaption")
    private String categoryCaption;
    @Expose
    @SerializedName("templateType")
    private String templateType;
    @Expose
    @SerializedName("pixelWidth")
    private int pixelWidth;
    @Expose
    @SerializedName("pixelHeight")
    private int pixelHeight;

    public String getCategory() {
        return category;
    }

    public String getCategoryCaption() {
        return categoryCaption;
    }

    public int getHeight() {
        return height;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPixelHeight() {
        return pixelHeight;
    }

    public int getPixelWidth() {
        return pixelWidth;
    }

    public String getPostId() {
        return postId;
    }

    public int getPostType() {
        return postType;
    }

    public String getTemplateType() {
        return templateType;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
