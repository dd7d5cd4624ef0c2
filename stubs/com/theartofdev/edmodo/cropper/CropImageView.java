// Stand-in for Android-Image-Cropper's CropImageView (com.theartofdev.edmodo:android-image-cropper 2.x), which is not served.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows the image to reposition and keeps the aspect ratio and crop window it was given.
 */
public class CropImageView extends ImageView {

    private int aspectRatioX;
    private int aspectRatioY;
    private Rect cropRect;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
    }

    public void setCropRect(Rect rect) {
        cropRect = rect;
    }
}
