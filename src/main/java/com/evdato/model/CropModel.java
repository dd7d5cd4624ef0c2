/*
 * Holds a source bitmap together with a crop rectangle and X and Y aspect ratio values. It is
 * plain state with public fields and matching accessors, with no checks or derived values.
 */
package com.evdato.model;

import android.graphics.Bitmap;
import android.graphics.Rect;

public class CropModel {
    public Bitmap rawImage;

    public int getAspectRatioX() {
        return aspectRatioX;
    }

    public int getAspectRatioY() {
        return aspectRatioY;
    }

    public Rect getCroppedRect() {
        return croppedRect;
    }

    public Bitmap getRawImage() {
        return rawImage;
    }

    public void setAspectRatioX(int aspectRatioX) {
        this.aspectRatioX = aspectRatioX;
    }

    public void setAspectRatioY(int aspectRatioY) {
        this.aspectRatioY = aspectRatioY;
    }

    public void setCroppedRect(Rect croppedRect) {
        this.croppedRect = croppedRect;
    }

    public void setRawImage(Bitmap rawImage) {
        this.rawImage = rawImage;
    }

    /**
     * The ratios stay 0, and croppedRect and rawImage stay null, until they are set.
     */
    public int aspectRatioX;
    public int aspectRatioY;
    public Rect croppedRect;
}
