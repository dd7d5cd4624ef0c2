/*
 * Holds the layout and color settings of a rectangle as public fields with matching getters and
 * setters. Unlike the other params classes it does not extend Element and has no Gson annotations.
 * The color can be held as a string or an int, with isColorInt as a separate flag.
 */
package com.evdato.params;

public class RectViewParams {

    public int height, width;
    /**
     * Opacity and scale default to 1; the other numbers default to 0 and colorString to null.
     */
    public float opacity = 1, scale = 1;

    public int position;
    public String colorString;
    public int colorInt;
    public boolean isColorInt = false;
    public int rotation, marginLeft, marginTop;

    public int getColorInt() {
        return colorInt;
    }

    public String getColorString() {
        return colorString;
    }

    public int getHeight() {
        return height;
    }

    public int getMarginLeft() {
        return marginLeft;
    }

    public int getMarginTop() {
        return marginTop;
    }

    public float getOpacity() {
        return opacity;
    }

    public int getPosition() {
        return position;
    }

    public int getRotation() {
        return rotation;
    }

    public float getScale() {
        return scale;
    }

    public int getWidth() {
        return width;
    }

    public boolean isColorInt() {
        return isColorInt;
    }

    /**
     * The two setColorInt overloads differ only by argument type: an int such as 0xFFFF0000 sets
     * colorInt, while true or false sets the isColorInt flag.
     */
    public void setColorInt(int colorInt) {
        this.colorInt = colorInt;
    }

    public void setColorInt(boolean colorInt) {
        isColorInt = colorInt;
    }

    public void setColorString(String colorString) {
        this.colorString = colorString;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setMarginLeft(int marginLeft) {
        this.marginLeft = marginLeft;
    }

    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
    }

    public void setOpacity(float opacity) {
        this.opacity = opacity;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
