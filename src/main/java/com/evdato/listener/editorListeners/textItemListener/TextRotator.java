/*
 * Turns the text container by a one-finger drag around its centre. Each touch point is turned into
 * an angle around that centre. On a press the angle is saved, and on each move the container
 * rotates by the change since the last event. The saved angle is then advanced, so the rotation
 * builds up step by step. The new rotation is also written into the generator's text parameters,
 * shared with the rest of the editor.
 */
package com.evdato.listener.editorListeners.textItemListener;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.evdato.generator.TextGenerator;

public class TextRotator implements View.OnTouchListener {

    private TextGenerator textGenerator;
    private FrameLayout textContainer;

    /**
     * Angle of the previous touch event, set on press and advanced on each move.
     */
    private double startAngle;

    private static final String TAG = "RectRotator";
    public TextRotator(TextGenerator textGenerator){
        this.textGenerator = textGenerator;
        this.textContainer = textGenerator.textContainer;
    }

    /**
     * Angle in degrees, 0 to below 360, of a raw screen point measured around the container's
     * centre, where it pivots. For example an offset of (100, 100) from the centre gives 45 and
     * (-100, 100) gives 135.
     */
    private double getAngle(double xTouch, double yTouch) {
        // The container's X/Y are relative to its parent, so the parent's screen position is added
        // back to map raw screen coordinates onto the container's centre.
        int[] parentOnScreen = new int[2];
        ((View) textContainer.getParent()).getLocationOnScreen(parentOnScreen);
        double x = xTouch - parentOnScreen[0] - textContainer.getX() - textContainer.getWidth() / 2d;
        double y = yTouch - parentOnScreen[1] - textContainer.getY() - textContainer.getHeight() / 2d;

        // asin only yields -90 to 90, so each quadrant maps it onto its own range; for example
        // offset (0, -100) falls in quadrant 4, asin gives -90, and 360 - 90 gives 270.
        switch (getQuadrant(x, y)) {
            case 1:
                return Math.asin(y / Math.hypot(x, y)) * 180 / Math.PI;
            case 2:
                return 180 - Math.asin(y / Math.hypot(x, y)) * 180 / Math.PI;
            case 3:
                return 180 + (-1 * Math.asin(y / Math.hypot(x, y))) * 180 / Math.PI;
            case 4:
                return 360 + Math.asin(y / Math.hypot(x, y)) * 180 / Math.PI;

            // Not reached, since getQuadrant only returns 1 to 4.
            default:
                return 0;
        }
    }

    /**
     * Points on an axis go to the quadrant with the non-negative side, so (0, -5) is quadrant 4
     * and (-3, 0) is quadrant 2.
     */
    private static int getQuadrant(double x, double y) {
        if (x >= 0) {
            return y >= 0 ? 1 : 4;
        } else {
            return y >= 0 ? 2 : 3;
        }
    }

    private void rotateImage(float angle) {
        Log.d(TAG, "rotateImage: "+angle);

        // Turns the container on by the angle the finger swept since the previous event.
        textContainer.setRotation(textContainer.getRotation() + angle);
        // The stored rotation is truncated to whole degrees, so 45.7 becomes 45 while the view
        // keeps 45.7.
        textGenerator.textViewParams.setRotation((int) textContainer.getRotation());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                startAngle = getAngle(event.getRawX(), event.getRawY());

                break;

            // Example: press at 30 and move to 40 rotates by +10, and the next move is measured
            // from 40; crossing the 0/360 seam gives a step near ±360, which leaves the drawn
            // orientation the same.
            case MotionEvent.ACTION_MOVE:
                double current = getAngle(event.getRawX(), event.getRawY());
                Log.d(TAG, "onTouch current: "+(startAngle-current));
                rotateImage((float) (current - startAngle));
                this.startAngle = current;

                break;
        }
        // Consuming every event keeps the move events coming after the press.
        return true;
    }
}
