package com.evdato.listener.editorListeners.imageItemListener;

import static java.lang.Math.PI;
import static java.lang.Math.asin;
import static java.lang.Math.hypot;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.evdato.generator.ImageGenerator;

/**
 * Touch handler for the rotate handle that turns the image container on every move event.
 */
public class ImageRotater implements View.OnTouchListener {
    private FrameLayout imageContainer;
    private ImageGenerator imageGenerator;
    private double startAngle;
    private static final String TAG = "RectRotator";

    public ImageRotater(ImageGenerator imageGenerator) {
        this.imageGenerator = imageGenerator;
        this.imageContainer = imageGenerator.imageContainer;
    }

    /**
     * Gives the angle of a raw screen point around the container's centre, where it pivots, in
     * degrees from 0 to 360, derived from asin. For example, an offset of (1,1) from the centre
     * gives 45, (-1,1) gives 135, (-1,-1) gives 225 and (1,-1) gives 315. At the centre itself the
     * division is 0/0 and the result is NaN.
     */
    private double getAngle(double xPos, double yPos) {
        int[] parentOnScreen = new int[2];
        ((View) imageContainer.getParent()).getLocationOnScreen(parentOnScreen);
        double x = xPos - parentOnScreen[0] - imageContainer.getX() - imageContainer.getWidth() / 2d;
        double y = yPos - parentOnScreen[1] - imageContainer.getY() - imageContainer.getHeight() / 2d;
        switch (getQuadrant(x, y)) {
            case 1:
                return asin(y / hypot(x, y)) * 180 / PI;
            case 2:
                return 180 - asin(y / hypot(x, y)) * 180 / PI;
            case 3:
                return 180 + (-1 * asin(y / hypot(x, y)) * 180 / PI);
            case 4:
                return 360 + asin(y / hypot(x, y)) * 180 / PI;
            default:
                return 0;
        }
    }

    /**
     * Points on an axis count toward the positive side, so x=0 or y=0 falls in quadrant 1, 2 or 4,
     * never 3.
     */
    private static int getQuadrant(double x, double y) {
        if (x >= 0) {
            return y >= 0 ? 1 : 4;
        } else {
            return y >= 0 ? 2 : 3;
        }
    }

    private void rotateImage(float degrees) {
        Log.d(TAG, "rotateImage: " + degrees);
        // Turns the container on by the angle the finger swept since the previous event.
        imageContainer.setRotation(imageContainer.getRotation() + degrees);
        imageGenerator.imageViewParams.setRotation((int) imageContainer.getRotation());
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                startAngle = getAngle(motionEvent.getRawX(), motionEvent.getRawY());
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                double currentAngle = getAngle(motionEvent.getRawX(), motionEvent.getRawY());

                Log.d(TAG, "onTouch current: " + (startAngle - currentAngle));
                rotateImage((float) (currentAngle - startAngle));
                // After each move, startAngle holds the angle of the previous event.
                startAngle = currentAngle;
                break;
            }
        }
        return true;
    }
}
