package com.evdato.listener.editorListeners.rectItemListeners;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.evdato.generator.TextGenerator;

/**
 * Rotates the container of a TextGenerator. Each move event turns it by the angle the finger
 * swept around the container's centre.
 */
public class RectRotator implements View.OnTouchListener{

    private static final String TAG = "RectRotator";
    private TextGenerator textGenerator;
    private FrameLayout textContainer;
    private double startAngle;

    public RectRotator(TextGenerator textGenerator) {
        this.textGenerator = textGenerator;
        this.textContainer = textGenerator.textContainer;
    }

    /**
     * Angle in degrees in [0, 360) of a raw screen point around the container's centre, where it
     * pivots, for example an offset of (1,1) gives 45, (-1,-1) gives 225 and (1,-1) gives 315. At
     * the centre itself the division gives NaN.
     */
    private double getAngle(double rawX, double rawY) {
        int[] parentOnScreen = new int[2];
        ((View) textContainer.getParent()).getLocationOnScreen(parentOnScreen);
        double x = rawX - parentOnScreen[0] - textContainer.getX() - textContainer.getWidth() / 2d;
        double y = rawY - parentOnScreen[1] - textContainer.getY() - textContainer.getHeight() / 2d;
        double angle = 0.0;
        switch (RectRotator.getQuadrant(x, y)) {
            case 1:
                angle = (180 * Math.asin(y / Math.hypot(x, y))) / Math.PI;
                break;
            case 2:
                angle = (180 * (-(Math.asin(y / Math.hypot(x, y)))) / Math.PI) + 180;
                break;
            case 3:
                angle = (180 * (-(Math.asin(y / Math.hypot(x, y)))) / Math.PI) + 180;
                break;
            case 4:
                angle = (180 * (Math.asin(y / Math.hypot(x, y))) / Math.PI) + 360;
                break;
        }
        return angle;
    }

    private static int getQuadrant(double x, double y) {
        // Zero counts as positive, so the negative x axis falls in quadrant 2 and the negative y
        // axis in quadrant 4.
        return (x >= 0) ? (y >= 0) ? 1 : 4 : (y >= 0) ? 2 : 3;
    }

    private void rotateImage(float angle) {

        Log.d(TAG, "rotateImage: "+angle);
        // Turns the container on by the angle the finger swept since the previous event.
        textContainer.setRotation(textContainer.getRotation() + angle);
        textGenerator.textViewParams.setRotation((int) textContainer.getRotation());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startAngle = getAngle(event.getRawX(), event.getRawY());
                break;
            case MotionEvent.ACTION_MOVE:
                double current = getAngle(event.getRawX(), event.getRawY());
                Log.d(TAG, "onTouch current: "+(startAngle-current));
                rotateImage((float) (current - startAngle));
                startAngle = current;
                break;
        }


        return true;
    }
}
