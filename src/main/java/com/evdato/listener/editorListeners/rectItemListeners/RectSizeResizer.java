/*
 * Receives touches from a corner handle of a rectangle item and records the raw vertical position
 * of the finger on down and on move events. The corner name picks TOP or BOTTOM. The recorded
 * values are not turned into any size change here.
 */
package com.evdato.listener.editorListeners.rectItemListeners;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.evdato.generator.RectGenerator;
import com.evdato.params.RectViewParams;

public class RectSizeResizer implements View.OnTouchListener {

    private static final String TAG = "ImageSizeResizer";
    private static final int TOP = 0;
    private static final int BOTTOM = 1;
    private RectGenerator rectGenerator;
    private RectViewParams rectViewParams;
    private int type;
    private float downPointer = 0f;
    private float movePointer;
    private int height = 0;
    private TextView textView;
    private static final int SIDE_MARGIN = 130;
    private static final int TOP_BOTTOM_MARGIN = 80;

    public RectSizeResizer(RectGenerator rectGenerator, RectViewParams rectViewParams, String type) {
        this.rectGenerator = rectGenerator;
        this.rectViewParams = rectViewParams;
        this.textView = rectGenerator.textView;

        // Only the two bottom corner names give BOTTOM; every other string, top corners included,
        // gives TOP, and a null type throws on equals.
        if(type.equals("bottomLeft")||type.equals("bottomRight")) {
            this.type = BOTTOM;
        }else {
            this.type = TOP;
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen Y, independent of the handle view's own position.
                downPointer = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                movePointer = event.getRawY();
                break;
        }
        // Returning true keeps the rest of the gesture coming to this listener.
        return true;
    }
}
