package com.evdato.models.smoEditorTemplateModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An element's left and top margin on the canvas, in pixels.
 */
public class Position {

    @Expose
    @SerializedName("left")
    private int left;
    @Expose
    @SerializedName("top")
    private int top;

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public void setTop(int top) {
        this.top = top;
    }
}
