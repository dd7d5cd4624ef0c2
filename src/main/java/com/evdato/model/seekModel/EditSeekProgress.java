/*
 * Holds one card's slider values for brightness, rotation, alpha, scale and text size, plus a
 * static clickedCard index that every instance shares.
 */
package com.evdato.model.seekModel;

public class EditSeekProgress {

    /**
     * Static, so a single value is shared by all instances, and any setClickedCard call changes
     * what every getClickedCard call returns.
     */
    private static int clickedCard;
    private int brightness;
    private int rotation;
    /**
     * Alpha starts at 100 and scale and text size at 50, while brightness and rotation start at 0.
     */
    private int alpha = 100;
    private int scale = 50;
    private int textSize = 50;

    public static int getClickedCard() {
        return clickedCard;
    }

    public static void setClickedCard(int clickedCard) {
        EditSeekProgress.clickedCard = clickedCard;
    }

    public int getAlpha() {
        return alpha;
    }

    public int getBrightness() {
        return brightness;
    }

    public int getRotation() {
        return rotation;
    }

    public int getScale() {
        return scale;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public void setBrightness(int brightness) {
        this.brightness = brightness;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

}
