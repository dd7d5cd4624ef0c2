/*
 * Describes an image element of a template, either an SVG or a bitmap image, as decided by type.
 * It extends Element, whose type string comes from getElementType, and only imageInBytes and
 * imageUrl carry Gson names and @Expose. The rest (bitmap, color, scale type, scale and flags) are
 * plain fields set and read through accessors.
 */
package com.evdato.params;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evdato.models.smoEditorTemplateModel.Element;

public class ImageViewParams extends Element
{
    private int color;
    private int type = 0; // 0 for Svg, 1 for image
    private Bitmap bitmap;
    private ImageView.ScaleType scaleType;

    /**
     * The scale starts at 1, not 0.
     */
    private float scale = 1;
    private boolean isEmptySrcInColor = false;
    /**
     * Serialized under image_in_bytes; the image data is held as a string, not as bytes.
     */
    @Expose
    @SerializedName("image_in_bytes")
    private String imageInBytes;

    @Expose
    @SerializedName("element_url")
    private String imageUrl;

    private boolean isBackgroundElement = false;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getColor() {
        return color;
    }

    /**
     * Any type other than 0 counts as an image: type 1 gives "imageElement", and so would 2 or -1.
     */
    @Override
    protected String getElementType() {
        return type == 0 ? "svgElement" : "imageElement";
    }

    public String getImageInBytes() {
        return imageInBytes;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public float getScale() {
        return scale;
    }

    public ImageView.ScaleType getScaleType() {
        return scaleType;
    }

    public int getType() {
        return type;
    }

    public boolean isBackgroundElement() {
        return isBackgroundElement;
    }

    public boolean isEmptySrcInColor() {
        return isEmptySrcInColor;
    }

    public void setBackgroundElement(boolean backgroundElement) {
        isBackgroundElement = backgroundElement;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setEmptySrcInColor(boolean emptySrcInColor) {
        isEmptySrcInColor = emptySrcInColor;
    }

    public void setImageInBytes(String imageInBytes) {
        this.imageInBytes = imageInBytes;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    /**
     * The field is assigned before updateElementType runs, so any read of getElementType made
     * during that call sees the new value.
     */
    public void setType(int type) {
        this.type = type;
        super.updateElementType();
    }
}
