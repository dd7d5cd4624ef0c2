/*
 * Resizes an image item from a corner handle by dragging vertically, adding the same number of
 * pixels to width and height. Bottom handles grow the item as the finger moves down, top handles
 * as it moves up. Each applied move updates the container, inner image and stored image
 * parameters, re-lays out the container and then adds or removes the generator's mover according
 * to the new size. A release after any move commits the canvas.
 */
package com.evdato.listener.editorListeners.imageItemListener;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.evdato.constants.SMOConstants;
import com.evdato.generator.ImageGenerator;
import com.evdato.model.Canvas;
import com.evdato.utils.DisplayMatrix;
import com.evdato.utils.Log;

public class ImageSizeResizer implements View.OnTouchListener {

    private boolean hasResized = false;
    private float downPointerY;
    private float movePointerY;
    private float diffY;
    private FrameLayout.LayoutParams imageContainerParams;
    private FrameLayout.LayoutParams mainImageParams;
    private FrameLayout imageContainer;
    private ImageGenerator imageGenerator;
    private int type;
    private static final String TAG = "ImageSizeResizer";
    /**
     * Handle side, set from the type string in the constructor; left and right corners on the same
     * side behave alike.
     */
    private static final int TOP = 0;
    private static final int BOTTOM = 1;
    private Canvas canvas;

    /**
     * type must not be null, since equals is called on it; "bottomLeft" and "bottomRight" map to
     * BOTTOM and any other string maps to TOP.
     */
    public ImageSizeResizer(ImageGenerator imageGenerator, Canvas canvas, FrameLayout.LayoutParams outerContainerLayoutParams, String type) {
        this.imageGenerator = imageGenerator;
        this.imageContainerParams = outerContainerLayoutParams;
        this.imageContainer = imageGenerator.imageContainer;
        this.mainImageParams = imageGenerator.mainImageParams;
        this.canvas = canvas;
        if (type.equals("bottomLeft")
                || type.equals("bottomRight")) {
            this.type = BOTTOM;
        } else {
            this.type = TOP;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Cleared on press so a tap with no move does not commit.
                hasResized = false;
                downPointerY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                if (hasResized) {
                    canvas.commit();
                }
                break;

            case MotionEvent.ACTION_MOVE:
                hasResized = true;
                movePointerY = event.getRawY();
                diffY = (movePointerY - downPointerY);
                // A move applies when it enlarges the item or leaves the container height above
                // DisplayMatrix.getHeightRatio(80). Otherwise it is ignored, but hasResized is
                // already set, so release still commits. downPointerY also stays put, so the
                // delta keeps building from the last applied point.
                float grow = type == BOTTOM ? diffY : -diffY;
                // For a TOP handle a diffY of -12 gives grow 12, which always applies; a diffY of
                // +12 gives grow -12 and applies only while the generator's container height minus
                // 12 stays above the limit.
                if (grow > 0 || imageGenerator.imageContainerParams.height + grow > DisplayMatrix.getHeightRatio(80)) {

                    switch (type) {

                        case BOTTOM:
                            // The same delta is added to both sides rather than scaled, so a 200
                            // by 100 item dragged down 10 becomes 210 by 110 and its aspect ratio
                            // shifts.
                            imageContainerParams.width += diffY;
                            imageContainerParams.height += diffY;
                            mainImageParams.width += diffY;
                            mainImageParams.height += diffY;
                            // The stored sizes are cast to int after the float delta is added,
                            // dropping fractions, while the layout fields truncate through the
                            // compound assignment.
                            imageGenerator.imageViewParams.setHeight((int) (imageGenerator.imageViewParams.getHeight() + diffY));
                            imageGenerator.imageViewParams.setWidth((int) (imageGenerator.imageViewParams.getWidth() + diffY));
                            break;
                        case TOP:
                            imageContainerParams.width -= diffY;
                            imageContainerParams.height -= diffY;
                            mainImageParams.width -= diffY;
                            mainImageParams.height -= diffY;
                            imageGenerator.imageViewParams.setHeight((int) (imageGenerator.imageViewParams.getHeight() - diffY));
                            imageGenerator.imageViewParams.setWidth((int) (imageGenerator.imageViewParams.getWidth() - diffY));
                            break;
                    }

                    Log.d("onTouchouterHeight: " + imageContainerParams.height, "onTouchouterWidth: " + imageContainerParams.width);
                    // The down point advances only here, so each applied move uses the distance
                    // since the last applied point.
                    downPointerY = movePointerY;
                    imageContainer.setLayoutParams(imageContainerParams);
                    imageContainer.requestLayout();
                    // The mover is removed while both sides exceed the SMOConstants minimums and
                    // added back as soon as either side is at or below its minimum; this check
                    // runs after every applied move, so the same call can repeat across a drag.
                    if ((imageContainerParams.height > SMOConstants.MIN_IMAGE_CONTAINER_HEIGHT_FOR_MOVER) &&
                            (imageContainerParams.width > SMOConstants.MIN_IMAGE_CONTAINER_WIDTH_FOR_MOVER)) {
                        imageGenerator.removeImageMover();
                    } else {
                        imageGenerator.addImageMover();
                    }
                } else {
                    Log.d(TAG, "onTouch: imageElement size less then 80 dp");
                }
                break;

            default:
                break;
        }

        // Every event is consumed so the handle keeps the whole gesture.
        return true;
    }
}
