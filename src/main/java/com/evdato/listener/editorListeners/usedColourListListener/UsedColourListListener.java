/*
 * Applies the colour at this listener's list position to a single target on click. It scans the
 * canvas for the selected image, then for the selected text. If neither is selected and the main
 * container is visible, the colour goes to the background instead. The image takes priority over
 * the text. In each branch the canvas is committed before the colour is changed, and both the view
 * and its stored parameters are updated.
 */
package com.evdato.listener.editorListeners.usedColourListListener;

import android.graphics.PorterDuff;
import android.view.View;

import com.evdato.activity.postSection.PostEditorActivity;
import com.evdato.generator.ImageGenerator;
import com.evdato.generator.TextGenerator;
import com.evdato.model.Canvas;

import java.util.List;

public class UsedColourListListener implements View.OnClickListener {

    private PostEditorActivity activity;
    private Canvas canvas;
    private boolean isTextViewActive = false;
    private boolean isImageViewActive = false;
    /**
     * Kept from the last scan; read only when the matching flag is set.
     */
    private ImageGenerator activeGeneratedImageView;
    private TextGenerator activeGeneratedTextView;
    /**
     * Index into usedColourList of the colour this listener applies.
     */
    private int position;
    private List<Integer> usedColourList;

    public UsedColourListListener(PostEditorActivity activity, int position, List<Integer> usedColourList) {
        this.activity = activity;
        this.position = position;
        this.usedColourList = usedColourList;
        this.canvas = activity.canvas;
    }

    /**
     * An item counts as active when its stroke view is visible. If several are visible, the last
     * one in the list wins. The flags are cleared first, so each click reads the current selection.
     */
    private void getActiveView() {
        isImageViewActive = false;
        isTextViewActive = false;

        //getting the active image view from imageGenerator list
        if (canvas.getImageGenerators() != null) {
            // A null generator list is skipped, and the item stays unselected.
            for (int i = 0; i < canvas.getImageGenerators().size(); i++) {
                if (canvas.getImageGenerators().get(i).strockView.getVisibility() == View.VISIBLE) {
                    isImageViewActive = true;
                    activeGeneratedImageView = canvas.getImageGenerators().get(i);
                }
            }
        }

        //getting the active text view from textGenerator list
        if (canvas.getTextGenerators() != null) {
            for (int i = 0; i < canvas.getTextGenerators().size(); i++) {
                if (canvas.getTextGenerators().get(i).strockView.getVisibility() == View.VISIBLE) {
                    isTextViewActive = true;
                    activeGeneratedTextView = canvas.getTextGenerators().get(i);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // finding the active image or text view
        this.getActiveView();

        // if imageGenerator is active
        if (isImageViewActive) {
            canvas.commit();
            // SRC_IN tints the image's opaque pixels with the colour and keeps its transparency.
            activeGeneratedImageView.imageView.setColorFilter(usedColourList.get(position), PorterDuff.Mode.SRC_IN);
            activeGeneratedImageView.imageViewParams.setColor(usedColourList.get(position));
            activeGeneratedImageView.imageViewParams.setEmptySrcInColor(false);
            isImageViewActive = false;

            // if the TextView is active
        } else if (isTextViewActive) {
            canvas.commit();
            activeGeneratedTextView.textView.setTextColor(usedColourList.get(position));
            activeGeneratedTextView.textViewParams.setColorInt(usedColourList.get(position));
            // The colour is stored both as an int and as its decimal string, so opaque red
            // 0xFFFF0000 is kept as "-65536".
            activeGeneratedTextView.textViewParams.setColorString(String.valueOf(usedColourList.get(position)));
            isTextViewActive = false;
        } else if (activity.mainContainer.getVisibility() == View.VISIBLE) {
            canvas.commit();
            // The image is cleared to transparent so the solid colour behind it shows through.
            activity.ivMainContainerBackground.setImageResource(android.R.color.transparent);
            activity.ivMainContainerBackground.setBackgroundColor(usedColourList.get(position));
            activity.addOrUpdateColorBackgroundElement(String.valueOf(usedColourList.get(position)));
            // The background is now a colour rather than an image, so the image filter card is
            // removed from the edit bar.
            activity.editBarCardElements.isBackGroudImageAvailable = false;
            activity.editBarCardElements.removeFilterCardFromEditBar();
        }
    }
}
