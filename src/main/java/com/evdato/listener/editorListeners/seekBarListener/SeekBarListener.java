/*
 * Reacts to the editor's shared seek bar by changing whichever view is being edited, chosen by the
 * card that EditSeekProgress reports as clicked. Each progress change stores the value, updates
 * the progress label and calls the matching alpha, rotation or scale routine. That routine reads
 * the canvas flags for an active image or text item, changes that item's view, writes the value
 * into its saved params and seek state, then clears the flag. Alpha with no active item falls back
 * to the main container background when its stroke is visible. Scaling is relative and measured
 * from initialProgress, which a touch start sets and each scale step moves forward.
 */
package com.evdato.listener.editorListeners.seekBarListener;

import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;

import com.evdato.activity.postSection.PostEditorActivity;
import com.evdato.constants.SMOConstants;
import com.evdato.model.Canvas;
import com.evdato.model.seekModel.EditSeekProgress;
import com.evdato.params.ImageViewParams;
import com.evdato.params.TextViewParams;

import static com.evdato.listener.editorListeners.editingBarListener.EditingBarItemClickListener.ALPHA_CARD;
import static com.evdato.listener.editorListeners.editingBarListener.EditingBarItemClickListener.BRIGHTNESS_CARD;
import static com.evdato.listener.editorListeners.editingBarListener.EditingBarItemClickListener.FILTER_CARD;
import static com.evdato.listener.editorListeners.editingBarListener.EditingBarItemClickListener.ROTATION_CARD;
import static com.evdato.listener.editorListeners.editingBarListener.EditingBarItemClickListener.SCALE_CARD;

/**
 * Applies the seek bar progress (alpha, rotation, scale)
 * to the currently edited view
 */

public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    private PostEditorActivity activity;
    private static final String TAG = "SeekBarListener";
    private Canvas canvas;
    /**
     * Latest seek bar value, set at the start of every onProgressChanged before any routine reads
     * it.
     */
    private int progress;
    /**
     * Base value for relative scaling. It is set from the bar when a drag starts and moved to
     * progress after each scale step, so each step scales only by the change since the previous
     * one.
     */
    private int initialProgress;

    public SeekBarListener(PostEditorActivity activity, Canvas canvas) {
        this.activity = activity;
        // Starts the bar at 100, the value getViewAlpha maps to full opacity.
        activity.editSeek.setProgress(100);
        this.canvas = canvas;
    }

    private float getScale(int progress) {
        return ((float)progress/50);
    }

    private void updateSeekProgressToView() {
        activity.tvSeekProgress.setText(String.valueOf(progress));
    }

    private float getTextSize(int progress) {
        return (float) (progress *2.6);
    }

    /**
     * Turns 0 to 100 into a view alpha by building a decimal string. 100 gives 1 and 10 gives 0.1.
     * Values below 10 get a leading zero, so 5 becomes ".05" or 0.05. Larger values follow the
     * point, so 45 becomes 0.45.
     */
    private float getViewAlpha(int progress) {
        if (progress == 100) {
            return 1;
        } else if (progress <= 10) {
            if (progress == 10) {
                return (float) .1;
            }
            return Float.parseFloat(".0" + progress);
        } else {
            return Float.parseFloat("." + progress);
        }
    }

    /**
     * Maps progress to a 0-255 drawable alpha at three units per step, capped at 255: 50 gives
     * 150, and 85 or more gives full opacity.
     */
    private int getViewGroupAlpha(int progress) {

       if ((3*progress) > 255) {
           return 255;
       }
       return 3*progress;
    }

    private void undoCommit() {
        canvas.commit();
    }
    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        progress = i;
        switch (EditSeekProgress.getClickedCard()) {
            case ALPHA_CARD:
                updateSeekProgressToView();
                alphaProgress();
                break;
            case ROTATION_CARD:
                updateSeekProgressToView();
                rotationProgress();
                break;
            case SCALE_CARD:
                // At 50 no scale step runs, the label is not refreshed and initialProgress keeps
                // its earlier value, so the next change is measured across it: 49, 50, 51 scales
                // once by a change of 2.
                if (i == 50) break;
                updateSeekProgressToView();
                scaleProgress();
                break;
            case BRIGHTNESS_CARD:
                updateSeekProgressToView();
                break;
            case FILTER_CARD:
                filterCardProgress();
                break;

        }
    }

    public void filterCardProgress() {
    }

    public void alphaProgress() {
        // The active-item flags read below are set to false once used, so each branch applies to
        // this call only.
        canvas.getActiveView();
            if (canvas.isImageViewActive) {
                EditSeekProgress editSeekProgress = canvas.activeGeneratedImageView.getEditSeekProgress();
                // Both the live view and its saved params get the same float opacity, while the
                // seek state keeps the raw progress value.
                canvas.activeGeneratedImageView.imageView.setAlpha(getViewAlpha(progress));
                canvas.activeGeneratedImageView.imageViewParams.setOpacity(getViewAlpha(progress));
                editSeekProgress.setAlpha(progress);
                canvas.activeGeneratedImageView.setEditSeekProgress(editSeekProgress);
                canvas.isImageViewActive = false;
            } else if (canvas.isTextViewActive){
                EditSeekProgress editSeekProgress = canvas.activeGeneratedTextView.getEditSeekProgress();
                canvas.activeGeneratedTextView.textView.setAlpha(getViewAlpha(progress));
                canvas.activeGeneratedTextView.textViewParams.setOpacity(getViewAlpha(progress));
                editSeekProgress.setAlpha(progress);
                canvas.activeGeneratedTextView.setEditSeekProgress(editSeekProgress);
                canvas.isTextViewActive = false;
            } else if (activity.mainContainerStrock.getVisibility() == View.VISIBLE) {
               EditSeekProgress editSeekProgress = activity.getEditSeekProgress();
               editSeekProgress.setAlpha(progress);
               if (activity.ivMainContainerBackground.getBackground() != null) {
                   activity.ivMainContainerBackground.getBackground().setAlpha(getViewGroupAlpha(progress));
                    activity.setEditSeekProgress(editSeekProgress);
               }
               // ImageView.setImageAlpha exists only from API 16 (Jelly Bean), so older devices
               // change only the background drawable.
               if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                   activity.ivMainContainerBackground.setImageAlpha(getViewGroupAlpha(progress));
               }
               activity.setEditSeekProgress(editSeekProgress);
            }
    }

    public void scaleProgress() {
        // Scale by twice the progress change since the last step. A step down undoes a step up
        // of the same size, so -100 halves the sizes as +100 doubles them, and they stay above 0.
        int affectiveProgress = progress - initialProgress;
        // Doubling the delta: moving from 50 to 60 gives 20, and 50 to 40 gives -20, which the
        // next line turns into round(-2000 / 120) = -17.
        affectiveProgress+= affectiveProgress;
        if (affectiveProgress < 0) affectiveProgress = Math.round(100f * affectiveProgress / (100 - affectiveProgress));
        Log.d(TAG, "scaleProgress finalProgress: " + affectiveProgress);
        canvas.getActiveView();
            if (canvas.isImageViewActive) {
                canvas.activeGeneratedImageView.getEditSeekProgress();
                ImageViewParams imageViewParams = canvas.activeGeneratedImageView.imageViewParams;
                // Integer math truncates toward zero: a 200 px width grows by 20 to 240, and a
                // later -17 takes 240 * -17 / 100 = -40, back to 200.
                canvas.activeGeneratedImageView.imageContainerParams.width += (canvas.activeGeneratedImageView.imageContainerParams.width * affectiveProgress) / 100;
                canvas.activeGeneratedImageView.imageContainerParams.height += (canvas.activeGeneratedImageView.imageContainerParams.height * affectiveProgress) / 100;
                canvas.activeGeneratedImageView.mainImageParams.width += (canvas.activeGeneratedImageView.mainImageParams.width * affectiveProgress) / 100;
                canvas.activeGeneratedImageView.mainImageParams.height += (canvas.activeGeneratedImageView.mainImageParams.height * affectiveProgress) / 100;
                // Saved params take the container's size, not the inner image's.
                imageViewParams.setHeight(canvas.activeGeneratedImageView.imageContainerParams.height);
                imageViewParams.setWidth(canvas.activeGeneratedImageView.imageContainerParams.width);
                canvas.activeGeneratedImageView.imageContainer.setLayoutParams(canvas.activeGeneratedImageView.imageContainerParams);
                canvas.activeGeneratedImageView.imageContainer.requestLayout();
                canvas.isImageViewActive = false;

                // Update image mover
                if ((canvas.activeGeneratedImageView.imageContainerParams.height > SMOConstants.MIN_IMAGE_CONTAINER_HEIGHT_FOR_MOVER) &&
                        (canvas.activeGeneratedImageView.imageContainerParams.width > SMOConstants.MIN_IMAGE_CONTAINER_WIDTH_FOR_MOVER)) {
                    // Reached only when the container exceeds both mover minimums; at or below
                    // either one the else branch adds the mover instead.
                    canvas.activeGeneratedImageView.removeImageMover();
                } else {
                    canvas.activeGeneratedImageView.addImageMover();
                }

            } else if (canvas.isTextViewActive){
                canvas.activeGeneratedTextView.getEditSeekProgress();
                TextViewParams textViewParams = canvas.activeGeneratedTextView.textViewParams;
                canvas.activeGeneratedTextView.textContainerParams.height += (canvas.activeGeneratedTextView.textContainerParams.height * affectiveProgress) / 100;
                canvas.activeGeneratedTextView.textContainerParams.width += (canvas.activeGeneratedTextView.textContainerParams.width * affectiveProgress) / 100;
                canvas.activeGeneratedTextView.centerTextParams.height += (canvas.activeGeneratedTextView.centerTextParams.height * affectiveProgress) / 100;
                canvas.activeGeneratedTextView.centerTextParams.width += (canvas.activeGeneratedTextView.centerTextParams.width * affectiveProgress) / 100;
                // Unlike the image branch, the saved text size is scaled from its own stored
                // height and width rather than copied from the container.
                textViewParams.setHeight(textViewParams.getHeight() + (textViewParams.getHeight() * affectiveProgress) / 100);
                textViewParams.setWidth(textViewParams.getWidth() + (textViewParams.getWidth() * affectiveProgress) / 100);
                canvas.activeGeneratedTextView.textContainer.setLayoutParams(canvas.activeGeneratedTextView.textContainerParams);
                canvas.activeGeneratedTextView.textContainer.requestLayout();
                canvas.isTextViewActive = false;

                // Update text mover
                if ((canvas.activeGeneratedTextView.textContainerParams.height > SMOConstants.MIN_TEXT_CONTAINER_HEIGHT_FOR_MOVER) &&
                        (canvas.activeGeneratedTextView.textContainerParams.width > SMOConstants.MIN_TEXT_CONTAINER_WIDTH_FOR_MOVER)) {
                    canvas.activeGeneratedTextView.removeTextMover();
                } else {
                    canvas.activeGeneratedTextView.addTextMover();
                }

            }
        // Runs even when no item was active, so the base always follows the bar.
        initialProgress = progress;
    }

    public void rotationProgress() {
        canvas.getActiveView();
        if (canvas.isImageViewActive) {
            EditSeekProgress editSeekProgress = canvas.activeGeneratedImageView.getEditSeekProgress();
            // At 3.6 degrees per step, 0-100 maps onto a full turn and 25 gives 90 degrees. Zero
            // duration makes the rotation jump rather than ease.
            canvas.activeGeneratedImageView.imageContainer.animate().rotation((float) (progress * 3.6)).setDuration(0);
            // Saved rotation is cast to int, so 33 stores 118 while the view turns 118.8 degrees.
            canvas.activeGeneratedImageView.imageViewParams.setRotation((int) (progress * 3.6));
            editSeekProgress.setRotation(progress);
            canvas.activeGeneratedImageView.setEditSeekProgress(editSeekProgress);
            canvas.isImageViewActive = false;
        } else if (canvas.isTextViewActive){
            EditSeekProgress editSeekProgress = canvas.activeGeneratedTextView.getEditSeekProgress();
            canvas.activeGeneratedTextView.textContainer.animate().rotation((float) (progress * 3.6)).setDuration(0);
            canvas.activeGeneratedTextView.textViewParams.setRotation((int) (progress * 3.6));
            editSeekProgress.setRotation(progress);
            canvas.activeGeneratedTextView.setEditSeekProgress(editSeekProgress);
            canvas.isTextViewActive = false;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Captures the bar's value where the drag begins, so the first scale step is measured from
        // there rather than from a value left by another card.
        initialProgress = seekBar.getProgress();
        Log.d(TAG, "onStartTrackingTouch initialProgress: " + initialProgress);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

        // Commits after alpha, rotate and image filter drags. Scale and brightness commit nothing here.
        switch (EditSeekProgress.getClickedCard()) {
            case ALPHA_CARD:
                undoCommit();
                break;
            case ROTATION_CARD:
                undoCommit();
                break;
            case FILTER_CARD:
                undoCommit();
                break;
        }
    }
}
