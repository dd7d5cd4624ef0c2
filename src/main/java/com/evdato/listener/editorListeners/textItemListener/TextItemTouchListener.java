/*
 * Handles touches on a text item's body to select, drag and edit it. Each event first passes the
 * up check in onTouch, which shows the handles again and commits to the canvas after a drag, and
 * then goes to a gesture detector. Down hides the handles and records the pointer offset, and
 * scroll moves the item only while its outline view is visible. Double tap on an outlined item
 * opens the edit popup. A confirmed single tap clears outlines on all canvas items, raises this
 * container, hides the seek bar and opens the text editing bar.
 */
package com.evdato.listener.editorListeners.textItemListener;

import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.evdato.activity.postSection.PostEditorActivity;
import com.evdato.generator.TextGenerator;
import com.evdato.model.Canvas;
import com.evdato.model.editBar.EditBarCardElements;

public class TextItemTouchListener implements View.OnTouchListener {
    private static final String TAG = "TextItemTouchListener";
    private static final int TOP_BOTTOM_MARGIN = 80;
    private static final int SIDE_MARGIN = 130;
    private PostEditorActivity activity;
    private TextGenerator textGenerator;
    /**
     * Detects various gestures and events using the supplied {@link MotionEvent}s.
     * The {@link OnGestureListener} callback will notify users when a particular
     * motion event has occurred.
     */
    private GestureDetector gestureDetector;
    private EditBarCardElements editBarCardElements;
    /**
     * Reset on every down and set only by a scroll that moved an outlined item, so touches that
     * change nothing skip the commit.
     */
    private Boolean hasMoved = false;
    private GestureDetector.OnGestureListener mGestureListener = new GestureDetector.SimpleOnGestureListener() {
        private float motionDownX;
        private float motionDownY;
        @Override
        public boolean onDown(MotionEvent e) {
            hasMoved = false;
            // Handles stay hidden for the whole gesture and come back on up through
            // visibleContainerBubbles.
            removeContainerBubbles();
            motionDownX = e.getRawX() - textGenerator.textContainer.getTranslationX();
            motionDownY = e.getRawY() - textGenerator.textContainer.getTranslationY();
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // Only an item already showing its outline opens the edit popup; a double tap on an
            // unselected item opens nothing.
            if (textGenerator.strockView.getVisibility() == View.VISIBLE) {
                activity.updateOrAddTextElementPopup(PostEditorActivity.EDIT_TEXT_REQUEST,textGenerator);
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
            if(textGenerator.strockView.getVisibility() == View.VISIBLE) {
                hasMoved = true;
                    textGenerator.textContainer.setTranslationX(motionEvent1.getRawX() - motionDownX);
                    textGenerator.textContainer.setTranslationY(motionEvent1.getRawY() - motionDownY);
                    // Update text params
                    textGenerator.textViewParams.setMarginLeft((int)textGenerator.textContainer.getX());
                    textGenerator.textViewParams.setMarginTop((int) textGenerator.textContainer.getY());
            }
            return true;
        }

        // The detector calls this only after the double-tap timeout passes without a second tap,
        // so selection waits out that timeout.
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            activity.mainContainerStrock.setVisibility(View.GONE);
            // Every image and text item loses its outline first, so after the next steps this item
            // is the only one outlined; null lists are skipped.
            if (canvas.getImageGenerators() != null ) {
                for (int i = 0; i < canvas.getImageGenerators().size(); i++) {
                    canvas.getImageGenerators().get(i).removeContainerOutline();
                }
            }

            if (canvas.getTextGenerators() != null) {
                for (int i = 0; i < canvas.getTextGenerators().size(); i++) {
                    canvas.getTextGenerators().get(i).removeContainerOutline();
                }
            }
            // Re-add the container so it is drawn on top
            activity.mainContainer.removeView(textGenerator.textContainer);
            // addView rejects a child that still has a parent, which is why the removal must come
            // first.
            activity.mainContainer.addView(textGenerator.textContainer);
            activity.llSeekBarContainer.setVisibility(View.GONE);
            textGenerator.visibleContainerOutline();
            editBarCardElements.initializeTextItemEdittingBarLayout(textGenerator.textViewParams.getGravity());
            return true;
        }
    };

    private void makeTextElementNonEditable() {
    }

    private Canvas canvas;

    public TextItemTouchListener(TextGenerator textGenerator, Canvas canvas, EditBarCardElements editBarCardElements) {
        gestureDetector = new GestureDetector(textGenerator.textContainer.getContext(), mGestureListener);
        this.textGenerator = textGenerator;
        activity = textGenerator.activity;
        this.canvas = activity.canvas;
        this.editBarCardElements = editBarCardElements;
    }

    /**
     * Switches the item into inline editing: every handle and the outline are hidden and the
     * display TextView is swapped for the EditText.
     */
    public void makeTextElementEditable() {
        textGenerator.ivStratchIconTopRight.setVisibility(View.GONE);
        textGenerator.ivStratchIconBottomRight.setVisibility(View.GONE);
        textGenerator.ivStratchIconTopLeft.setVisibility(View.GONE);
        textGenerator.ivStratchIconBottomLeft.setVisibility(View.GONE);
        textGenerator.ivDownwardIcon.setVisibility(View.GONE);
        textGenerator.ivForwardIcon.setVisibility(View.GONE);
        textGenerator.ivRotateIcon.setVisibility(View.GONE);
        textGenerator.textView.setVisibility(View.GONE);
        textGenerator.editText.setVisibility(View.VISIBLE);
        // getTextSize() returns pixels, so COMPLEX_UNIT_PX keeps the EditText the same size; the
        // default sp unit would scale it a second time.
        textGenerator.editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textGenerator.textView.getTextSize());
        textGenerator.strockView.setVisibility(View.GONE);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            // Handled before the detector sees the event, so the handles return and the commit
            // runs ahead of the detector's handling of this up.
            case MotionEvent.ACTION_UP:
                visibleContainerBubbles();
                if (hasMoved) {
                    canvas.commit();
                }
                break;
        }
        return gestureDetector.onTouchEvent(event);

    }

    public void removeContainerBubbles() {
        textGenerator.ivStratchIconTopRight.setVisibility(View.GONE);
        textGenerator.ivStratchIconBottomRight.setVisibility(View.GONE);
        textGenerator.ivStratchIconTopLeft.setVisibility(View.GONE);
        textGenerator.ivStratchIconBottomLeft.setVisibility(View.GONE);
        textGenerator.ivDownwardIcon.setVisibility(View.GONE);
        textGenerator.ivForwardIcon.setVisibility(View.GONE);
        textGenerator.ivRotateIcon.setVisibility(View.GONE);
    }

    public void visibleContainerBubbles() {
        // Only outlined items get handles back. The four stretch handles and the forward and
        // downward handles reappear, while the rotate handle stays hidden from the down.
        if (textGenerator.strockView.getVisibility() == View.VISIBLE) {
            textGenerator.ivStratchIconTopRight.setVisibility(View.VISIBLE);
            textGenerator.ivStratchIconBottomRight.setVisibility(View.VISIBLE);
            textGenerator.ivStratchIconTopLeft.setVisibility(View.VISIBLE);
            textGenerator.ivStratchIconBottomLeft.setVisibility(View.VISIBLE);
            textGenerator.ivDownwardIcon.setVisibility(View.VISIBLE);
            textGenerator.ivForwardIcon.setVisibility(View.VISIBLE);
        }
    }
}
