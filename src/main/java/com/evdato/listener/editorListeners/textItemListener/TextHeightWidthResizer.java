/*
 * Resizes a text item by dragging one of its handles, working in raw screen coordinates. A down
 * event records the pointer. On each move, the forward handle widens the container and center-text
 * params by the change since the previous event and then also grows their height, while the
 * downward handle grows height only. Each change is clamped against minimums derived from the text
 * view. After every move the saved text params copy the container size and the container is laid
 * out again; an up commits to the canvas only if a move occurred.
 */
package com.evdato.listener.editorListeners.textItemListener;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.evdato.constants.SMOConstants;
import com.evdato.generator.TextGenerator;
import com.evdato.model.Canvas;
import com.evdato.params.TextViewParams;
import com.evdato.utils.DisplayMatrix;

public class TextHeightWidthResizer implements View.OnTouchListener {
    private static final String TAG = "RectHeightWidthResizer";
    private float downPointerX;
    private float downPointerY;
    private float movePointerX;
    private float movePointerY;
    private FrameLayout.LayoutParams textContainerParams;
    private FrameLayout.LayoutParams centerTextParams;
    private FrameLayout textContainer;
    private TextViewParams textViewParams;
    /**
     * Cleared on each down and set on any move, so a tap with no motion commits nothing.
     */
    private boolean hasResized = false;
    private String type;
    private float diffX;
    private float diffY;
    private Canvas canvas;
    private TextGenerator textGenerator;
    private static final String FORWARD = "forward";
    private static final String BACKWARD = "backward";
    private static final String UPWARD = "upward";
    private static final String DOWNWARD = "downward";


    public TextHeightWidthResizer(TextGenerator textGenerator, Canvas canvas, FrameLayout.LayoutParams textContainerParams, String type) {
        this.textContainer = textGenerator.textContainer;
        this.textGenerator = textGenerator;
        this.textContainerParams = textContainerParams;
        this.centerTextParams = textGenerator.centerTextParams;
        this.textViewParams = textGenerator.textViewParams;
        this.type = type;
        this.canvas = canvas;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                hasResized = false;
                downPointerX = event.getRawX();
                downPointerY = event.getRawY();
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (hasResized) {
                    canvas.commit();
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                hasResized = true;
                movePointerX = event.getRawX();
                movePointerY = event.getRawY();

                // The compound assignments below narrow this float to int, so a width of 200 plus
                // a 3.7 px step becomes 203.
                diffX = movePointerX - downPointerX;
                diffY = movePointerY - downPointerY;

                switch (type) {
                    case (FORWARD):                                      // RIGHT DIRECTION
                        // A step that would leave the width under text size plus the minimum width
                        // and mover margin is dropped. Because break leaves the whole switch, the
                        // height step is skipped too.
                        if ((textContainerParams.width + diffX) < (textGenerator.textView.getTextSize() + SMOConstants.MIN_TEXT_CONTAINER_WIDTH + SMOConstants.MARGIN_FOR_MOVER)) {
                            break;
                        }
                        textContainerParams.width += diffX;
                        centerTextParams.width += diffX;
                        // falls through to also resize the height

                    case (DOWNWARD):                                     // DOWNWARD DIRECTION
                        // A height that would fall too low snaps the container to the text's
                        // height plus margins, and the center-text height is left as it was.
                        if ((textContainerParams.height + diffY) < (DisplayMatrix.getTextViewHeight(textGenerator.textView) + SMOConstants.TOP_BOTTOM_MARGIN)) {
                            textContainerParams.height = DisplayMatrix.getTextViewHeight(textGenerator.textView) + SMOConstants.TOP_BOTTOM_MARGIN;
                            break;
                        }
                        textContainerParams.height += diffY;
                        centerTextParams.height += diffY;
                        break;
                    case (BACKWARD):                                     // LEFT DIRECTION

                        break;
                    case (UPWARD):                                       // UPWARD DIRECTION

                        break;
                }

                textGenerator.textViewParams.setHeight(textContainerParams.height);
                textGenerator.textViewParams.setWidth(textContainerParams.width);
                // Rebasing the down point makes each move add only its own increment: a 10 px drag
                // arriving as two 5 px moves adds 5 then 5, not 5 then 10.
                downPointerX = movePointerX;
                downPointerY = movePointerY;
                textContainer.setLayoutParams(textContainerParams);
                textContainer.requestLayout();

                break;
            }
        }
        // Consuming every event keeps the move and up events coming to this handle after the down.
        return true;
    }
}
