/*
 * Drives selection and dragging of an image item on the editor canvas. Raw touches first pass
 * through onTouch, which on release re-shows the resize handles and commits the canvas if the item
 * was dragged, and are then fed to a GestureDetector. The detector's listener hides the handles on
 * press and moves the item while its outline is visible. On a confirmed single tap it clears the
 * outlines of every image and text item, outlines this one and opens the image editing bar.
 * hasMoved is shared between the raw path and the detector path.
 */
package com.evdato.listener.editorListeners.imageItemListener;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.evdato.activity.postSection.PostEditorActivity;
import com.evdato.generator.ImageGenerator;
import com.evdato.generator.TextGenerator;
import com.evdato.model.Canvas;
import com.evdato.model.editBar.EditBarCardElements;

public class ImageItemTouchListener implements View.OnTouchListener {
    private GestureDetector gestureDetector;
    private PostEditorActivity activity;
    private EditBarCardElements editBarCardElements;
    private boolean isImageEditable = false;
    private ImageGenerator imageGenerator;
    /**
     * Cleared in onDown and set in onScroll, then read on release to decide whether a drag must be
     * committed.
     */
    private boolean hasMoved = false;
    private Canvas canvas;

    public ImageItemTouchListener(ImageGenerator imageGenerator, Canvas canvas, EditBarCardElements editBarCardElements) {
        gestureDetector = new GestureDetector(imageGenerator.imageContainer.getContext(), mGestureListener);
        this.imageGenerator = imageGenerator;
        this.activity = imageGenerator.activity;
        this.canvas = canvas;
        this.editBarCardElements = editBarCardElements;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;

            // The release is handled here before the detector sees it, so the handles come back on
            // every release, whether it ends a tap or a drag.
            case MotionEvent.ACTION_UP:
                visibleContainerBubbles();
                // hasMoved is set by onScroll while dragging
                if (hasMoved) {
                    canvas.commit();
                }
                break;
        }

        // The detector's result is returned; because onDown returns true, the press is consumed
        // and the view keeps receiving the moves and release of the gesture.
        return gestureDetector.onTouchEvent(event);
    }

    private GestureDetector.OnGestureListener mGestureListener = new GestureDetector.SimpleOnGestureListener() {
        // Finger position minus the container's translation at press time, so a drag keeps the
        // same offset between finger and item.
        private float motionDownX, motionDownY;

        @Override
        public boolean onDown(MotionEvent e) {
            removeContainerBubbles();
            hasMoved = false;
            // For example, a press at raw x 300 on a container translated by 50 stores 250; moving
            // the finger to raw x 320 then sets the translation to 70.
            motionDownX = e.getRawX() - imageGenerator.imageContainer.getTranslationX();
            motionDownY = e.getRawY() - imageGenerator.imageContainer.getTranslationY();
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Dragging works only while the outline view is visible, so an item must first be
            // selected by a single tap before it can be moved.
            if (imageGenerator.strockView.getVisibility() == View.VISIBLE) {
                imageGenerator.imageContainer.setTranslationX(e2.getRawX() - motionDownX);
                imageGenerator.imageContainer.setTranslationY(e2.getRawY() - motionDownY);
                // getX includes the translation, so the stored margins follow the item's visible
                // position within its parent.
                imageGenerator.getParams().setMarginLeft((int) imageGenerator.imageContainer.getX());
                imageGenerator.getParams().setMarginTop((int) imageGenerator.imageContainer.getY());
                hasMoved = true;
            }
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            activity.mainContainerStrock.setVisibility(View.GONE);
            // Outlines are cleared on every image and text item, this one included, before this
            // item is outlined again, so only this item ends up outlined; null lists are skipped.
            if (canvas.getImageGenerators() != null) {
                for (int i = 0; i < canvas.getImageGenerators().size(); i++) {
                    canvas.getImageGenerators().get(i).removeContainerOutline();
                }
            }
            if (canvas.getTextGenerators() != null) {
                for (int i = 0; i < canvas.getTextGenerators().size(); i++) {
                    canvas.getTextGenerators().get(i).removeContainerOutline();
                }
            }

            activity.llSeekBarContainer.setVisibility(View.GONE);
            imageGenerator.visibleContainerOutline();
            // The editing bar is set up for this item's stored image type.
            editBarCardElements.initializeImageItemEdittingBarLayout(imageGenerator.imageViewParams.getType());
            return true;
        }
    };

    /**
     * Hides every handle of the item, the rotate icon included; it runs on each press.
     */
    public void removeContainerBubbles() {
        imageGenerator.ivStratchIconTopRight.setVisibility(View.GONE);
        imageGenerator.ivStratchIconBottomRight.setVisibility(View.GONE);
        imageGenerator.ivStratchIconTopLeft.setVisibility(View.GONE);
        imageGenerator.ivStratchIconBottomLeft.setVisibility(View.GONE);
        imageGenerator.ivDownwardIcon.setVisibility(View.GONE);
        imageGenerator.ivForwardIcon.setVisibility(View.GONE);
        imageGenerator.ivRotateIcon.setVisibility(View.GONE);

    }

    /**
     * Re-shows the four corner handles and the forward and downward handles, only while the item's
     * outline is visible, so an unselected item stays without handles.
     */
    public void visibleContainerBubbles() {
        if (imageGenerator.strockView.getVisibility() == View.VISIBLE) {
            imageGenerator.ivStratchIconTopRight.setVisibility(View.VISIBLE);
            imageGenerator.ivStratchIconBottomRight.setVisibility(View.VISIBLE);
            imageGenerator.ivStratchIconTopLeft.setVisibility(View.VISIBLE);
            imageGenerator.ivStratchIconBottomLeft.setVisibility(View.VISIBLE);
            imageGenerator.ivDownwardIcon.setVisibility(View.VISIBLE);
            imageGenerator.ivForwardIcon.setVisibility(View.VISIBLE);

        }
    }

}
