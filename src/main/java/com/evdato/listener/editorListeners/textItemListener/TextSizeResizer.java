/*
 * Resizes a text item from one of its corner handles by vertical drag. Each applied move adds the
 * drag distance to the container's height and width, the centre text layout and the stored text
 * parameters, all by the same amount. Bottom handles grow when dragged down, and top handles grow
 * when dragged up. After each move the text mover is shown or hidden by the container's size. On
 * release the canvas is committed, but only if some move was applied.
 */
package com.evdato.listener.editorListeners.textItemListener;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evdato.constants.SMOConstants;
import com.evdato.generator.TextGenerator;
import com.evdato.model.Canvas;
import com.evdato.params.TextViewParams;
import com.evdato.utils.DisplayMatrix;

public class TextSizeResizer implements View.OnTouchListener {

    private static final String TAG = "ImageSizeResizer";
    private TextViewParams textViewParams;
    private TextView textView;
    private FrameLayout.LayoutParams centerTextParams;
    private FrameLayout.LayoutParams textContainerParams;
    private TextGenerator textGenerator;
    private FrameLayout textContainer;
    private Canvas canvas;
    private boolean hasResized;
    private int height = 0;
    /**
     * TOP or BOTTOM; any direction other than "bottomLeft" or "bottomRight" counts as TOP.
     */
    private int type;
    /**
     * Raw Y of the last applied position, from which each move is measured.
     */
    private float downPointer = 0;
    private float movePointer;
    private static final int TOP = 0, BOTTOM = 1;

    private static final int SIDE_MARGIN = 130;
    private static final int TOP_BOTTOM_MARGIN = 80;

    public TextSizeResizer(TextGenerator generator, Canvas canvas, TextViewParams textViewParams, String direction) {
        hasResized = false;
        this.textGenerator = generator;
        this.textViewParams = textViewParams;
        this.textView = generator.textView;
        this.textContainer = generator.textContainer;
        this.textContainerParams = generator.textContainerParams;
        this.centerTextParams = generator.centerTextParams;
        this.canvas = canvas;


        // Left and right handles behave alike; only the vertical side sets the sign of the resize.
        if (direction.equals("bottomLeft") || direction.equals("bottomRight")) {
            type = BOTTOM;
        } else {
            type = TOP;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downPointer = event.getRawY();
                // Cleared on each press so a tap with no applied move does not commit.
                hasResized = false;
                break;
            case MotionEvent.ACTION_MOVE:
                movePointer = event.getRawY();
                float current = movePointer - downPointer;

                // A move applies when it enlarges the item or leaves the height above the scaled
                // margin. Other moves change nothing and leave downPointer where it was.
                float grow = type == BOTTOM ? current : -current;
                // Example with the margin scaled to 80: a top handle dragged down 20 px gives grow
                // -20, so a height of 150 shrinks to 130, but a height of 90 is left as it is.
                if (grow > 0 || textGenerator.textContainerParams.height + grow > DisplayMatrix.getHeightRatio(TOP_BOTTOM_MARGIN)) {
                    switch (type) {
                        case TOP:
                            // For a top handle current is negative when dragging up, so
                            // subtracting it enlarges the item; for example current -15 adds 15 to
                            // each size, and fractions are truncated by the int cast.
                            textGenerator.textContainerParams.height = (int) (textGenerator.textContainerParams.height - current);
                            textGenerator.textContainerParams.width = (int) (textGenerator.textContainerParams.width - current);
                            centerTextParams.height = (int) (centerTextParams.height - current);
                            centerTextParams.width = (int) (centerTextParams.width - current);
                            textGenerator.textViewParams.setHeight((int) (textGenerator.textViewParams.getHeight() - current));
                            textGenerator.textViewParams.setWidth((int) (textGenerator.textViewParams.getWidth() - current));
                            break;
                        case BOTTOM:
                            textGenerator.textContainerParams.height = (int) (textGenerator.textContainerParams.height + current);
                            textGenerator.textContainerParams.width = (int) (textGenerator.textContainerParams.width + current);
                            centerTextParams.height = (int) (centerTextParams.height + current);
                            centerTextParams.width = (int) (centerTextParams.width + current);
                            textGenerator.textViewParams.setHeight((int) (textGenerator.textViewParams.getHeight() + current));
                            textGenerator.textViewParams.setWidth((int) (textGenerator.textViewParams.getWidth() + current));
                            break;
                    }
                    // The next move is measured from here, so a drag from 500 to 510 to 525
                    // applies 10 and then 15.
                    downPointer = movePointer;
                    // Re-applying the params and requesting layout makes the container redraw at
                    // its new size.
                    textContainer.setLayoutParams(textContainerParams);
                    textContainer.requestLayout();
                    hasResized = true;

                    Log.d(TAG, "onTouch textSize: " + textGenerator.textView.getTextSize());

                }

                // This check runs on every move, including rejected ones: the mover is added when
                // either side is at or below its minimum and removed otherwise.
                if (textGenerator.textContainerParams.height <= SMOConstants.MIN_TEXT_CONTAINER_HEIGHT_FOR_MOVER ||
                        textGenerator.textContainerParams.width <= SMOConstants.MIN_TEXT_CONTAINER_WIDTH_FOR_MOVER) {
                    textGenerator.addTextMover();
                } else {
                    textGenerator.removeTextMover();
                }

                break;
            case MotionEvent.ACTION_UP:
                if (hasResized) {
                    canvas.commit();
                }
                break;
        }

        return true;
    }
}
