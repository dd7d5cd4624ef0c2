/*
 * Builds the on-screen view for one editable colored rectangle from a RectViewParams: a
 * FrameLayout container holding a colored TextView body, a dashed outline and nine handle icons.
 * The constructor creates every view, and initiateTemplate then sizes, styles, stacks and wires
 * them in one pass, so the object is complete once constructed. The handles and outline start
 * hidden, and visibleContainerOutline and removeContainerOutline show or hide that same set of ten
 * views together. Touch listeners on the container and handles all receive this generator, and the
 * four edge handles also share the container's live layout params, so their edits change the
 * container directly.
 */
package com.evdato.generator;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdato.R;
import com.evdato.activity.postSection.PostEditorActivity;
import com.evdato.listener.editorListeners.rectItemListeners.RectHeightWidthResizer;
import com.evdato.listener.editorListeners.rectItemListeners.RectItemTouchListener;
import com.evdato.listener.editorListeners.rectItemListeners.RectSizeResizer;
import com.evdato.model.editBar.EditBarCardElements;
import com.evdato.model.seekModel.EditSeekProgress;
import com.evdato.params.RectViewParams;
import com.evdato.utils.DisplayMatrix;

public class RectGenerator {
    /**
     * Handle size in pixels; together with ICON_DEFAULT_HEIGHT it gives every handle icon a 50 by
     * 50 px box.
     */
    private static final int ICON_DEFAULT_WIDTH = 50;
    /**
     * Decoded once per instance in initiateBitmaps; imageStratch is the one bitmap shared by all
     * four corner handles.
     */
    public Bitmap imageStratch, imageRotate, imageForward, imageBackward, imageUpward, imageDownward;

    /**
     * Root view of the rectangle; its scale and rotation apply to every child, so the handles and
     * outline turn and scale with the body.
     */
    public FrameLayout rectContainer;
    public RectViewParams rectViewParams;
    public ImageView ivStratchIconTopRight, ivStratchIconBottomRight, ivStratchIconTopLeft,
            ivStratchIconBottomLeft, ivUpwardIcon, ivDownwardIcon, ivBackwardIcon, ivForwardIcon, ivRotateIcon;

    /**
     * Kept as a field because this same object is attached to rectContainer and handed to the edge
     * resizers, which change its size in place.
     */
    public FrameLayout.LayoutParams rectContainerParams;

    /**
     * Rectangle body: its background is the fill color and its alpha is the stored opacity.
     */
    public TextView textView;
    /**
     * Dashed outline, shown only together with the handles.
     */
    public TextView strockView;
    public PostEditorActivity activity;

    private static final String TAG = "RectGenerator";
    private static final int ICON_DEFAULT_HEIGHT = 50;
    /**
     * Pixel inset of the outline from each edge of the container.
     */
    private static final int STROCK_MARGIN = 25;
    /**
     * Padding added to the measured text size when the rectangle has no stored size: SIDE_MARGIN
     * goes to the width and TOP_BOTTOM_MARGIN to the height.
     */
    private static final int SIDE_MARGIN = 130;
    private static final int TOP_BOTTOM_MARGIN = 80;
    /**
     * Added to both stored dimensions, so a stored 200 by 100 rectangle gives a 300 by 200
     * container.
     */
    private static final int EXIRA_MARGIN = 100;
    /**
     * Stays null until setEditSeekProgress is called.
     */
    public EditSeekProgress editSeekProgress;
    private EditBarCardElements editBarCardElements;


    /**
     * rectViewParams must not be null, since initiateTemplate reads it at once. All child views
     * are created before initiateTemplate runs, because that method configures, attaches and wires
     * each of them.
     */
    public RectGenerator(PostEditorActivity activity, RectViewParams rectViewParams, EditBarCardElements editBarCardElements) {
        this.activity = activity;
        this.rectViewParams = rectViewParams;
        this.editBarCardElements = editBarCardElements;
        this.rectContainer = new FrameLayout(activity);
        this.ivStratchIconTopRight = new ImageView(activity);
        this.ivStratchIconBottomRight = new ImageView(activity);
        this.ivStratchIconTopLeft = new ImageView(activity);
        this.ivStratchIconBottomLeft = new ImageView(activity);
        this.ivUpwardIcon = new ImageView(activity);
        this.ivDownwardIcon = new ImageView(activity);
        this.ivBackwardIcon = new ImageView(activity);
        this.ivForwardIcon = new ImageView(activity);
        this.textView = new TextView(activity);
        this.ivRotateIcon = new ImageView(activity);
        this.strockView = new TextView(activity);
        this.initiateTemplate();

    }

    /**
     * Loads all six bitmaps together when imageStratch is null, so that single check covers the
     * whole set.
     */
    private void initiateBitmaps() {
        if (imageStratch == null) {
            imageStratch = BitmapFactory.decodeResource(activity.getResources(), R.drawable.editor_element_selection_corner_bubble);
            imageForward = BitmapFactory.decodeResource(activity.getResources(), R.drawable.forward_icon);
            imageBackward = BitmapFactory.decodeResource(activity.getResources(), R.drawable.forward_icon);
            imageDownward = BitmapFactory.decodeResource(activity.getResources(), R.drawable.downward_icon);
            imageUpward = BitmapFactory.decodeResource(activity.getResources(), R.drawable.downward_icon);
            imageRotate = BitmapFactory.decodeResource(activity.getResources(), R.drawable.rotate_gray_icon);
        }
    }

    /**
     * Order matters here: the bitmaps load first, params are filled before they are attached, the
     * text-fit sizing runs after the text view is styled, and listeners are attached last, to
     * fully built views.
     */
    private void initiateTemplate() {
        initiateBitmaps();
        // Every view starts with WRAP_CONTENT; explicit sizes below override it for the container
        // and the handles, while the text view keeps wrap-content.
        rectContainerParams = new FrameLayout.LayoutParams
                ((LayoutParams.WRAP_CONTENT),
                        (LayoutParams.WRAP_CONTENT));
        FrameLayout.LayoutParams ivStratchIconTopRightParams = new FrameLayout.LayoutParams
                ((LayoutParams.WRAP_CONTENT),
                        (LayoutParams.WRAP_CONTENT));
        FrameLayout.LayoutParams ivStratchIconBottomRightParams = new FrameLayout.LayoutParams
                ((LayoutParams.WRAP_CONTENT),
                        (LayoutParams.WRAP_CONTENT));
        FrameLayout.LayoutParams ivStratchIconTopLeftParams = new FrameLayout.LayoutParams
                ((LayoutParams.WRAP_CONTENT),
                        (LayoutParams.WRAP_CONTENT));
        FrameLayout.LayoutParams ivStratchIconBottomLeftParams = new FrameLayout.LayoutParams
                ((LayoutParams.WRAP_CONTENT),
                        (LayoutParams.WRAP_CONTENT));

        FrameLayout.LayoutParams ivForwardIconParams = new FrameLayout.LayoutParams
                ((LayoutParams.WRAP_CONTENT),
                        (LayoutParams.WRAP_CONTENT));
        FrameLayout.LayoutParams ivBackwardIconParams = new FrameLayout.LayoutParams
                ((LayoutParams.WRAP_CONTENT),
                        (LayoutParams.WRAP_CONTENT));
        FrameLayout.LayoutParams ivUpwardIconParams = new FrameLayout.LayoutParams
                ((LayoutParams.WRAP_CONTENT),
                        (LayoutParams.WRAP_CONTENT));
        FrameLayout.LayoutParams ivDownwardIconParams = new FrameLayout.LayoutParams
                ((LayoutParams.WRAP_CONTENT),
                        (LayoutParams.WRAP_CONTENT));
        FrameLayout.LayoutParams textViewParams = new FrameLayout.LayoutParams
                ((LayoutParams.WRAP_CONTENT),
                        (LayoutParams.WRAP_CONTENT));

        FrameLayout.LayoutParams ivRotateIconParams = new FrameLayout.LayoutParams
                ((LayoutParams.WRAP_CONTENT),
                        (LayoutParams.WRAP_CONTENT));
        FrameLayout.LayoutParams strockViewParams = new FrameLayout.LayoutParams
                ((LayoutParams.MATCH_PARENT),
                        (LayoutParams.MATCH_PARENT));

        // The stored position becomes the container's offset inside its parent.
        rectContainerParams.leftMargin = rectViewParams.getMarginLeft();
        rectContainerParams.topMargin = rectViewParams.getMarginTop();
        rectContainerParams.height = rectViewParams.getHeight() + EXIRA_MARGIN;
        rectContainerParams.width = rectViewParams.getWidth() + EXIRA_MARGIN;

        Log.d(TAG, "initiateTemplate: ");

        // Corner handles sit at the four corners, inside the container's bounds.
        ivStratchIconTopRightParams.gravity = Gravity.TOP | Gravity.RIGHT;
        ivStratchIconTopRightParams.height = ICON_DEFAULT_HEIGHT;
        ivStratchIconTopRightParams.width = ICON_DEFAULT_WIDTH;
        ivStratchIconBottomRightParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        ivStratchIconBottomRightParams.height = ICON_DEFAULT_HEIGHT;
        ivStratchIconBottomRightParams.width = ICON_DEFAULT_WIDTH;
        ivStratchIconTopLeftParams.gravity = Gravity.TOP | Gravity.LEFT;
        ivStratchIconTopLeftParams.height = ICON_DEFAULT_HEIGHT;
        ivStratchIconTopLeftParams.width = ICON_DEFAULT_WIDTH;
        ivStratchIconBottomLeftParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
        ivStratchIconBottomLeftParams.height = ICON_DEFAULT_HEIGHT;
        ivStratchIconBottomLeftParams.width = ICON_DEFAULT_WIDTH;

        // Edge handles sit at the middle of each side of the container.
        ivForwardIconParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        ivForwardIconParams.height = ICON_DEFAULT_HEIGHT;
        ivForwardIconParams.width = ICON_DEFAULT_WIDTH;
        ivBackwardIconParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        ivBackwardIconParams.height = ICON_DEFAULT_HEIGHT;
        ivBackwardIconParams.width = ICON_DEFAULT_WIDTH;
        ivUpwardIconParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        ivUpwardIconParams.height = ICON_DEFAULT_HEIGHT;
        ivUpwardIconParams.width = ICON_DEFAULT_WIDTH;
        ivDownwardIconParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        ivDownwardIconParams.height = ICON_DEFAULT_HEIGHT;
        ivDownwardIconParams.width = ICON_DEFAULT_WIDTH;

        // Uses the same bottom-center gravity as the downward handle, so when both are shown they
        // occupy the same spot.
        ivRotateIconParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        ivRotateIconParams.height = ICON_DEFAULT_HEIGHT;
        ivRotateIconParams.width = ICON_DEFAULT_WIDTH;

        // The outline fills the container inset by STROCK_MARGIN on each side, and follows it when
        // the container is resized.
        strockViewParams.rightMargin = STROCK_MARGIN;
        strockViewParams.topMargin = STROCK_MARGIN;
        strockViewParams.bottomMargin = STROCK_MARGIN;
        strockViewParams.leftMargin = STROCK_MARGIN;
        strockViewParams.height = LayoutParams.MATCH_PARENT;
        strockViewParams.width = LayoutParams.MATCH_PARENT;

        textViewParams.gravity = Gravity.CENTER;

        // Scale and rotation act around the view's pivot, which defaults to its center.
        rectContainer.setLayoutParams(rectContainerParams);
        rectContainer.setScaleX(rectViewParams.getScale());
        rectContainer.setScaleY(rectViewParams.getScale());
        rectContainer.setRotation(rectViewParams.getRotation());
        textView.setLayoutParams(textViewParams);

        ivStratchIconTopRight.setLayoutParams(ivStratchIconTopRightParams);
        ivStratchIconBottomRight.setLayoutParams(ivStratchIconBottomRightParams);
        ivStratchIconTopLeft.setLayoutParams(ivStratchIconTopLeftParams);
        ivStratchIconBottomLeft.setLayoutParams(ivStratchIconBottomLeftParams);
        ivForwardIcon.setLayoutParams(ivForwardIconParams);
        ivBackwardIcon.setLayoutParams(ivBackwardIconParams);
        ivUpwardIcon.setLayoutParams(ivUpwardIconParams);
        ivDownwardIcon.setLayoutParams(ivDownwardIconParams);
        ivRotateIcon.setLayoutParams(ivRotateIconParams);
        strockView.setLayoutParams(strockViewParams);

        Log.d(TAG, "initiateTemplate: alpha " + rectViewParams.getOpacity());
        Log.d(TAG, "initiateTemplate: scale " + rectViewParams.getScale());
        Log.d(TAG, "initiateTemplate: rotation " + rectViewParams.getRotation());
        // Opacity fades only the body, not the handles or the outline.
        textView.setAlpha(rectViewParams.getOpacity());
        // isColorInt chooses between a packed ARGB int and a color string; Color.parseColor throws
        // IllegalArgumentException on a string it does not recognize, which aborts construction.
        if (rectViewParams.isColorInt) {
            textView.setBackgroundColor(rectViewParams.getColorInt());
        } else {
            textView.setBackgroundColor(Color.parseColor(rectViewParams.getColorString()));
        }
        // Centers the text within the body, while textViewParams.gravity above centers the body
        // within the container.
        textView.setGravity(Gravity.CENTER);

        ivStratchIconTopRight.setImageBitmap(imageStratch);
        ivStratchIconBottomRight.setImageBitmap(imageStratch);
        ivStratchIconTopLeft.setImageBitmap(imageStratch);
        ivStratchIconBottomLeft.setImageBitmap(imageStratch);
        ivForwardIcon.setImageBitmap(imageForward);
        ivBackwardIcon.setImageBitmap(imageBackward);
        ivUpwardIcon.setImageBitmap(imageUpward);
        ivDownwardIcon.setImageBitmap(imageDownward);

        // Only a rectangle without a stored size is fitted to its text.
        // This mutates the same params object already attached to the container and passed to the
        // edge resizers below, so they all see the measured size. For example, text 200 wide and
        // 40 high gives 330 by 120.
        if (rectViewParams.getHeight() == 0 && rectViewParams.getWidth() == 0) {
            rectContainerParams.height = DisplayMatrix.getTextViewHeight(textView) + TOP_BOTTOM_MARGIN;
            rectContainerParams.width = DisplayMatrix.getTextViewWidth(textView) + SIDE_MARGIN;
        }

        ivRotateIcon.setImageBitmap(imageRotate);
        strockView.setBackgroundResource(R.drawable.light_black_dashed_strock_line);

        // Everything except the body starts hidden; GONE views take no layout space and receive no
        // touches.
        ivStratchIconTopRight.setVisibility(View.GONE);
        ivStratchIconBottomRight.setVisibility(View.GONE);
        ivStratchIconTopLeft.setVisibility(View.GONE);
        ivStratchIconBottomLeft.setVisibility(View.GONE);
        ivDownwardIcon.setVisibility(View.GONE);
        ivUpwardIcon.setVisibility(View.GONE);
        ivForwardIcon.setVisibility(View.GONE);
        ivBackwardIcon.setVisibility(View.GONE);
        strockView.setVisibility(View.GONE);
        ivRotateIcon.setVisibility(View.GONE);

        // Children added later are drawn above earlier ones, so the outline sits at the bottom and
        // the body on top.
        rectContainer.addView(strockView);

        rectContainer.addView(ivStratchIconTopRight);
        rectContainer.addView(ivStratchIconBottomRight);
        rectContainer.addView(ivStratchIconTopLeft);
        rectContainer.addView(ivStratchIconBottomLeft);

        rectContainer.addView(ivForwardIcon);
        rectContainer.addView(ivBackwardIcon);
        rectContainer.addView(ivDownwardIcon);
        rectContainer.addView(ivUpwardIcon);
        rectContainer.addView(ivRotateIcon);

        rectContainer.addView(textView);

        // The container's own listener receives the edit bar elements, whereas the handle
        // listeners get only this generator and their params.
        rectContainer.setOnTouchListener(new RectItemTouchListener(this, this.editBarCardElements));

        // Corner handles get the stored RectViewParams plus a corner name; the listener decides
        // how each name changes it.
        ivStratchIconTopRight.setOnTouchListener(new RectSizeResizer(this, rectViewParams, "topRight"));
        ivStratchIconTopLeft.setOnTouchListener(new RectSizeResizer(this, rectViewParams, "topLeft"));
        ivStratchIconBottomRight.setOnTouchListener(new RectSizeResizer(this, rectViewParams, "bottomRight"));
        ivStratchIconBottomLeft.setOnTouchListener(new RectSizeResizer(this, rectViewParams, "bottomLeft"));

        // Edge handles get the live container params, so a resize changes the container's layout
        // directly.
        ivForwardIcon.setOnTouchListener(new RectHeightWidthResizer(this, rectContainerParams, "forward"));
        ivBackwardIcon.setOnTouchListener(new RectHeightWidthResizer(this, rectContainerParams, "backward"));
        ivUpwardIcon.setOnTouchListener(new RectHeightWidthResizer(this, rectContainerParams, "upward"));
        ivDownwardIcon.setOnTouchListener(new RectHeightWidthResizer(this, rectContainerParams, "downward"));
    }


    /**
     * Returns a new, unstored EditSeekProgress on each call while none is set, so changes made to
     * that instance are not kept here.
     */
    public EditSeekProgress getEditSeekProgress() {
        if (this.editSeekProgress == null) {
            return new EditSeekProgress();
        } else
            return editSeekProgress;
    }

    /**
     * Hides the same ten views that visibleContainerOutline shows; the body stays visible.
     */
    public void removeContainerOutline() {

        ivStratchIconTopRight.setVisibility(View.GONE);
        ivStratchIconBottomRight.setVisibility(View.GONE);
        ivStratchIconTopLeft.setVisibility(View.GONE);
        ivStratchIconBottomLeft.setVisibility(View.GONE);
        ivDownwardIcon.setVisibility(View.GONE);
        ivUpwardIcon.setVisibility(View.GONE);
        ivForwardIcon.setVisibility(View.GONE);
        ivBackwardIcon.setVisibility(View.GONE);
        strockView.setVisibility(View.GONE);
        ivRotateIcon.setVisibility(View.GONE);
    }

    /**
     * Shows the outline, all eight resize handles and the rotate icon.
     */
    public void visibleContainerOutline() {
        ivStratchIconTopRight.setVisibility(View.VISIBLE);
        ivStratchIconBottomRight.setVisibility(View.VISIBLE);
        ivStratchIconTopLeft.setVisibility(View.VISIBLE);
        ivStratchIconBottomLeft.setVisibility(View.VISIBLE);
        ivDownwardIcon.setVisibility(View.VISIBLE);
        ivUpwardIcon.setVisibility(View.VISIBLE);
        ivForwardIcon.setVisibility(View.VISIBLE);
        ivBackwardIcon.setVisibility(View.VISIBLE);
        strockView.setVisibility(View.VISIBLE);
        ivRotateIcon.setVisibility(View.VISIBLE);
    }

    /**
     * Accepts null, which brings back the fresh-instance behavior of getEditSeekProgress.
     */
    public void setEditSeekProgress(EditSeekProgress editSeekProgress) {
        this.editSeekProgress = editSeekProgress;
    }

    public void refreshTextViewContainerSize() {
    }
}
