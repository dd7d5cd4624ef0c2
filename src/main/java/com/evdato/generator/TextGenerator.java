/*
 * Builds one movable, resizable text element for the post editor. It is a FrameLayout holding a
 * visible TextView, a hidden EditText with the same content and styling, an outline and a set of
 * handle icons. The constructor copies position, size, scale, rotation, spacing, style and colour
 * from a TextViewParams into these views once, then wires touch listeners onto the container and
 * the handles. Afterwards, visibleContainerOutline and removeContainerOutline show or hide the
 * handles and set the editable flag in the params. addTextMover and removeTextMover widen or
 * narrow the container to fit the drag icon on its right. The listeners receive this generator,
 * and one of them also receives textContainerParams, so they and this class change the same layout
 * objects.
 */
package com.evdato.generator;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v4.widget.TextViewCompat;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdato.R;
import com.evdato.activity.postSection.PostEditorActivity;
import com.evdato.listener.editorListeners.textItemListener.TextHeightWidthResizer;
import com.evdato.listener.editorListeners.textItemListener.TextItemTouchListener;
import com.evdato.listener.editorListeners.textItemListener.TextSizeResizer;
import com.evdato.model.Canvas;
import com.evdato.model.editBar.EditBarCardElements;
import com.evdato.model.seekModel.EditSeekProgress;
import com.evdato.models.smoEditorTemplateModel.Element;
import com.evdato.params.TextViewParams;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
import static com.evdato.constants.SMOConstants.CORNER_BUBBLE_HEIGHT;
import static com.evdato.constants.SMOConstants.CORNER_BUBBLE_WIDTH;
import static com.evdato.constants.SMOConstants.CORNER_STROCK_MARGIN;
import static com.evdato.constants.SMOConstants.MARGIN_FOR_MOVER;
import static com.evdato.constants.SMOConstants.MIN_TEXT_CONTAINER_HEIGHT_FOR_MOVER;
import static com.evdato.constants.SMOConstants.MIN_TEXT_CONTAINER_WIDTH_FOR_MOVER;
import static com.evdato.constants.SMOConstants.MOVER_BUBBLE_HEIGHT;
import static com.evdato.constants.SMOConstants.MOVER_BUBBLE_WIDTH;
import static com.evdato.constants.SMOConstants.SIDE_BUBBLE_HEIGHT;
import static com.evdato.constants.SMOConstants.SIDE_BUBBLE_WIDTH;
import static com.evdato.constants.SMOConstants.SIDE_MARGIN;
import static com.evdato.constants.SMOConstants.TOP_BOTTOM_MARGIN;

public class TextGenerator {
    private static final String TAG = "TextGenerator";
    /**
     * textView is the one shown; editText gets the same text, typeface, spacing, colour, gravity
     * and layout object but is set GONE at the end of initiateTemplate.
     */
    public AppCompatTextView textView;
    public AppCompatEditText editText;
    private FrameLayout.LayoutParams forwardIconParams;
    private FrameLayout.LayoutParams downwardIconParams;
    public ImageView ivForwardIcon;
    public ImageView ivDownwardIcon;
    public ImageView ivStratchIconTopRight;
    public ImageView ivStratchIconBottomRight;
    public ImageView ivStratchIconBottomLeft;
    public ImageView ivStratchIconTopLeft;
    public ImageView ivRotateIcon;
    public ImageView ivTextItemMover;
    public TextView strockView;
    private FrameLayout.LayoutParams stratchIconTopRightParams;
    private FrameLayout.LayoutParams stratchIconBottomRightParams;
    private FrameLayout.LayoutParams strockViewParams;
    /**
     * This one LayoutParams object is used by both textView and editText, so a size or margin
     * change to it moves both views together. Its width is also the base from which addTextMover
     * and removeTextMover recompute the container width.
     */
    public FrameLayout.LayoutParams centerTextParams;
    /**
     * This object is also handed to each TextHeightWidthResizer, so those listeners and this class
     * read and write the same container size and margins.
     */
    public FrameLayout.LayoutParams textContainerParams;
    public FrameLayout textContainer;
    /**
     * initiateBitmaps treats imageStratch as its loaded flag: while it is null, none of the handle
     * bitmaps have been decoded.
     */
    public Bitmap imageStratch;
    private Canvas canvas;
    private EditBarCardElements editBarCardElements;

    /**
     * Set only from outside through setEditSeekProgress; getEditSeekProgress never stores the
     * fallback it creates.
     */
    public EditSeekProgress editSeekProgress;

    public ImageView ivUpwardIcon;
    public ImageView ivBackwardIcon;
    public Bitmap imageRotate;
    public Bitmap imageForward;
    public Bitmap imageDownward;
    public Bitmap imageMover;
    public Bitmap imageBackward;
    public Bitmap imageUpward;

    public TextViewParams textViewParams;
    public PostEditorActivity activity;

    public TextGenerator(PostEditorActivity postEditorActivity, TextViewParams textViewParams, Canvas canvas, EditBarCardElements editBarCardElements) {
        activity = postEditorActivity;
        this.textViewParams = textViewParams;
        textContainer = new FrameLayout(postEditorActivity);
        ivStratchIconTopRight = new ImageView(postEditorActivity);
        ivStratchIconBottomRight = new ImageView(postEditorActivity);
        ivStratchIconTopLeft = new ImageView(postEditorActivity);
        ivStratchIconBottomLeft = new ImageView(postEditorActivity);
        ivDownwardIcon = new ImageView(postEditorActivity);
        ivForwardIcon = new ImageView(postEditorActivity);
        textView = new AppCompatTextView(postEditorActivity);
        editText = new AppCompatEditText(postEditorActivity);
        // Replaces the default EditText background, so only the text itself is drawn once the
        // field becomes visible.
        editText.setBackgroundColor(Color.TRANSPARENT);
        ivRotateIcon = new ImageView(postEditorActivity);
        ivTextItemMover = new ImageView(postEditorActivity);
        strockView = new TextView(postEditorActivity);
        // These must be assigned before initiateTemplate runs, because it passes canvas and
        // editBarCardElements to the touch listeners; assigning them afterwards would leave the
        // listeners holding null.
        this.canvas = canvas;
        this.editBarCardElements = editBarCardElements;
        initiateTemplate();
    }

    /**
     * Decodes the five handle bitmaps from resources on the first call. Only imageStratch is
     * tested because all five are assigned together. The fields belong to the instance, so each
     * TextGenerator decodes its own copies.
     */
    private void initiateBitmaps() {
        if (imageStratch == null) {
            imageStratch = BitmapFactory.decodeResource(activity.getResources(), R.drawable.editor_element_selection_corner_bubble);
            imageRotate = BitmapFactory.decodeResource(activity.getResources(), R.drawable.rotate_gray_icon);
            imageForward = BitmapFactory.decodeResource(activity.getResources(), R.drawable.editor_element_selection_side_vertical_bubble);
            imageDownward = BitmapFactory.decodeResource(activity.getResources(), R.drawable.editor_element_selection_side_horizontal_bubble);
            imageMover = BitmapFactory.decodeResource(activity.getResources(), R.drawable.editor_elements_mover);
        }
    }

    private void initiateTemplate() {
        initiateBitmaps();

        textContainerParams = new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        stratchIconTopRightParams = new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        stratchIconBottomRightParams = new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        FrameLayout.LayoutParams stratchIconLeftTopParams = new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        FrameLayout.LayoutParams stratchIconLeftBottomParams = new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        forwardIconParams = new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        FrameLayout.LayoutParams backwardIconParams = new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        FrameLayout.LayoutParams upwardIconParams = new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        downwardIconParams = new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        centerTextParams = new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        FrameLayout.LayoutParams rollIconParams = new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
        strockViewParams = new FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
        FrameLayout.LayoutParams moverIconParams = new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);

        // The container is larger than the text box by TOP_BOTTOM_MARGIN in height, and by
        // SIDE_MARGIN plus the mover strip in width. The removeTextMover call at the end of this
        // method drops the strip again unless visibleContainerOutline adds it back.
        textContainerParams.leftMargin = textViewParams.getMarginLeft();
        textContainerParams.topMargin = textViewParams.getMarginTop();
        textContainerParams.height = textViewParams.getHeight() + TOP_BOTTOM_MARGIN;
        textContainerParams.width = textViewParams.getWidth() + SIDE_MARGIN + MARGIN_FOR_MOVER;
        Log.d(TAG, "addTextGenerator paramWidth: " + textContainerParams.width);
        Log.d(TAG, "initiateTemplate: ");

        // Right-side corner handles sit MARGIN_FOR_MOVER in from the container's right edge, so
        // they line up with the text box instead of the mover strip. The left-side handles need no
        // offset.
        stratchIconTopRightParams.gravity = Gravity.TOP | Gravity.RIGHT;
        stratchIconTopRightParams.height = CORNER_BUBBLE_HEIGHT;
        stratchIconTopRightParams.width = CORNER_BUBBLE_WIDTH;
        stratchIconTopRightParams.rightMargin = MARGIN_FOR_MOVER;

        stratchIconBottomRightParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        stratchIconBottomRightParams.height = CORNER_BUBBLE_HEIGHT;
        stratchIconBottomRightParams.width = CORNER_BUBBLE_WIDTH;
        stratchIconBottomRightParams.rightMargin = MARGIN_FOR_MOVER;

        stratchIconLeftTopParams.gravity = Gravity.TOP | Gravity.LEFT;
        stratchIconLeftTopParams.height = CORNER_BUBBLE_HEIGHT;
        stratchIconLeftTopParams.width = CORNER_BUBBLE_WIDTH;

        stratchIconLeftBottomParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
        stratchIconLeftBottomParams.height = CORNER_BUBBLE_HEIGHT;
        stratchIconLeftBottomParams.width = CORNER_BUBBLE_WIDTH;

        // Uses the same inward offset as the right corners, so the side handle stays clear of the
        // mover icon that shares its right-centre gravity.
        forwardIconParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        forwardIconParams.height = SIDE_BUBBLE_HEIGHT;
        forwardIconParams.width = SIDE_BUBBLE_WIDTH;
        forwardIconParams.rightMargin = MARGIN_FOR_MOVER;

        backwardIconParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        backwardIconParams.height = CORNER_BUBBLE_HEIGHT;
        backwardIconParams.width = CORNER_BUBBLE_WIDTH;

        upwardIconParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        upwardIconParams.height = CORNER_BUBBLE_HEIGHT;
        upwardIconParams.width = CORNER_BUBBLE_WIDTH;

        // Half the strip as a right margin puts this bubble back under the centre of the text, as
        // worked out for centerTextParams below.
        downwardIconParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        downwardIconParams.height = CORNER_BUBBLE_HEIGHT;
        downwardIconParams.width = CORNER_BUBBLE_WIDTH;
        downwardIconParams.rightMargin = MARGIN_FOR_MOVER / 2;

        // No right margin here, so this icon is centred on the whole container width, mover strip
        // included.
        rollIconParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        rollIconParams.height = SIDE_BUBBLE_HEIGHT;
        rollIconParams.width = SIDE_BUBBLE_WIDTH;

        // No margin, so the mover fills the right-hand strip that the other right-side items keep
        // free.
        moverIconParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        moverIconParams.height = MOVER_BUBBLE_HEIGHT;
        moverIconParams.width = MOVER_BUBBLE_WIDTH;

        // The params are fresh with all margins at 0, so += simply sets them. The outline fills
        // the container, inset by CORNER_STROCK_MARGIN on every side and also by the mover strip
        // on the right.
        strockViewParams.rightMargin += MARGIN_FOR_MOVER + CORNER_STROCK_MARGIN;
        strockViewParams.topMargin += CORNER_STROCK_MARGIN;
        strockViewParams.bottomMargin += CORNER_STROCK_MARGIN;
        strockViewParams.leftMargin += CORNER_STROCK_MARGIN;

        // The text box gets an exact size from the params, and these are the bounds the autosize
        // configuration below fits the text into.
        centerTextParams.gravity = Gravity.CENTER;
        centerTextParams.height = textViewParams.getHeight();
        centerTextParams.width = textViewParams.getWidth();
        // FrameLayout moves a horizontally centred child left by its right margin. With text width
        // w, the container is w + SIDE_MARGIN + MARGIN_FOR_MOVER wide, so the text centre lands at
        // (w + SIDE_MARGIN) / 2, the middle of the area left of the mover strip.
        centerTextParams.rightMargin = MARGIN_FOR_MOVER / 2;


        // Scale and rotation are applied to the container, so the outline and handles scale and
        // rotate together with the text.
        textContainer.setLayoutParams(textContainerParams);
        textContainer.setScaleX(textViewParams.getScale());
        textContainer.setScaleY(textViewParams.getScale());
        textContainer.setRotation(textViewParams.getRotation());

        // Both text views receive the same params object, not two copies.
        textView.setLayoutParams(centerTextParams);
        editText.setLayoutParams(centerTextParams);
        ivStratchIconTopRight.setLayoutParams(stratchIconTopRightParams);
        ivStratchIconBottomRight.setLayoutParams(stratchIconBottomRightParams);
        ivStratchIconTopLeft.setLayoutParams(stratchIconLeftTopParams);
        ivStratchIconBottomLeft.setLayoutParams(stratchIconLeftBottomParams);
        ivForwardIcon.setLayoutParams(forwardIconParams);
        ivDownwardIcon.setLayoutParams(downwardIconParams);
        ivRotateIcon.setLayoutParams(rollIconParams);
        strockView.setLayoutParams(strockViewParams);
        ivTextItemMover.setLayoutParams(moverIconParams);


        textView.setText(textViewParams.getText());
        editText.setText(textViewParams.getText());

        textView.setTypeface(textViewParams.getTypeface());
        editText.setTypeface(textViewParams.getTypeface());

        // The lineHeight string is used as a multiplier of the font's line height with no extra
        // pixels, so "1.5" gives one-and-a-half spacing. A non-numeric value throws
        // NumberFormatException out of the constructor.
        textView.setLineSpacing(0f, Float.parseFloat(textViewParams.getLineHeight()));
        editText.setLineSpacing(0f, Float.parseFloat(textViewParams.getLineHeight()));


        Log.d(TAG, "initial letterSpacingFinal: " + textViewParams.getLetterSpacing());
        String letterSpacingRaw = textViewParams.getLetterSpacing();
        // setLetterSpacing exists only from Lollipop on. Any value containing a minus sign skips
        // this block, so negative template spacing leaves the default spacing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !letterSpacingRaw.contains("-")) {

            // Only the integer part is kept, so "12.7" becomes "12".
            if (letterSpacingRaw.contains("."))
                letterSpacingRaw = letterSpacingRaw.substring(0, letterSpacingRaw.indexOf('.'));

            // Template spacing is an integer; turn it into a fraction (e.g. 5 -> 0.5, 25 -> 2.5)
            Float letterSpacingFinal = Float.valueOf(letterSpacingRaw);

            // Single digits become tenths ("3" gives 0.3), and exactly 10 gives 1.0. Two-digit
            // values join their first and last digit around a point ("47" gives 4.7, "12.7" gives
            // 1.2). Values of 100 or more pass through unchanged.
            if (letterSpacingFinal <= 9) {
                letterSpacingFinal = Float.valueOf("0." + letterSpacingRaw);
            } else if (letterSpacingFinal == 10.0f) {
                letterSpacingFinal = 1.0f;
            } else if (letterSpacingFinal > 10.0f && letterSpacingFinal < 100.0f) {
                letterSpacingFinal = Float.valueOf(letterSpacingRaw.substring(0, 1) + "." + letterSpacingRaw.substring(letterSpacingRaw.length() - 1));
            }

            // The result is cut by 60 percent, keeping 40 percent in em units: 0.3 becomes 0.12
            // and 4.7 becomes 1.88.
            letterSpacingFinal = letterSpacingFinal - ((letterSpacingFinal * 60) / 100);
            Log.d(TAG, "final letterSpacingFinal: " + letterSpacingFinal);
            textView.setLetterSpacing(letterSpacingFinal);
            editText.setLetterSpacing(letterSpacingFinal);
        }

        // Uniform autosize picks a text size from 1 to 500 px in 2 px steps to fit the view's
        // bounds. No explicit text size is ever set, so changing centerTextParams' width or height
        // changes the rendered size.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(textView
                , 1,
                500, 2, TypedValue.COMPLEX_UNIT_PX);
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(editText
                , 1,
                500, 2, TypedValue.COMPLEX_UNIT_PX);


        // Only exact lowercase "bold", "italic" and "bolditalic" apply a style on top of the
        // typeface already set. Any other value keeps that typeface as it is.
        String fontStyle = textViewParams.getFontStyle();
        Log.d(TAG, "templateFontStyle: " + fontStyle);
        if (fontStyle.equals("bold")) {
            textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
            editText.setTypeface(textView.getTypeface(), Typeface.BOLD);
        } else if (fontStyle.equals("italic")) {
            textView.setTypeface(textView.getTypeface(), Typeface.ITALIC);
            editText.setTypeface(textView.getTypeface(), Typeface.ITALIC);
        } else if (fontStyle.equals("bolditalic")) {
            textView.setTypeface(textView.getTypeface(), Typeface.BOLD_ITALIC);
            editText.setTypeface(textView.getTypeface(), Typeface.BOLD_ITALIC);
        }

        Log.d(TAG, "initiateTemplate: alpha " + textViewParams.getOpacity());
        Log.d(TAG, "initiateTemplate: scale " + textViewParams.getScale());
        Log.d(TAG, "initiateTemplate: rotation " + textViewParams.getRotation());

        // Opacity is applied to the two text views only; the handles and outline keep full alpha.
        textView.setAlpha(textViewParams.getOpacity());
        editText.setAlpha(textViewParams.getOpacity());


        Log.d(TAG, "colorString: " + textViewParams.getColorString());
        // First reads the colour as hex behind a '#' prefix. If Color.parseColor rejects that, the
        // string is read as a decimal ARGB int: "-16777216" fails as hex and becomes 0xFF000000,
        // opaque black. If both parses fail, the exception leaves the constructor.
        try {
            textView.setTextColor(Color.parseColor("#" + textViewParams.getColorString()));
            editText.setTextColor(Color.parseColor("#" + textViewParams.getColorString()));
        } catch (Exception e) {
            textView.setTextColor(Integer.parseInt(textViewParams.getColorString()));
            editText.setTextColor(Integer.parseInt(textViewParams.getColorString()));
        }
        textView.setGravity(textViewParams.getGravity());
        editText.setGravity(textViewParams.getGravity());

        // All four corner views share the single imageStratch bitmap.
        ivStratchIconTopRight.setImageBitmap(imageStratch);
        ivStratchIconBottomRight.setImageBitmap(imageStratch);
        ivStratchIconTopLeft.setImageBitmap(imageStratch);
        ivStratchIconBottomLeft.setImageBitmap(imageStratch);
        ivForwardIcon.setImageBitmap(imageForward);
        ivDownwardIcon.setImageBitmap(imageDownward);
        ivTextItemMover.setImageBitmap(imageMover);
        ivRotateIcon.setImageBitmap(imageRotate);
        strockView.setBackgroundResource(R.drawable.editor_element_selection_outline);

        // The selection handles and outline start hidden; visibleContainerOutline is what shows
        // them.
        ivStratchIconTopRight.setVisibility(View.GONE);
        ivStratchIconBottomRight.setVisibility(View.GONE);
        ivStratchIconTopLeft.setVisibility(View.GONE);
        ivStratchIconBottomLeft.setVisibility(View.GONE);
        ivDownwardIcon.setVisibility(View.GONE);
        ivForwardIcon.setVisibility(View.GONE);
        strockView.setVisibility(View.GONE);
        ivRotateIcon.setVisibility(View.GONE);
        ivTextItemMover.setVisibility(View.GONE);

        // The order of addView sets the drawing order. The outline is at the bottom, then the
        // handles, then the two text views, and the mover is drawn last, on top of everything.
        textContainer.addView(strockView);
        textContainer.addView(ivRotateIcon);
        textContainer.addView(ivStratchIconTopRight);
        textContainer.addView(ivStratchIconBottomRight);
        textContainer.addView(ivStratchIconTopLeft);
        textContainer.addView(ivStratchIconBottomLeft);
        textContainer.addView(ivForwardIcon);
        textContainer.addView(ivDownwardIcon);

        textContainer.addView(textView);
        textContainer.addView(editText);
        textContainer.addView(ivTextItemMover);


        // Each corner gets its own TextSizeResizer, told by a name string which corner it is. The
        // two side handles get TextHeightWidthResizer with the shared textContainerParams.
        textContainer.setOnTouchListener(new TextItemTouchListener(this, canvas, editBarCardElements));
        ivStratchIconTopRight.setOnTouchListener(new TextSizeResizer(this, canvas, textViewParams, "topRight"));
        ivStratchIconTopLeft.setOnTouchListener(new TextSizeResizer(this, canvas, textViewParams, "topLeft"));
        ivStratchIconBottomRight.setOnTouchListener(new TextSizeResizer(this, canvas, textViewParams, "bottomRight"));
        ivStratchIconBottomLeft.setOnTouchListener(new TextSizeResizer(this, canvas, textViewParams, "bottomLeft"));
        ivForwardIcon.setOnTouchListener(new TextHeightWidthResizer(this, canvas, textContainerParams, "forward"));
        ivDownwardIcon.setOnTouchListener(new TextHeightWidthResizer(this, canvas, textContainerParams, "downward"));
        // Hiding editText only after all setup leaves textView as the single visible copy of the
        // text.
        editText.setVisibility(View.GONE);

        // removeTextMover sets the width back to text width + SIDE_MARGIN and clears the
        // right-side margins, undoing the allowance set above. An element already flagged editable
        // then gets its handles, and gets the mover again if the container is small.
        removeTextMover();
        if (textViewParams.isEditable())
            visibleContainerOutline();
    }

    /**
     * Returns the same TextViewParams the generator was built with, typed as Element, so edits
     * through it change this element's stored state.
     */
    public Element getParams() {
        return textViewParams;
    }

    /**
     * Also marks the params editable. The mover is added when either current container dimension
     * is at or below its threshold, otherwise it is removed, so one small dimension is enough to
     * show it.
     */
    public void visibleContainerOutline() {
        textViewParams.setEditable(true);
        ivStratchIconTopRight.setVisibility(View.VISIBLE);
        ivStratchIconBottomRight.setVisibility(View.VISIBLE);
        ivStratchIconTopLeft.setVisibility(View.VISIBLE);
        ivStratchIconBottomLeft.setVisibility(View.VISIBLE);
        ivDownwardIcon.setVisibility(View.VISIBLE);
        ivForwardIcon.setVisibility(View.VISIBLE);
        strockView.setVisibility(View.VISIBLE);
        ivRotateIcon.setVisibility(View.VISIBLE);

        if (textContainerParams.height <= MIN_TEXT_CONTAINER_HEIGHT_FOR_MOVER ||
                textContainerParams.width <= MIN_TEXT_CONTAINER_WIDTH_FOR_MOVER) {
            addTextMover();
        } else {
            removeTextMover();
        }
    }

    /**
     * Hides every handle including the mover, clears the editable flag, and restores the narrow
     * layout without the mover strip.
     */
    public void removeContainerOutline() {
        textViewParams.setEditable(false);
        ivStratchIconTopRight.setVisibility(View.GONE);
        ivStratchIconBottomRight.setVisibility(View.GONE);
        ivStratchIconTopLeft.setVisibility(View.GONE);
        ivStratchIconBottomLeft.setVisibility(View.GONE);
        ivDownwardIcon.setVisibility(View.GONE);
        ivForwardIcon.setVisibility(View.GONE);
        strockView.setVisibility(View.GONE);
        ivRotateIcon.setVisibility(View.GONE);
        ivTextItemMover.setVisibility(View.GONE);

        removeTextMover();
    }

    public void refreshTextViewContainerSize() {
    }

    /**
     * When nothing has been set, this returns a new empty EditSeekProgress without keeping it, so
     * changes to that object are lost unless it is passed to setEditSeekProgress.
     */
    public EditSeekProgress getEditSeekProgress() {
        if (editSeekProgress == null)
            return new EditSeekProgress();
        else
            return editSeekProgress;
    }

    public void setEditSeekProgress(EditSeekProgress progress) {
        editSeekProgress = progress;
    }

    /**
     * Recomputes everything from centerTextParams.width instead of adding to the current width, so
     * repeated calls give the same layout. With text width 200, the container becomes 200 +
     * SIDE_MARGIN + MARGIN_FOR_MOVER. The text and bottom bubble shift left by half the strip, and
     * the right handles and outline move in by the whole strip.
     */
    public void addTextMover() {
        ivTextItemMover.setVisibility(View.VISIBLE);

        textContainerParams.width = centerTextParams.width + SIDE_MARGIN + MARGIN_FOR_MOVER;
        Log.d(TAG, "addTextMover paramWidth: " + textContainerParams.width);
        stratchIconTopRightParams.rightMargin = MARGIN_FOR_MOVER;
        stratchIconBottomRightParams.rightMargin = MARGIN_FOR_MOVER;

        forwardIconParams.rightMargin = MARGIN_FOR_MOVER;
        downwardIconParams.rightMargin = MARGIN_FOR_MOVER / 2;

        centerTextParams.rightMargin = MARGIN_FOR_MOVER / 2;

        strockViewParams.rightMargin = MARGIN_FOR_MOVER + CORNER_STROCK_MARGIN;
    }


    /**
     * Exact inverse of addTextMover: the container shrinks to text width + SIDE_MARGIN, the
     * right-side margins return to 0, and the outline keeps only its corner inset. Repeated calls
     * give the same result.
     */
    public void removeTextMover() {
        ivTextItemMover.setVisibility(View.GONE);

        textContainerParams.width = centerTextParams.width + SIDE_MARGIN;
        Log.d(TAG, "removeTextMover paramWidth: " + textContainerParams.width);
        stratchIconTopRightParams.rightMargin = 0;
        stratchIconBottomRightParams.rightMargin = 0;

        forwardIconParams.rightMargin = 0;
        downwardIconParams.rightMargin = 0;

        centerTextParams.rightMargin = 0;

        strockViewParams.rightMargin = CORNER_STROCK_MARGIN;
    }
}
