/*
 * Moves a text item by dragging its mover handle. Every touch goes to a gesture detector. Its down
 * callback stores the pointer's offset from the container's translation. Its scroll callback
 * repositions the container by that offset and saves the resulting position as the item's left and
 * top margins. Dragging applies only while the item's outline view is visible.
 */
package com.evdato.listener.editorListeners.textItemListener;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.evdato.activity.postSection.PostEditorActivity;
import com.evdato.generator.TextGenerator;
import com.evdato.model.Canvas;

public class TextItemMoverTouchListener implements View.OnTouchListener {
    private static final String TAG = "TextItemTouchListener";
    private TextGenerator textGenerator;
    /**
     * Detects various gestures and events using the supplied {@link MotionEvent}s.
     * The {@link OnGestureListener} callback will notify users when a particular
     * motion event has occurred.
     */
    private GestureDetector gestureDetector;
    private GestureDetector.OnGestureListener mGestureListener = new GestureDetector.SimpleOnGestureListener() {
        private float motionDownX;
        private float motionDownY;
        @Override
        public boolean onDown(MotionEvent e) {
            // Offset example: raw x 300 with translation 50 stores 250, so a finger at 320 sets
            // translation 70 and the item moves 20 px with it.
            motionDownX = e.getRawX() - textGenerator.textContainer.getTranslationX();
            motionDownY = e.getRawY() - textGenerator.textContainer.getTranslationY();
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
            if(textGenerator.strockView.getVisibility() == View.VISIBLE) {
                    textGenerator.textContainer.setTranslationX(motionEvent1.getRawX() - motionDownX);
                    textGenerator.textContainer.setTranslationY(motionEvent1.getRawY() - motionDownY);
                    // Update text params
                    textGenerator.textViewParams.setMarginLeft((int)textGenerator.textContainer.getX());
                    textGenerator.textViewParams.setMarginTop((int) textGenerator.textContainer.getY());
            }
            return true;
        }
    };

    private Canvas canvas;
    private PostEditorActivity activity;

    public TextItemMoverTouchListener(TextGenerator textGenerator, Canvas canvas) {
        // The detector is built before textGenerator is assigned; its callbacks read that field
        // only on touch events, after construction.
        gestureDetector = new GestureDetector(textGenerator.textContainer.getContext(), mGestureListener);
        this.textGenerator = textGenerator;
        activity = textGenerator.activity;
        this.canvas = activity.canvas;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                textGenerator.textViewParams.setEditable(true);
                textGenerator.textViewParams.setEditable(false);
                break;
        }
        // The detector's down returns true, which claims the gesture so later move events reach
        // onScroll.
        return gestureDetector.onTouchEvent(event);

    }
}
