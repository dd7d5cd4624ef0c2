/*
 * Handles gestures on a rectangle item through a GestureDetector. A single tap selects the item:
 * it clears the outlines of all image and rect items and hides the main container outline and the
 * seek bar. It then outlines this item and opens the text editing bar. Dragging moves the item
 * only while its outline view is visible, that is, while it is selected. A double tap on a
 * selected item opens a dialog to edit its text and, on OK, resizes the container to fit the new
 * text.
 */
package com.evdato.listener.editorListeners.rectItemListeners;

import android.app.AlertDialog;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.evdato.R;
import com.evdato.activity.postSection.PostEditorActivity;
import com.evdato.generator.ImageGenerator;
import com.evdato.generator.RectGenerator;
import com.evdato.model.Canvas;
import com.evdato.model.editBar.EditBarCardElements;
import com.evdato.utils.DisplayMatrix;

public class RectItemTouchListener implements View.OnTouchListener {

    private static final String TAG = "TextItemTouchListener";
    private GestureDetector gestureDetector;
    private RectGenerator rectGenerator;
    private PostEditorActivity activity;
    private EditBarCardElements editBarCardElements;
    /**
     * Padding added to the measured text width and height when the box is refitted after editing.
     */
    private static final int SIDE_MARGIN = 130;
    private static final int TOP_BOTTOM_MARGIN = 80;
    private Canvas canvas;

    public RectItemTouchListener(RectGenerator rectGenerator,EditBarCardElements editBarCardElements) {
        // mGestureListener is a field initializer, so it is already set when the constructor body
        // runs here.
        gestureDetector = new GestureDetector(rectGenerator.rectContainer.getContext(), mGestureListener);
        this.rectGenerator = rectGenerator;
        this.activity = rectGenerator.activity;
        this.editBarCardElements = editBarCardElements;
        // The canvas is read once, so later tap handling walks the item lists of this canvas
        // instance.
        this.canvas = activity.canvas;
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The detector only sends later events of a gesture because onDown returns true.
        return gestureDetector.onTouchEvent(event);
    }

    private GestureDetector.OnGestureListener mGestureListener = new GestureDetector.SimpleOnGestureListener() {
        // Finger position minus the container's translation at touch-down. It keeps the grab point
        // fixed while dragging: raw X 500 with translation 200 stores 300, and a later raw X of
        // 550 sets translation 250.
        private float motionDownX;
        private float motionDownY;

         @Override
         public boolean onDown(MotionEvent event) {
            motionDownX = event.getRawX() - rectGenerator.rectContainer.getTranslationX();
            motionDownY = event.getRawY() - rectGenerator.rectContainer.getTranslationY();
            return true;
        }
        @Override
        public boolean onDoubleTap(MotionEvent e) {

            // Editing is offered only for the selected item.
            if(rectGenerator.strockView.getVisibility()==View.VISIBLE) {
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
                LayoutInflater inflater = LayoutInflater.from(activity);
                View dialogView = inflater.inflate(R.layout.text_editor, null);
                dialogBuilder.setView(dialogView);

                final AlertDialog alertDialog = dialogBuilder.create();
                alertDialog.show();

                final EditText etEditor = (EditText) dialogView.findViewById(R.id.etEditCardText);
                // The editor starts with the current text.
                etEditor.setText(rectGenerator.textView.getText().toString());

                Button ivOk = (Button) dialogView.findViewById(R.id.ivOk);
                Button tvClear = (Button) dialogView.findViewById(R.id.tvClear);

                ivOk.setOnClickListener(new View.OnClickListener() {
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
                    @Override
                    public void onClick(View v) {
                        String enteredText = etEditor.getText().toString();

                        rectGenerator.textView.setText(enteredText);
                        // Refits the box to the new text, replacing any size set earlier by the
                        // edge handles.
                        rectGenerator.rectContainerParams.height = DisplayMatrix.getTextViewHeight(rectGenerator.textView)+TOP_BOTTOM_MARGIN;
                        rectGenerator.rectContainerParams.width = DisplayMatrix.getTextViewWidth(rectGenerator.textView)+SIDE_MARGIN;
                        // Keeps the stored view params equal to the new container size.
                        rectGenerator.rectViewParams.setHeight(rectGenerator.rectContainerParams.height);
                        rectGenerator.rectViewParams.setWidth(rectGenerator.rectContainerParams.width);

                        // Cancelling dismisses the dialog after the change is applied.
                        alertDialog.cancel();
                    }
                });

                tvClear.setOnClickListener(new View.OnClickListener() {
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
                    @Override
                    public void onClick(View v) {
                        // Closes without touching the text.
                        alertDialog.cancel();
                    }
                });
            }
    return true;
}


        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Clears every selection first, so only this item ends up outlined.
            activity.mainContainerStrock.setVisibility(View.GONE);

        // Either list may be null, and then it is skipped.
        if(canvas.getImageGenerators()!=null) {
            for (int i = 0; i < canvas.getImageGenerators().size(); i++) {
                ImageGenerator imageGenerator = canvas.getImageGenerators().get(i);
                imageGenerator.removeContainerOutline();
            }
        }

        if(canvas.getRectGenerators()!=null) {
            for (int i = 0; i < canvas.getRectGenerators().size(); i++) {
                RectGenerator rectGenerator = canvas.getRectGenerators().get(i);
                rectGenerator.removeContainerOutline();
            }
        }

        activity.llSeekBarContainer.setVisibility(View.GONE);

           rectGenerator.visibleContainerOutline();
           // Sets up the edit bar with left gravity for this item.
           editBarCardElements.initializeTextItemEdittingBarLayout(Gravity.LEFT);

            return true;

        }







        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
             if(rectGenerator.strockView.getVisibility()==View.VISIBLE) {

                rectGenerator.rectContainer.setTranslationX(e2.getRawX() - motionDownX);
                rectGenerator.rectContainer.setTranslationY(e2.getRawY() - motionDownY);

                // getX/getY include the translation, so the stored margins hold the item's visual
                // position after the drag.
                rectGenerator.rectViewParams.setMarginLeft((int) (rectGenerator.rectContainer.getX()));
                rectGenerator.rectViewParams.setMarginTop((int) (rectGenerator.rectContainer.getY()));
             }
             return true;
        }
    };
}
