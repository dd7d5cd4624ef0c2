/*
 * Fills the post editor activity's shared editingBarCardList with card models for the current
 * selection: a background image, an image item or a text item. It also toggles the related bars
 * and notifies the activity's adapter. Each build method clears the list first, so the bar holds
 * one set at a time. The filter card and the alignment card are kept in fields, which lets later
 * calls insert or remove the filter card and swap the alignment icon without rebuilding the list.
 */
package com.evdato.model.editBar;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import com.evdato.R;
import com.evdato.activity.postSection.PostEditorActivity;

import static com.evdato.listener.editorListeners.editingBarListener.EditingBarItemClickListener.ADD_IMAGE_CARD;
import static com.evdato.listener.editorListeners.editingBarListener.EditingBarItemClickListener.ADD_RECT_CARD;
import static com.evdato.listener.editorListeners.editingBarListener.EditingBarItemClickListener.ADD_TEXT_CARD;
import static com.evdato.listener.editorListeners.editingBarListener.EditingBarItemClickListener.ALPHA_CARD;
import static com.evdato.listener.editorListeners.editingBarListener.EditingBarItemClickListener.BRIGHTNESS_CARD;
import static com.evdato.listener.editorListeners.editingBarListener.EditingBarItemClickListener.COLOR_CARD;
import static com.evdato.listener.editorListeners.editingBarListener.EditingBarItemClickListener.DUPLICATE_CARD;
import static com.evdato.listener.editorListeners.editingBarListener.EditingBarItemClickListener.EDIT_FONT_CARD;
import static com.evdato.listener.editorListeners.editingBarListener.EditingBarItemClickListener.FILTER_CARD;
import static com.evdato.listener.editorListeners.editingBarListener.EditingBarItemClickListener.FONT_CARD;
import static com.evdato.listener.editorListeners.editingBarListener.EditingBarItemClickListener.REPLACE_CARD;
import static com.evdato.listener.editorListeners.editingBarListener.EditingBarItemClickListener.REPOSITION_CARD;
import static com.evdato.listener.editorListeners.editingBarListener.EditingBarItemClickListener.ROTATION_CARD;
import static com.evdato.listener.editorListeners.editingBarListener.EditingBarItemClickListener.SCALE_CARD;
import static com.evdato.listener.editorListeners.editingBarListener.EditingBarItemClickListener.TEXTURE_CARD;
import static com.evdato.listener.editorListeners.editingBarListener.EditingBarItemClickListener.TEXT_ALIGNMENT_CARD;

public class EditBarCardElements {

    private PostEditorActivity activity;

    /**
     * Stays null until addBackgroundImageCardElements runs, so that method must be called before
     * the filter card is added.
     */
    private EditingBarCard filterCard;
    /**
     * Set only by initializeTextItemEdittingBarLayout; updateTextAlignmentCardImage needs it to be
     * non-null.
     */
    private EditingBarCard alignmentFontCard;

    private static final String TAG = EditBarCardElements.class.getCanonicalName();

    /**
     * Read by removeFilterCardFromEditBar: while it is true, the filter card is not removed.
     */
    public boolean  isBackGroudImageAvailable = false;

    public EditBarCardElements(PostEditorActivity activity) {
        this.activity = activity;
    }

    /**
     * Decodes the drawable resource into a new Bitmap on every call, so each card gets its own
     * icon bitmap.
     */
    private Bitmap getBitmapFromDrawable(int iconId) {
        return BitmapFactory.decodeResource(activity.getResources(), iconId);
    }

    /**
     * Builds the background-image set. The list ends up as Colour, Opacity, Replace, Crop, Add
     * Text, Add Image at indexes 0 to 5, and the filter card is kept in its field for later
     * insertion.
     */
    public void addBackgroundImageCardElements(boolean isShowingText) {
        activity.llEditingBar.setVisibility(View.VISIBLE);
        // Clearing first keeps cards from an earlier selection from mixing with this set.
        activity.editingBarCardList.clear();
        EditingBarCard colorCard = new EditingBarCard();
        colorCard.setEditingBarCardImage(getBitmapFromDrawable(R.drawable.choose_colour_white_icon));
        colorCard.setEditingBarCardText("Colour");
        colorCard.setType(COLOR_CARD);

        EditingBarCard opacityCard = new EditingBarCard();
        opacityCard.setEditingBarCardImage(getBitmapFromDrawable(R.drawable.opacity_white_icom));
        opacityCard.setEditingBarCardText("Opacity");
        opacityCard.setType(ALPHA_CARD);

        EditingBarCard brightnessCard = new EditingBarCard();
        brightnessCard.setEditingBarCardImage(getBitmapFromDrawable(R.drawable.brightness_white_icon));
        brightnessCard.setEditingBarCardText("Brightness");
        brightnessCard.setType(BRIGHTNESS_CARD);

        EditingBarCard replaceCard = new EditingBarCard();
        replaceCard.setEditingBarCardImage(getBitmapFromDrawable(R.drawable.replace_white_icon));
        replaceCard.setEditingBarCardText("Replace");
        replaceCard.setType(REPLACE_CARD);

        EditingBarCard textureCard = new EditingBarCard();
        textureCard.setEditingBarCardImage(getBitmapFromDrawable(R.drawable.texture_white_icon));
        textureCard.setEditingBarCardText("Texture");
        textureCard.setType(TEXTURE_CARD);

        filterCard = new EditingBarCard();
        filterCard.setEditingBarCardImage(getBitmapFromDrawable(R.drawable.filter_white_icon));
        filterCard.setEditingBarCardText("Filters");
        filterCard.setType(FILTER_CARD);

        EditingBarCard cropCard = new EditingBarCard();
        cropCard.setEditingBarCardImage(getBitmapFromDrawable(R.drawable.reposition_white_icon));
        cropCard.setEditingBarCardText("Crop");
        cropCard.setType(REPOSITION_CARD);

        EditingBarCard addTextCard = new EditingBarCard();
        addTextCard.setEditingBarCardImage(getBitmapFromDrawable(R.drawable.add_text_white_icon));
        addTextCard.setEditingBarCardText("Add Text");
        addTextCard.setType(ADD_TEXT_CARD);

        EditingBarCard addImageCard = new EditingBarCard();
        addImageCard.setEditingBarCardImage(getBitmapFromDrawable(R.drawable.add_image_white_icon));
        addImageCard.setEditingBarCardText("Add Image");
        addImageCard.setType(ADD_IMAGE_CARD);

        EditingBarCard rectCard = new EditingBarCard();
        rectCard.setEditingBarCardImage(getBitmapFromDrawable(R.drawable.rect_white_icon));
        rectCard.setEditingBarCardText("Add Rect");
        rectCard.setType(ADD_RECT_CARD);

        activity.editingBarCardList.add(colorCard);
        activity.editingBarCardList.add(opacityCard);
        activity.editingBarCardList.add(replaceCard);
        activity.editingBarCardList.add(cropCard);
        activity.editingBarCardList.add(addTextCard);
        activity.editingBarCardList.add(addImageCard);

        // On the first call the flag is false, so no notification is sent. It is set to true
        // afterwards, so every later call notifies.
        if (activity.isEditingBarAdapterInitialize) {
            activity.editingBarAdapter.notifyDataSetChanged();
        }

        activity.isEditingBarAdapterInitialize = true;

        // When no text is being shown, the whole editing bar is hidden. Otherwise the
        // start-editing-text container is hidden and the bar stays visible.
        if (!isShowingText) {
            activity.llEditingBar.setVisibility(View.GONE);
        } else {
            activity.llStartEditingTextContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Inserts the filter card at index 3 unless one is already there. Example: with the background
     * list, index 3 is Crop, so Filter goes in at 3 and Crop moves to 4; a second call finds
     * FILTER_CARD at index 3 and does nothing. Only index 3 is checked, and get(3) throws
     * IndexOutOfBoundsException if the list holds fewer than four cards.
     */
    public void addFilterCardFromEditBar() {
        Log.d(TAG, "filterCard: added");
        if (activity.editingBarCardList.get(3).getType() != FILTER_CARD) {
            activity.editingBarCardList.add(3, filterCard);
            activity.editingBarAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the editing bar and hides the text container and the filter bar before rebuilding the
     * list for an image item.
     */
    public void initializeImageItemEdittingBarLayout(int type) {
        activity.llStartEditingTextContainer.setVisibility(View.GONE);
        activity.llEditingBar.setVisibility(View.VISIBLE);
        activity.llFilterBar.setVisibility(View.GONE);
        activity.editingBarCardList.clear();

        EditingBarCard colorCard = new EditingBarCard();
        colorCard.setEditingBarCardImage(getBitmapFromDrawable(R.drawable.choose_colour_white_icon));
        colorCard.setEditingBarCardText("Colour");
        colorCard.setType(COLOR_CARD);

        EditingBarCard opacityCard = new EditingBarCard();
        opacityCard.setEditingBarCardImage(getBitmapFromDrawable(R.drawable.opacity_white_icom));
        opacityCard.setEditingBarCardText("Opacity");
        opacityCard.setType(ALPHA_CARD);

        EditingBarCard rotateCard = new EditingBarCard();
        rotateCard.setEditingBarCardImage(getBitmapFromDrawable(R.drawable.rotate_white_icon));
        rotateCard.setEditingBarCardText("Rotate");
        rotateCard.setType(ROTATION_CARD);

        EditingBarCard scaleCard = new EditingBarCard();
        scaleCard.setEditingBarCardImage(getBitmapFromDrawable(R.drawable.scale_white_icon));
        scaleCard.setEditingBarCardText("Scale");
        scaleCard.setType(SCALE_CARD);

        EditingBarCard brightnessCard = new EditingBarCard();
        brightnessCard.setEditingBarCardImage(getBitmapFromDrawable(R.drawable.brightness_white_icon));
        brightnessCard.setEditingBarCardText("Brightness");
        brightnessCard.setType(BRIGHTNESS_CARD);

        EditingBarCard duplicateCard = new EditingBarCard();
        duplicateCard.setEditingBarCardImage(getBitmapFromDrawable(R.drawable.copy_white_icon));
        duplicateCard.setEditingBarCardText("Duplicate");
        duplicateCard.setType(DUPLICATE_CARD);

        // With type 1 the list is Colour, Opacity, Rotate, Scale, Duplicate; any other value
        // leaves out Colour, so there are four cards starting with Opacity.
        if (type == 1) {
            activity.editingBarCardList.add(colorCard);
        }
        activity.editingBarCardList.add(opacityCard);
        activity.editingBarCardList.add(rotateCard);
        activity.editingBarCardList.add(scaleCard);
        activity.editingBarCardList.add(duplicateCard);

        // Notifies unconditionally, so the activity's adapter must already exist when this runs.
        activity.editingBarAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the text-item set. The alignment value is compared for exact equality with
     * Gravity.LEFT, CENTER and RIGHT.
     */
    public void initializeTextItemEdittingBarLayout(int alignment) {
        activity.llStartEditingTextContainer.setVisibility(View.GONE);
        activity.llEditingBar.setVisibility(View.VISIBLE);
        activity.llFilterBar.setVisibility(View.GONE);
        activity.editingBarCardList.clear();

        EditingBarCard colorCard = new EditingBarCard();
        colorCard.setEditingBarCardImage(getBitmapFromDrawable(R.drawable.choose_colour_white_icon));
        colorCard.setEditingBarCardText("Colour");
        colorCard.setType(COLOR_CARD);

        EditingBarCard opacityCard = new EditingBarCard();
        opacityCard.setEditingBarCardImage(getBitmapFromDrawable(R.drawable.opacity_white_icom));
        opacityCard.setEditingBarCardText("Opacity");
        opacityCard.setType(ALPHA_CARD);

        EditingBarCard rotateCard = new EditingBarCard();
        rotateCard.setEditingBarCardImage(getBitmapFromDrawable(R.drawable.rotate_white_icon));
        rotateCard.setEditingBarCardText("Rotate");
        rotateCard.setType(ROTATION_CARD);

        EditingBarCard sizeCard = new EditingBarCard();
        sizeCard.setEditingBarCardImage(getBitmapFromDrawable(R.drawable.scale_white_icon));
        sizeCard.setEditingBarCardText("Size");
        sizeCard.setType(SCALE_CARD);

        EditingBarCard brightnessCard = new EditingBarCard();
        brightnessCard.setEditingBarCardImage(getBitmapFromDrawable(R.drawable.brightness_white_icon));
        brightnessCard.setEditingBarCardText("Brightness");
        brightnessCard.setType(BRIGHTNESS_CARD);

        EditingBarCard duplicateCard = new EditingBarCard();
        duplicateCard.setEditingBarCardImage(getBitmapFromDrawable(R.drawable.copy_white_icon));
        duplicateCard.setEditingBarCardText("Duplicate");
        duplicateCard.setType(DUPLICATE_CARD);

        EditingBarCard fontCard = new EditingBarCard();
        fontCard.setEditingBarCardImage(getBitmapFromDrawable(R.drawable.change_font_white_icon));
        fontCard.setEditingBarCardText("Font");
        fontCard.setType(FONT_CARD);

        EditingBarCard editCard = new EditingBarCard();
        editCard.setEditingBarCardImage(getBitmapFromDrawable(R.drawable.edit_white_icon));
        editCard.setEditingBarCardText("Edit");
        editCard.setType(EDIT_FONT_CARD);

        // A fresh card each time, stored in the field so that updateTextAlignmentCardImage changes
        // the card that is now in the list.
        alignmentFontCard = new EditingBarCard();

        // A value matching none of the three, such as a combined gravity, leaves this card with no
        // image.
        if (alignment == Gravity.LEFT) {
            alignmentFontCard.setEditingBarCardImage(getBitmapFromDrawable(R.drawable.text_align_to_left));
        } else if (alignment == Gravity.CENTER) {
            alignmentFontCard.setEditingBarCardImage(getBitmapFromDrawable(R.drawable.text_align_to_center));
        } else if (alignment == Gravity.RIGHT) {
            alignmentFontCard.setEditingBarCardImage(getBitmapFromDrawable(R.drawable.text_align_to_right));
        }

        alignmentFontCard.setEditingBarCardText("Alignment");
        alignmentFontCard.setType(TEXT_ALIGNMENT_CARD);

        // Final order: Colour, Font, Size, Opacity, Rotate, Duplicate, Alignment, seven cards with
        // Alignment at index 6.
        activity.editingBarCardList.add(colorCard);
        activity.editingBarCardList.add(fontCard);
        activity.editingBarCardList.add(sizeCard);
        activity.editingBarCardList.add(opacityCard);
        activity.editingBarCardList.add(rotateCard);
        activity.editingBarCardList.add(duplicateCard);
        activity.editingBarCardList.add(alignmentFontCard);

        activity.editingBarAdapter.notifyDataSetChanged();
    }

    /**
     * Removal is by object identity, since EditingBarCard does not override equals. If the card is
     * not in the list, nothing is removed but the adapter is still notified.
     */
    public void removeFilterCardFromEditBar() {
        if (!isBackGroudImageAvailable) {
            Log.d(TAG, "filterCard: removed");
            activity.editingBarCardList.remove(filterCard);
            activity.editingBarAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Changes the stored card's image in place; that object is the one in the list, so the notify
     * call redraws it. A value matching none of the three keeps the previous image.
     */
    public void updateTextAlignmentCardImage(int alignment) {
        if (alignment == Gravity.LEFT) {
            alignmentFontCard.setEditingBarCardImage(getBitmapFromDrawable(R.drawable.text_align_to_left));
        } else if (alignment == Gravity.CENTER) {
            alignmentFontCard.setEditingBarCardImage(getBitmapFromDrawable(R.drawable.text_align_to_center));
        } else if (alignment == Gravity.RIGHT) {
            alignmentFontCard.setEditingBarCardImage(getBitmapFromDrawable(R.drawable.text_align_to_right));
        }

        activity.editingBarAdapter.notifyDataSetChanged();
    }
}
