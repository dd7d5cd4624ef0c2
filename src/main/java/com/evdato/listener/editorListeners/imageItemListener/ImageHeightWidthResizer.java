/*
 * Lets the user drag a handle to stretch an image item along one axis, keeping its container,
 * inner image and stored image parameters in step. Each move applies only the distance since the
 * previous event, then re-applies the container params and requests layout. A release after any
 * move commits the canvas. The type string picks the axis: FORWARD grows the width as the finger
 * moves right, DOWNWARD grows the height as it moves down.
 */
package com.evdato.listener.editorListeners.imageItemListener;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.evdato.generator.ImageGenerator;
import com.evdato.model.Canvas;

public class ImageHeightWidthResizer implements View.OnTouchListener {
    private static final String TAG = "ImageHeightWidthResizer";
    private static final String FORWARD = "forward";
    private static final String DOWNWARD = "downward";
    private static final String BACKWARD = "backward";
    private static final String UPWARD = "upward";
    //pointer
    private float downPointerX;
    private float downPointerY;
    private float movePointerX;
    private float movePointerY;
    private float diffX;
    private float diffY;
    private FrameLayout.LayoutParams imageContainerParams;
    private FrameLayout.LayoutParams mainImageParams;
    private FrameLayout imageContainer;
    private ImageGenerator imageGenerator;
    private String type;
    /**
     * Cleared on press and set on the first move, so a tap with no movement never commits the
     * canvas.
     */
    private boolean hasResized = false;
    private Canvas canvas;

    /**
     * The generator's container and main image params are kept as the same objects, so the edits
     * in onTouch change the generator's own layout params; type is expected to be one of the
     * direction constants.
     */
    public ImageHeightWidthResizer(ImageGenerator imageGenerator, Canvas canvas,
                                   FrameLayout.LayoutParams imageContainerParams, String type) {
        imageContainer = imageGenerator.imageContainer;
        this.imageGenerator = imageGenerator;
        this.imageContainerParams = imageContainerParams;
        this.mainImageParams = imageGenerator.mainImageParams;
        this.type = type;
        this.canvas=canvas;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                hasResized=false;

                downPointerX = event.getRawX();
                downPointerY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                hasResized=true;
                movePointerX = event.getRawX();
                movePointerY = event.getRawY();
                // Deltas are incremental: a press at x 100 followed by moves to 105 and 108 gives
                // diffX 5 and then 3, because the down point is advanced after each move.
                diffX = (movePointerX - downPointerX);
                diffY = (movePointerY - downPointerY);

                // Only FORWARD and DOWNWARD change a size; for any other type a move still
                // re-applies the unchanged params and marks the gesture as resized.
                switch (type) {
                    case FORWARD:
                        // The float delta is added to an int field, so the sum is truncated: a
                        // width of 100 plus 2.7 becomes 102. A move that would leave no width is
                        // skipped.
                        if (imageContainerParams.width + diffX < 1) break;
                        imageContainerParams.width += diffX;
                        mainImageParams.width += diffX;
                        // The stored width is cast back to int after the float delta is added, so
                        // it truncates the same way as the layout fields.
                        imageGenerator.imageViewParams.setWidth((int) (imageGenerator.imageViewParams.getWidth()+diffX));
                        break;
                    case DOWNWARD:
                        if (imageContainerParams.height + diffY < 1) break;
                        imageContainerParams.height += diffY;
                        mainImageParams.height += diffY;
                        imageGenerator.imageViewParams.setHeight((int) (imageGenerator.imageViewParams.getHeight()+diffY));
                        break;

                }

                downPointerX = movePointerX;
                downPointerY = movePointerY;
                // Setting the params again and requesting layout makes the container redraw at its
                // new size; changing the params object alone does not prompt a new layout pass.
                imageContainer.setLayoutParams(imageContainerParams);
                imageContainer.requestLayout();

                break;
            case MotionEvent.ACTION_UP:
                if (hasResized) {
                    canvas.commit();
                }

                break;
        }
        // Every event is consumed so the handle keeps receiving the rest of the gesture.
        return true;
    }

}
