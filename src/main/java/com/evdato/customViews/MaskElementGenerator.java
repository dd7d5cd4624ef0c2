/*
 * Cuts an image to the alpha of a mask bitmap, once, inside the constructor. It then shows the cut
 * image in the supplied ImageView. getMaskedBitmap hands back that same bitmap afterwards.
 */
package com.evdato.customViews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

public class MaskElementGenerator extends View {

    private Bitmap maskBitmap, imageElementBitmap, result;
    private Canvas canvas;
    private ImageView ivMainContainerBackground;
    private int maskXPosition, maskYPosition;
    private static final String TAG = "MaskElementGenerator";

    public MaskElementGenerator(Context context, ImageView ivMainContainerBackground, Bitmap maskBitmap,Bitmap imageElementBitmap, int maskXPosition, int maskYPosition) {
        super(context);
        this.maskBitmap = maskBitmap;
        this.imageElementBitmap = imageElementBitmap;
        this.maskXPosition = maskXPosition;
        this.maskYPosition = maskYPosition;
        this.ivMainContainerBackground = ivMainContainerBackground;

        // The output takes the mask's size, so any part of the image beyond those bounds is
        // dropped.
        result = Bitmap.createBitmap(maskBitmap.getWidth(),maskBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // With DST_IN, the image already drawn survives only where the mask is opaque, scaled by
        // the mask's alpha.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(imageElementBitmap, 0, 0, null);
        // The mask is shifted by the given offsets. Pixels outside the shifted mask's rectangle
        // are not touched by this draw and keep the image.
        canvas.drawBitmap(maskBitmap, maskXPosition, maskYPosition, paint);
        paint.setXfermode(null);
        ivMainContainerBackground.setImageBitmap(result);
        // CENTER shows the bitmap at its own size, centred, without scaling.
        ivMainContainerBackground.setScaleType(ImageView.ScaleType.CENTER);
        Log.d(TAG, "MaskElementGenerator: masking image");
    }

    public Bitmap getMaskedBitmap() {
        Log.d(TAG, "MaskElementGenerator: masked image request");
        return result;
    }
}
