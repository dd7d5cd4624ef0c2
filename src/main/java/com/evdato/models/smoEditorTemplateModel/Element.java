/*
 * Base for template elements: it holds size, rotation, opacity, id, uuid, post id and an editable
 * flag mapped from JSON, and keeps left and top offsets in a nested Position that the margin
 * getters and setters use. Subclasses supply getElementType, whose result goes into the serialized
 * "type" field.
 */
package com.evdato.models.smoEditorTemplateModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public abstract class Element {

    @Expose
    @SerializedName("angle")
    private int rotation;
    @Expose
    @SerializedName("height")
    private int height;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("width")
    private int width;
    @Expose
    @SerializedName("post_id")
    private String postId;
    @Expose
    @SerializedName("uuid")
    private String uuid;
    @Expose
    @SerializedName("position")
    private Position position = new Position();
    @Expose
    @SerializedName("opacity")
    private float opacity = 1.0f;
    @Expose
    @SerializedName("isEditable")
    private boolean isEditable = false;
    /**
     * Has no Gson annotations, unlike the fields around it, and starts false.
     */
    private boolean isDeleted = false;

    /**
     * Set while this class's fields are initialized, before any subclass field initializer or
     * constructor body runs, so a getElementType that reads subclass fields sees their defaults
     * here.
     */
    @Expose
    @SerializedName("type")
    private String type = getElementType();

    protected abstract String getElementType();

    public int getHeight() {
        return height;
    }

    public String getId() {
        return id;
    }

    public int getMarginLeft() {
        return position.getLeft();
    }

    public int getMarginTop() {
        return position.getTop();
    }

    public float getOpacity() {
        return opacity;
    }

    public String getPostId() {
        return postId;
    }

    public int getRotation() {
        return rotation;
    }

    public String getUuid() {
        return uuid;
    }

    public int getWidth() {
        return width;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public boolean isEditable() {
        return isEditable;
    }

    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    public void setEditable(boolean editable) {
        isEditable = editable;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMarginLeft(int marginLeft) {
        position.setLeft(marginLeft);
    }

    public void setMarginTop(int marginTop) {
        position.setTop(marginTop);
    }

    public void setOpacity(float opacity) {
        this.opacity = opacity;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Call after subclass state is set, or after Gson overwrites type, to store the current
     * getElementType result in type again.
     */
    public void updateElementType() {
        type = getElementType();
    }
}
