/*
 * Handles a click on one editing-bar card, and each listener is bound to a single card type fixed
 * when it is built. onClick first records the type in EditSeekProgress, then hands off to a
 * handler. Most handlers hide the other tool panels (seek bar, colour, filter, font) and show the
 * one the card needs, or act on the canvas's active element. Handlers that touch the active
 * element call canvas.getActiveView() before reading its isImageViewActive/isTextViewActive flags
 * or active generator fields. Several clear those flags afterwards, so each click must ask the
 * canvas again. Seek-bar cards also load the chosen element's stored value into the bar.
 */
package com.evdato.listener.editorListeners.editingBarListener;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.Gravity;
import android.view.View;

import com.evdato.activity.EditTextActivity;
import com.evdato.activity.postSection.PostEditorActivity;
import com.evdato.generator.TextGenerator;
import com.evdato.model.Canvas;
import com.evdato.model.seekModel.EditSeekProgress;

public class EditingBarItemClickListener implements View.OnClickListener {
    private static final String TAG = "EditingBarItemClickListener";

    // Editing bar card types
    public static final int COLOR_CARD = 0;
    public static final int ALPHA_CARD = 1;
    public static final int ROTATION_CARD = 2;
    public static final int SCALE_CARD = 3;
    public static final int BRIGHTNESS_CARD = 4;
    public static final int DUPLICATE_CARD = 5;
    public static final int REPLACE_CARD = 6;
    public static final int TEXTURE_CARD = 7;
    /**
     * Card type values are the keys of onClick's switch and are also passed to
     * EditSeekProgress.setClickedCard, so each must stay distinct.
     */
    public static final int FONT_CARD = 9;
    public static final int EDIT_FONT_CARD = 10;
    public static final int FILTER_CARD = 11;
    public static final int REPOSITION_CARD = 12;
    public static final int ADD_TEXT_CARD = 13;
    public static final int ADD_IMAGE_CARD = 14;
    public static final int ADD_RECT_CARD = 15;
    public static final int TEXT_ALIGNMENT_CARD = 16;

    // Request codes
    private static final int ADD_TEXT_ACTIVITY_CODE = 311;
    /**
     * Separate request codes let the activity's onActivityResult tell adding new text (311) apart
     * from editing existing text (312).
     */
    private static final int EDITING_ACTIVITY_CODE = 312;

    private PostEditorActivity activity;
    private int type;
    private Canvas canvas;

    public EditingBarItemClickListener(PostEditorActivity activity, int type){
        this.activity = activity;
        this.type = type;
        // The canvas reference is taken once here, so the listener keeps the canvas the activity
        // held when the listener was built.
        canvas = activity.canvas;
    }

    private void addImageCardClicked(){
        // The shared flag marks this permission request as an add; onClick's REPLACE_CARD branch
        // sets it to false before the same call.
        EditingBarItemClickDetector.setIsAddImageIconClicked(true);
        activity.checkForExternalStoragePermission();
    }

    private void addRectCardClicked(){
        activity.llFilterBar.setVisibility(View.GONE);
        activity.llSeekBarContainer.setVisibility(View.GONE);
        activity.llColourBar.setVisibility(View.GONE);
        activity.llFontBar.setVisibility(View.GONE);

        // The other panels are hidden first, so no tool for the previous element stays open after
        // the rectangle is added.
        activity.addRectIntoTemplate();
    }

    private void addTextCardClicked() {
        // Passes the add-text request code and null, whereas editFontCardClicked launches
        // EditTextActivity with the current text.
        activity.updateOrAddTextElementPopup(ADD_TEXT_ACTIVITY_CODE, null);
    }

    private void alphaItemClicked() {
        // Alpha, brightness, rotation and scale share one seek bar: each shows it and then loads
        // the value for this card type.
        activity.llSeekBarContainer.setVisibility(View.VISIBLE);
        activity.llColourBar.setVisibility(View.GONE);
        activity.llFilterBar.setVisibility(View.GONE);
        activity.llFontBar.setVisibility(View.GONE);
        setSeekBarInitialProgress();
    }

    private void brightnessIconClicked() {
        activity.llColourBar.setVisibility(View.GONE);
        activity.llSeekBarContainer.setVisibility(View.VISIBLE);
        activity.llFilterBar.setVisibility(View.GONE);
        activity.llFontBar.setVisibility(View.GONE);
        setSeekBarInitialProgress();
    }

    private void colourItemClicked() {
        activity.llSeekBarContainer.setVisibility(View.GONE);
        activity.llColourBar.setVisibility(View.VISIBLE);
        activity.llFilterBar.setVisibility(View.GONE);
        activity.llFontBar.setVisibility(View.GONE);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void duplicateCardClicked() {
        activity.llColourBar.setVisibility(View.GONE);
        activity.llSeekBarContainer.setVisibility(View.GONE);
        activity.llFilterBar.setVisibility(View.GONE);
        activity.llFontBar.setVisibility(View.GONE);
        canvas.getActiveView();
        // The image branch is checked first, so if both flags are set only the image is
        // duplicated.
        if (canvas.isImageViewActive) {
            activity.addImageDuplicate(canvas.activeGeneratedImageView);
            canvas.isImageViewActive = false;
        } else if (canvas.isTextViewActive) {
            activity.addTextDuplicate(canvas.activeGeneratedTextView);
            canvas.isTextViewActive = false;
        }
    }

    private void editFontCardClicked() {
        activity.llFilterBar.setVisibility(View.GONE);
        activity.llSeekBarContainer.setVisibility(View.GONE);
        activity.llColourBar.setVisibility(View.GONE);
        activity.llFilterBar.setVisibility(View.GONE);
        activity.llFontBar.setVisibility(View.GONE);
        canvas.getActiveView();
        // The active text's current content goes to EditTextActivity with type "editing", and the
        // edited result comes back under EDITING_ACTIVITY_CODE.
        String text = String.valueOf(canvas.activeGeneratedTextView.textView.getText());
        activity.startActivityForResult(new Intent(activity, EditTextActivity.class)
                .putExtra("type", "editing")
                .putExtra("text", text), EDITING_ACTIVITY_CODE);
    }

    private void filterCardClicked() {
        activity.llSeekBarContainer.setVisibility(View.GONE);
        activity.llColourBar.setVisibility(View.GONE);
        activity.llFontBar.setVisibility(View.GONE);
        activity.llFilterBar.setVisibility(View.VISIBLE);
    }

    private void fontCardClicked() {
        activity.llFilterBar.setVisibility(View.GONE);
        activity.llSeekBarContainer.setVisibility(View.GONE);
        activity.llColourBar.setVisibility(View.GONE);
        // The font bar is not hidden here; the font list dialog opens instead.
        activity.fontListDilogue();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private void repositionCardCLicked() {
        Bitmap cropperBitmap = activity.cropModel.getRawImage();
        // With no raw image in the crop model nothing happens, and the panels stay as they were.
        if (cropperBitmap != null) {
            activity.llEdititingWindow.setVisibility(View.GONE);
            activity.llSeekBarContainer.setVisibility(View.GONE);
            activity.llColourBar.setVisibility(View.GONE);
            activity.llFilterBar.setVisibility(View.GONE);
            activity.llFontBar.setVisibility(View.GONE);
            activity.llRepositionWindow.setVisibility(View.VISIBLE);
            activity.mCropImageView.setImageBitmap(cropperBitmap);
            activity.mCropImageView.setAspectRatio(activity.cropModel.getAspectRatioX(),activity.cropModel.getAspectRatioY());
            // The crop rect is set last, after the image and aspect ratio it applies to.
            activity.mCropImageView.setCropRect(activity.cropModel.getCroppedRect());
        }
    }

    private void rotateIconClicked() {
        activity.llColourBar.setVisibility(View.GONE);
        activity.llSeekBarContainer.setVisibility(View.VISIBLE);
        activity.llFilterBar.setVisibility(View.GONE);
        activity.llFontBar.setVisibility(View.GONE);
        setSeekBarInitialProgress();
    }

    private void scaleIconClicked() {
        activity.llColourBar.setVisibility(View.GONE);
        activity.llSeekBarContainer.setVisibility(View.VISIBLE);
        activity.llFilterBar.setVisibility(View.GONE);
        activity.llFontBar.setVisibility(View.GONE);
        setSeekBarInitialProgress();
    }

    private void setSeekBarInitialProgress() {
        // An active image wins over an active text. If neither is active, the main container
        // counts only while its stroke is visible, as MainContainerClickListener sets it. If no
        // case applies, the seek bar keeps its earlier value.
        canvas.getActiveView();
        if (canvas.isImageViewActive) {
            setSeekbarInitialProgressOnClickedCardForImageTypeView();
        } else if (canvas.isTextViewActive) {
            setSeekbarInitialProgressOnClickedCardForTextTypeView();
        } else if (activity.mainContainerStrock.getVisibility() == View.VISIBLE) {
            setSeekbarInitialProgressOnClickedCardForMainEditorView();
        }
    }

    private void setSeekbarInitialProgressOnClickedCardForImageTypeView() {
        // The label and the seek bar get the same stored value. For example, an image whose stored
        // rotation is 90 shows "90" and moves the bar to 90. Other card types leave both
        // untouched.
        switch (type) {
            case ALPHA_CARD:
                activity.tvSeekProgress.setText(String.valueOf(canvas.activeGeneratedImageView.getEditSeekProgress().getAlpha()));
                activity.editSeek.setProgress(canvas.activeGeneratedImageView.getEditSeekProgress().getAlpha());
                break;
            case ROTATION_CARD:
                activity.tvSeekProgress.setText(String.valueOf(canvas.activeGeneratedImageView.getEditSeekProgress().getRotation()));
                activity.editSeek.setProgress(canvas.activeGeneratedImageView.getEditSeekProgress().getRotation());
                break;
            case SCALE_CARD:
                activity.tvSeekProgress.setText(String.valueOf(canvas.activeGeneratedImageView.getEditSeekProgress().getScale()));
                activity.editSeek.setProgress(canvas.activeGeneratedImageView.getEditSeekProgress().getScale());
                break;
            case BRIGHTNESS_CARD:
                activity.tvSeekProgress.setText(String.valueOf(canvas.activeGeneratedImageView.getEditSeekProgress().getBrightness()));
                activity.editSeek.setProgress(canvas.activeGeneratedImageView.getEditSeekProgress().getBrightness());
                break;
            default:
                break;
        }
        // The flag is cleared after reading even for types the switch ignores.
        canvas.isImageViewActive = false;
    }

    private void setSeekbarInitialProgressOnClickedCardForMainEditorView() {
        // Only alpha is read from the main editor; the rotation, scale and brightness cards leave
        // the bar unchanged here.
        switch (type) {
            case ALPHA_CARD:
                activity.tvSeekProgress.setText(String.valueOf(activity.getEditSeekProgress().getAlpha()));
                activity.editSeek.setProgress(activity.getEditSeekProgress().getAlpha());
                break;
            default:
                break;
        }
    }

    /**
     * Mirrors the image version, using the active text element's stored values, then clears
     * isTextViewActive.
     */
    private void setSeekbarInitialProgressOnClickedCardForTextTypeView() {
        switch (type) {
            case ALPHA_CARD:
                activity.tvSeekProgress.setText(String.valueOf(canvas.activeGeneratedTextView.getEditSeekProgress().getAlpha()));
                activity.editSeek.setProgress(canvas.activeGeneratedTextView.getEditSeekProgress().getAlpha());
                break;
            case ROTATION_CARD:
                activity.tvSeekProgress.setText(String.valueOf(canvas.activeGeneratedTextView.getEditSeekProgress().getRotation()));
                activity.editSeek.setProgress(canvas.activeGeneratedTextView.getEditSeekProgress().getRotation());
                break;
            case SCALE_CARD:
                activity.tvSeekProgress.setText(String.valueOf(canvas.activeGeneratedTextView.getEditSeekProgress().getScale()));
                activity.editSeek.setProgress(canvas.activeGeneratedTextView.getEditSeekProgress().getScale());
                break;
            case BRIGHTNESS_CARD:
                activity.tvSeekProgress.setText(String.valueOf(canvas.activeGeneratedTextView.getEditSeekProgress().getBrightness()));
                activity.editSeek.setProgress(canvas.activeGeneratedTextView.getEditSeekProgress().getBrightness());
                break;
            default:
                break;
        }
        canvas.isTextViewActive = false;
    }

    private void textAlignmentCardClicked() {
        activity.llFilterBar.setVisibility(View.GONE);
        activity.llSeekBarContainer.setVisibility(View.GONE);
        activity.llColourBar.setVisibility(View.GONE);
        activity.llFilterBar.setVisibility(View.GONE);
        activity.llFontBar.setVisibility(View.GONE);
        canvas.getActiveView();
        TextGenerator textGenerator = canvas.activeGeneratedTextView;
        // Cycle the alignment: left -> center -> right -> left
        int alignment = textGenerator.textViewParams.getGravity();
        // The comparison is exact equality, so a gravity with extra bits, such as LEFT|TOP,
        // matches none of the branches and stays as it is. Both the TextView and the stored params
        // are updated, so they stay equal.
        if (alignment == Gravity.LEFT) {
            textGenerator.textView.setGravity(Gravity.CENTER);
            textGenerator.textViewParams.setGravity(Gravity.CENTER);

        } else if (alignment == Gravity.CENTER) {
            textGenerator.textView.setGravity(Gravity.RIGHT);
            textGenerator.textViewParams.setGravity(Gravity.RIGHT);
        } else if (alignment == Gravity.RIGHT) {
            textGenerator.textView.setGravity(Gravity.LEFT);
            textGenerator.textViewParams.setGravity(Gravity.LEFT);
        }
        // The card icon is updated from the params' gravity after the change. It shows the new
        // alignment, or the unchanged one when no branch matched.
        activity.editBarCardElements.updateTextAlignmentCardImage(textGenerator.textViewParams.getGravity());
    }

    /**
     * Texture only closes the other panels; it opens no panel of its own.
     */
    private void textureCardClicked() {
        activity.llFilterBar.setVisibility(View.GONE);
        activity.llSeekBarContainer.setVisibility(View.GONE);
        activity.llColourBar.setVisibility(View.GONE);
        activity.llFontBar.setVisibility(View.GONE);
    }
    /**
     * The M-level requirement comes from repositionCardCLicked, which this method may call.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onClick(View view) {
        // The type is recorded before the switch, so it is set even for types the switch ignores.
        EditSeekProgress.setClickedCard(type);

        switch (type) {
            case COLOR_CARD:
                colourItemClicked();
                break;
            case ALPHA_CARD:
                alphaItemClicked();
                break;
            case ROTATION_CARD:
                rotateIconClicked();
                break;
            case SCALE_CARD:
                scaleIconClicked();
                break;
            case BRIGHTNESS_CARD:
                brightnessIconClicked();
                break;
            case DUPLICATE_CARD:
                duplicateCardClicked();
                break;
            case REPLACE_CARD:
                // Replace goes through the same permission path as add-image, with the shared flag
                // set to false to mark a replace.
                EditingBarItemClickDetector.setIsAddImageIconClicked(false);
                activity.checkForExternalStoragePermission();
                break;
            case TEXTURE_CARD:
                textureCardClicked();
                break;
            case FONT_CARD:
                fontCardClicked();
                break;
            case EDIT_FONT_CARD:
                editFontCardClicked();
                break;
            case FILTER_CARD:
                filterCardClicked();
                break;
            case REPOSITION_CARD:
                repositionCardCLicked();
                break;
            case ADD_TEXT_CARD:
                addTextCardClicked();
                break;
            case ADD_IMAGE_CARD:
                addImageCardClicked();
                break;
            case ADD_RECT_CARD:
                addRectCardClicked();
                break;
            case TEXT_ALIGNMENT_CARD:
                textAlignmentCardClicked();
                break;
            // Unknown types do nothing beyond the setClickedCard call above.
            default:
                break;
        }
    }

        /**
         * Hides the four tool panels and shows the gallery image picker.
         */
        public void replaceCardClicked() {
        activity.llFilterBar.setVisibility(View.GONE);
        activity.llSeekBarContainer.setVisibility(View.GONE);
        activity.llColourBar.setVisibility(View.GONE);
        activity.llFontBar.setVisibility(View.GONE);
        activity.showGalleryImagesWithRecyclerView();
    }
}
