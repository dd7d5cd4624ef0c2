/*
 * Builds one editable image element for the post editor: a FrameLayout holding the picture, an
 * outline view and a set of handle views, each placed by gravity and margins derived from an
 * ImageViewParams. The constructor creates the views and then runs initiateTemplate, which decodes
 * the handle bitmaps, lays out the children, starts the Glide load of the picture, attaches the
 * touch listeners and leaves every handle hidden unless the params are already marked editable.
 * The picture is loaded either as an ordinary image or through an SVG decode chain, and the
 * activity's loaded-elements count is bumped for each. visibleContainerOutline and
 * removeContainerOutline toggle the handles together with the params' editable flag. addImageMover
 * and removeImageMover keep the container width and the right margins of the right-side views
 * consistent with whether the mover handle is shown.
 */
package com.evdato.generator;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.GenericRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.StreamEncoder;
import com.bumptech.glide.load.resource.file.FileToStreamDecoder;
import com.bumptech.glide.request.target.Target;
import com.caverock.androidsvg.SVG;
import com.evdato.R;
import com.evdato.activity.postSection.PostEditorActivity;
import com.evdato.constants.SMOConstants;
import com.evdato.listener.editorListeners.imageItemListener.ImageHeightWidthResizer;
import com.evdato.listener.editorListeners.imageItemListener.ImageItemTouchListener;
import com.evdato.listener.editorListeners.imageItemListener.ImageSizeResizer;
import com.evdato.model.Canvas;
import com.evdato.model.editBar.EditBarCardElements;
import com.evdato.model.seekModel.EditSeekProgress;
import com.evdato.models.smoEditorTemplateModel.Element;
import com.evdato.params.ImageViewParams;

import java.io.InputStream;

import org.jetbrains.annotations.NotNull;

public class ImageGenerator {

    private static final String TAG = "ImageGenerator";

    public PostEditorActivity activity;

    /**
     * Root view of the element; every child below is added to it, so the scale and rotation set on
     * it apply to the picture and the handles alike.
     */
    public FrameLayout imageContainer;
    /**
     * This same instance is handed to the four corner resizers and the two side resizers, and
     * addImageMover and removeImageMover rewrite its width in place, so all of them share one size
     * object.
     */
    public FrameLayout.LayoutParams imageContainerParams;

    /**
     * imageOriginal comes from the params, while the handle bitmaps are decoded from drawable
     * resources in initiateBitmaps; one decoded bitmap is shared by every view that shows it.
     */
    public Bitmap imageOriginal;
    public Bitmap imageScaled;
    public Bitmap imageStratch;
    public Bitmap imageForward;
    public Bitmap imageDownward;
    public Bitmap imageBackward;
    public Bitmap imageUpward;
    public Bitmap imageMover;
    public Bitmap imageRotate;
    public int  mainImageWidth;
    public int mainImageHeight;

    /**
     * Supplies position, size, scale, rotation, opacity, tint, scale type, URL and the editable
     * flag; the outline toggles write the editable flag back into it.
     */
    public ImageViewParams imageViewParams;

    private EditBarCardElements editBarCardElements;
    private Canvas canvas;
    // Stratch Icon Parameters

    public ImageView ivStratchIconTopRight;
    public ImageView ivStratchIconBottomRight;
    public ImageView ivStratchIconTopLeft;
    public ImageView ivStratchIconBottomLeft;
    /**
     * Unlike the left-side params, these are kept as fields because the mover toggle changes their
     * right margins after the initial layout.
     */
    private FrameLayout.LayoutParams stratchIconTopRightParams;
    private FrameLayout.LayoutParams stratchIconBottomRightParams;

    // Mover Options Icon Parameters
    public ImageView ivForwardIcon;
    /**
     * Also kept for the mover toggle: forward takes the full MARGIN_FOR_MOVER shift, while
     * downward takes only half of it.
     */
    private FrameLayout.LayoutParams forwardIconParams;
    public ImageView ivBackwardIcon;
    public ImageView ivUpwardIcon;

    public ImageView ivDownwardIcon;
    private FrameLayout.LayoutParams downwardIconParams;

    public ImageView ivImageItemMover;
    public ImageView imageView;
    /**
     * Sized from the params; its width is the base from which the container width is recomputed on
     * every mover toggle.
     */
    public FrameLayout.LayoutParams mainImageParams;

    // Rotate Icon

    public ImageView ivRotateIcon;


    /**
     * The outline is a background drawable on a TextView that fills the container, inset by
     * CORNER_STROCK_MARGIN on each side.
     */
    public TextView strockView;
    private FrameLayout.LayoutParams strockViewParams;
    public Matrix matrix;
    /**
     * May remain null; getEditSeekProgress then returns a new object on each call.
     */
    public EditSeekProgress editSeekProgress;


    /**
     * Every child view is created here, before initiateTemplate, because that method sets params
     * on each of them and adds them to the container.
     */
    public ImageGenerator(PostEditorActivity activity, ImageViewParams imageViewParams, EditBarCardElements editBarCardElements, Canvas canvas) {
        this.activity = activity;
        this.imageViewParams = imageViewParams;
        this.editBarCardElements = editBarCardElements;
        this.canvas = canvas;

        this.imageContainer = new FrameLayout(activity);

        this.ivStratchIconTopRight = new ImageView(activity);
        this.ivStratchIconBottomRight = new ImageView(activity);
        this.ivStratchIconTopLeft = new ImageView(activity);
        this.ivStratchIconBottomLeft = new ImageView(activity);

        this.ivImageItemMover = new ImageView(activity);
        this.ivDownwardIcon = new ImageView(activity);
        this.ivForwardIcon = new ImageView(activity);

        this.imageView = new ImageView(activity);
        this.ivRotateIcon = new ImageView(activity);

        this.strockView = new TextView(activity);

        initiateTemplate();

    }

    /**
     * Starts an asynchronous load of imageUrl into imageView, chosen by the params' type. For a
     * type other than 0 or 1 nothing is loaded and the loaded-elements count is not bumped; a null
     * URL returns early in the same way, despite the annotation.
     */
    private void initializeImageElement(Context context, @NotNull String imageUrl){

        if (imageUrl == null){
            return;
        }

        // type 1 is a bitmap image, type 0 an SVG
        if (imageViewParams.getType() == 1){
            // Glide resolves the string on its own. The count is bumped as soon as the request is
            // issued, not when the bitmap arrives.
            Glide.with(activity)
                    .load(imageUrl)
                    .into(imageView);

            activity.updateTotalLoadedElements();
        } else if (imageViewParams.getType() == 0){

            // The Uri is opened as an InputStream, decoded into an SVG by SvgDecoder and
            // transcoded into a PictureDrawable that the ImageView can draw. Cached files are read
            // back through the same decoder, and SOURCE caching stores the raw stream rather than
            // the decoded result.
            GenericRequestBuilder<Uri, InputStream, SVG, PictureDrawable> requestBuilder = Glide.with(context)
                    .using(Glide.buildStreamModelLoader(Uri.class, context), InputStream.class)
                    .from(Uri.class)
                    .as(SVG.class)
                    .transcode(new SvgDrawableTranscoder(), PictureDrawable.class)
                    .sourceEncoder(new StreamEncoder())
                    .cacheDecoder(new FileToStreamDecoder<SVG>(new SvgDecoder()))
                    .decoder(new SvgDecoder())
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .listener(new SvgSoftwareLayerSetter<Uri>() {
                        // This override adds nothing to the parent's failure handling, so a failed
                        // SVG load does not bump the count from here.
                        @Override
                        public boolean onException(Exception e, Uri model, Target<PictureDrawable> target, boolean isFirstResource) {
                            return super.onException(e, model, target, isFirstResource);
                        }

                        // For SVGs the count is bumped only here, once the drawable is ready; the
                        // parent call still runs so its own handling applies.
                        @Override
                        public boolean onResourceReady(PictureDrawable resource, Uri model, Target<PictureDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {

                            ImageGenerator.this.activity.updateTotalLoadedElements();
                            Log.d(TAG, "templateElementsStatus svgResaurceTeady: ");
                            return super.onResourceReady(resource, model, target, isFromMemoryCache, isFirstResource);
                        }
                    });

            // The string is parsed into a Uri because this builder's model type is Uri.
            requestBuilder
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .load(Uri.parse(imageUrl))
                    .into(imageView);
        }

    }

    /**
     * The decode is lazy. imageStratch alone gates all five handle bitmaps, so they are decoded
     * together on first use. imageOriginal is taken from the params only once.
     */
    private void initiateBitmaps() {
        if (imageOriginal == null) {
            imageOriginal = imageViewParams.getBitmap();
        }

        if (imageStratch == null) {
            imageStratch = BitmapFactory.decodeResource(activity.getResources(), R.drawable.editor_element_selection_corner_bubble);
            imageForward = BitmapFactory.decodeResource(activity.getResources(), R.drawable.editor_element_selection_side_vertical_bubble);
            imageDownward = BitmapFactory.decodeResource(activity.getResources(), R.drawable.editor_element_selection_side_horizontal_bubble);
            imageMover = BitmapFactory.decodeResource(activity.getResources(), R.drawable.editor_elements_mover);
            imageRotate = BitmapFactory.decodeResource(activity.getResources(), R.drawable.rotate_gray_icon);
        }
    }


    /**
     * Must run only once per instance: after the first run the child views already have a parent,
     * and addView would throw for them.
     */
    private void initiateTemplate() {
        initiateBitmaps();

        // When a matrix already exists it is reset rather than replaced, so any holder of the
        // reference keeps the same object.
        if (matrix == null) {
            this.matrix = new Matrix();
        } else {
            this.matrix.reset();
        }

        // Every params object is built anew; only those the mover toggle changes later are stored
        // in fields, and the rest stay local.
        imageContainerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        stratchIconTopRightParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        stratchIconBottomRightParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        FrameLayout.LayoutParams stratchIconTopLeftParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        FrameLayout.LayoutParams stratchIconBottomLeftParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        forwardIconParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        FrameLayout.LayoutParams backwardIconParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        FrameLayout.LayoutParams upwardIconParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        downwardIconParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mainImageParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        FrameLayout.LayoutParams rotateIconParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        strockViewParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        FrameLayout.LayoutParams imageItenMoverParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        imageContainerParams.leftMargin = imageViewParams.getMarginLeft();
        imageContainerParams.topMargin= imageViewParams.getMarginTop();

        // The container is larger than the picture by the extra margins, which gives the edge
        // handles room. The width here also reserves MARGIN_FOR_MOVER, but the removeImageMover
        // call at the end of this method takes that back out.
        imageContainerParams.height = imageViewParams.getHeight() + SMOConstants.EXIRA_MARGIN_HEIGHT;
        imageContainerParams.width = imageViewParams.getWidth() + SMOConstants.EXIRA_MARGIN_WIDTH + SMOConstants.MARGIN_FOR_MOVER;

        // Right-side handles are pulled in by MARGIN_FOR_MOVER, leaving the right strip for the
        // mover; removeImageMover resets these margins to 0.
        stratchIconTopRightParams.gravity = Gravity.RIGHT | Gravity.TOP;
        stratchIconTopRightParams.height = SMOConstants.CORNER_BUBBLE_HEIGHT;
        stratchIconTopRightParams.width = SMOConstants.CORNER_BUBBLE_WIDTH;
        stratchIconTopRightParams.rightMargin = SMOConstants.MARGIN_FOR_MOVER;

        stratchIconBottomRightParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        stratchIconBottomRightParams.height = SMOConstants.CORNER_BUBBLE_HEIGHT;
        stratchIconBottomRightParams.width = SMOConstants.CORNER_BUBBLE_WIDTH;
        stratchIconBottomRightParams.rightMargin = SMOConstants.MARGIN_FOR_MOVER;

        stratchIconTopLeftParams.gravity = Gravity.LEFT | Gravity.TOP;
        stratchIconTopLeftParams.height = SMOConstants.CORNER_BUBBLE_HEIGHT;
        stratchIconTopLeftParams.width = SMOConstants.CORNER_BUBBLE_WIDTH;

        stratchIconBottomLeftParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
        stratchIconBottomLeftParams.height = SMOConstants.CORNER_BUBBLE_HEIGHT;
        stratchIconBottomLeftParams.width = SMOConstants.CORNER_BUBBLE_WIDTH;

        forwardIconParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        forwardIconParams.height = SMOConstants.SIDE_BUBBLE_HEIGHT;
        forwardIconParams.width = SMOConstants.SIDE_BUBBLE_WIDTH;
        forwardIconParams.rightMargin = SMOConstants.MARGIN_FOR_MOVER;

        backwardIconParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        backwardIconParams.height = SMOConstants.CORNER_BUBBLE_HEIGHT;
        backwardIconParams.width = SMOConstants.CORNER_BUBBLE_WIDTH;

        upwardIconParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        upwardIconParams.height = SMOConstants.CORNER_BUBBLE_HEIGHT;
        upwardIconParams.width = SMOConstants.CORNER_BUBBLE_WIDTH;

        downwardIconParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        downwardIconParams.height = SMOConstants.SIDE_BUBBLE_HEIGHT;
        downwardIconParams.width = SMOConstants.SIDE_BUBBLE_WIDTH;
        // Half the margin keeps this centred handle under the picture. For example, with
        // MARGIN_FOR_MOVER 30 the container grows from 120 to 150, and a 20-wide view sits at
        // (150-20)/2 - 15 = 50, the same as (120-20)/2 without the mover.
        downwardIconParams.rightMargin = SMOConstants.MARGIN_FOR_MOVER/2;

        rotateIconParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        rotateIconParams.height = SMOConstants.CORNER_BUBBLE_HEIGHT;
        rotateIconParams.width = SMOConstants.CORNER_BUBBLE_WIDTH;

        // The mover sits at the right edge, vertically centred, in the strip that MARGIN_FOR_MOVER
        // reserves.
        imageItenMoverParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        imageItenMoverParams.height = SMOConstants.MOVER_BUBBLE_HEIGHT;
        imageItenMoverParams.width = SMOConstants.MOVER_BUBBLE_WIDTH;

        // The outline is inset on all sides, plus the mover strip on the right.
        strockViewParams.setMargins(SMOConstants.CORNER_STROCK_MARGIN, SMOConstants.CORNER_STROCK_MARGIN, SMOConstants.CORNER_STROCK_MARGIN + SMOConstants.MARGIN_FOR_MOVER, SMOConstants.CORNER_STROCK_MARGIN);
        mainImageParams.height = imageViewParams.getHeight();
        mainImageParams.width = imageViewParams.getWidth();
        mainImageParams.setMargins(SMOConstants.MAIN_IMAGE_MARGIN, SMOConstants.MAIN_IMAGE_MARGIN, SMOConstants.MAIN_IMAGE_MARGIN + SMOConstants.MARGIN_FOR_MOVER/2, SMOConstants.MAIN_IMAGE_MARGIN);
        mainImageParams.gravity = Gravity.CENTER;

        // Scale and rotation are set on the container, so the picture, the outline and the handles
        // transform together around the container's pivot.
        imageContainer.setLayoutParams(imageContainerParams);
        imageContainer.setScaleX(imageViewParams.getScale());
        imageContainer.setScaleY(imageViewParams.getScale());
        imageContainer.setRotation(imageViewParams.getRotation());

        imageView.setLayoutParams(mainImageParams);

        ivStratchIconTopRight.setLayoutParams(stratchIconTopRightParams);
        ivStratchIconBottomRight.setLayoutParams(stratchIconBottomRightParams);
        ivStratchIconTopLeft.setLayoutParams(stratchIconTopLeftParams);
        ivStratchIconBottomLeft.setLayoutParams(stratchIconBottomLeftParams);

        ivForwardIcon.setLayoutParams(forwardIconParams);
        ivImageItemMover.setLayoutParams(imageItenMoverParams);
        ivDownwardIcon.setLayoutParams(downwardIconParams);

        ivRotateIcon.setLayoutParams(rotateIconParams);

        strockView.setLayoutParams(strockViewParams);

        initializeImageElement(activity, imageViewParams.getImageUrl());
        imageView.setScaleType(imageViewParams.getScaleType());
        imageView.setAlpha(imageViewParams.getOpacity());

        // SRC_IN keeps the picture's alpha but replaces its colours with the param colour, tinting
        // the shape. This step is skipped when isEmptySrcInColor is true.
        if (!imageViewParams.isEmptySrcInColor()){
            imageView.setColorFilter(imageViewParams.getColor(), PorterDuff.Mode.SRC_IN);
        }

        ivStratchIconTopRight.setImageBitmap(imageStratch);
        ivStratchIconBottomRight.setImageBitmap(imageStratch);
        ivStratchIconTopLeft.setImageBitmap(imageStratch);
        ivStratchIconBottomLeft.setImageBitmap(imageStratch);
        ivRotateIcon.setImageBitmap(imageRotate);

        strockView.setBackgroundResource(R.drawable.editor_element_selection_outline);
        ivForwardIcon.setImageBitmap(imageForward);
        ivImageItemMover.setImageBitmap(imageMover);
        ivDownwardIcon.setImageBitmap(imageDownward);

        // Every handle and the outline start hidden; the editable check at the end decides whether
        // they show.
        ivStratchIconTopRight.setVisibility(View.GONE);
        ivStratchIconBottomRight.setVisibility(View.GONE);
        ivStratchIconTopLeft.setVisibility(View.GONE);
        ivStratchIconBottomLeft.setVisibility(View.GONE);

        ivDownwardIcon.setVisibility(View.GONE);
        ivForwardIcon.setVisibility(View.GONE);
        ivImageItemMover.setVisibility(View.GONE);
        strockView.setVisibility(View.GONE);
        ivRotateIcon.setVisibility(View.GONE);

        // In a FrameLayout the add order is the drawing order: the rotate icon goes under the
        // picture and the outline, and the handles, added last, are drawn on top.
        imageContainer.addView(ivRotateIcon);
        imageContainer.addView(imageView);
        imageContainer.addView(strockView);

        imageContainer.addView(ivStratchIconTopRight);
        imageContainer.addView(ivStratchIconBottomRight);
        imageContainer.addView(ivStratchIconTopLeft);
        imageContainer.addView(ivStratchIconBottomLeft);
        imageContainer.addView(ivForwardIcon);
        imageContainer.addView(ivImageItemMover);
        imageContainer.addView(ivDownwardIcon);

        // Each listener receives this generator. The resizers also receive the shared
        // imageContainerParams and a string naming the corner or side they serve.
        imageContainer.setOnTouchListener(new ImageItemTouchListener(ImageGenerator.this, canvas, editBarCardElements));
        ivStratchIconTopRight.setOnTouchListener(new ImageSizeResizer(ImageGenerator.this, canvas, imageContainerParams, "topRight"));
        ivStratchIconTopLeft.setOnTouchListener(new ImageSizeResizer(ImageGenerator.this, canvas, imageContainerParams, "topLeft"));
        ivStratchIconBottomRight.setOnTouchListener(new  ImageSizeResizer(ImageGenerator.this, canvas, imageContainerParams, "bottomRight"));
        ivStratchIconBottomLeft.setOnTouchListener(new   ImageSizeResizer(ImageGenerator.this, canvas, imageContainerParams, "bottomLeft"));

        ivForwardIcon.setOnTouchListener(new ImageHeightWidthResizer(ImageGenerator.this, canvas, imageContainerParams, "forward"));
        ivDownwardIcon.setOnTouchListener(new ImageHeightWidthResizer(ImageGenerator.this, canvas, imageContainerParams, "downward"));

        // Resets the width and right margins to the no-mover layout, overriding the
        // mover-inclusive values set above, before the editable check picks the final layout.
        removeImageMover();

        if(imageViewParams.isEditable()){
            visibleContainerOutline();
        }

    }

    /**
     * Widens the container to the picture width plus EXIRA_MARGIN_WIDTH plus MARGIN_FOR_MOVER,
     * then moves the right-side handles, outline and picture inward to free the strip. Because the
     * width is derived from mainImageParams rather than from the current container width, calling
     * this twice does not widen the container again. For example, with a picture 100 wide,
     * EXIRA_MARGIN_WIDTH 20 and MARGIN_FOR_MOVER 30, the container becomes 150.
     */
    public void addImageMover(){


        ivImageItemMover.setVisibility(View.VISIBLE);
        imageContainerParams.width = (mainImageParams.width + SMOConstants.EXIRA_MARGIN_WIDTH + SMOConstants.MARGIN_FOR_MOVER);

        stratchIconTopRightParams.rightMargin = SMOConstants.MARGIN_FOR_MOVER;
        stratchIconBottomRightParams.rightMargin = SMOConstants.MARGIN_FOR_MOVER;

        forwardIconParams.rightMargin = SMOConstants.MARGIN_FOR_MOVER;
        downwardIconParams.rightMargin = SMOConstants.MARGIN_FOR_MOVER/2;

        // With the container wider by MARGIN_FOR_MOVER, an extra right margin of half that amount
        // keeps the centred picture at the same left offset as without the mover.
        mainImageParams.rightMargin = SMOConstants.MAIN_IMAGE_MARGIN + SMOConstants.MARGIN_FOR_MOVER/2;
        strockViewParams.rightMargin = SMOConstants.CORNER_STROCK_MARGIN + SMOConstants.MARGIN_FOR_MOVER;
    }

    public EditSeekProgress getEditSeekProgress() {
        // A new object is returned without being stored, so changes made to it are lost unless the
        // caller passes it back through setEditSeekProgress.
        return editSeekProgress == null ? new EditSeekProgress(): editSeekProgress;
    }

    public FrameLayout getImageContainer() {
        return imageContainer;
    }

    /**
     * Returns the live params typed as its Element base, so callers change the same instance this
     * generator reads from.
     */
    public Element getParams() {
        return imageViewParams;
    }

    /**
     * Clears the editable flag, hides the outline and every handle, and restores the no-mover
     * layout, which narrows the container.
     */
    public void removeContainerOutline(){
        imageViewParams.setEditable(false);
        ivStratchIconTopRight.setVisibility(View.GONE);
        ivStratchIconBottomRight.setVisibility(View.GONE);
        ivStratchIconTopLeft.setVisibility(View.GONE);
        ivStratchIconBottomLeft.setVisibility(View.GONE);

        ivDownwardIcon.setVisibility(View.GONE);
        ivForwardIcon.setVisibility(View.GONE);
        strockView.setVisibility(View.GONE);
        ivRotateIcon.setVisibility(View.GONE);
        removeImageMover();
    }

    /**
     * Inverse of addImageMover: the width goes back to the picture width plus EXIRA_MARGIN_WIDTH
     * (120 in the earlier example), the right-side handle margins return to 0, and the picture and
     * outline return to their base margins.
     */
    public void removeImageMover(){

        ivImageItemMover.setVisibility(View.GONE);
        imageContainerParams.width = mainImageParams.width + SMOConstants.EXIRA_MARGIN_WIDTH;

        stratchIconTopRightParams.rightMargin = 0;
        stratchIconBottomRightParams.rightMargin = 0;

        forwardIconParams.rightMargin = 0;
        downwardIconParams.rightMargin = 0;

        mainImageParams.rightMargin = SMOConstants.MAIN_IMAGE_MARGIN;
        strockViewParams.rightMargin = SMOConstants.CORNER_STROCK_MARGIN;
    }

    public void setEditSeekProgress(EditSeekProgress editSeekProgress) {
        this.editSeekProgress = editSeekProgress;
    }

    /**
     * Sets the editable flag, shows the outline and handles, and then picks the mover layout from
     * the current container size.
     */
    public void visibleContainerOutline(){
        imageViewParams.setEditable(true);
        ivStratchIconTopRight.setVisibility(View.VISIBLE);
        ivStratchIconBottomRight.setVisibility(View.VISIBLE);
        ivStratchIconTopLeft.setVisibility(View.VISIBLE);
        ivStratchIconBottomLeft.setVisibility(View.VISIBLE);

        ivDownwardIcon.setVisibility(View.VISIBLE);
        ivForwardIcon.setVisibility(View.VISIBLE);
        strockView.setVisibility(View.VISIBLE);
        ivRotateIcon.setVisibility(View.VISIBLE);

        // only small containers get the separate mover handle
        if (imageContainerParams.height > (SMOConstants.MIN_IMAGE_CONTAINER_HEIGHT_FOR_MOVER) && imageContainerParams.width > (SMOConstants.MIN_IMAGE_CONTAINER_WIDTH_FOR_MOVER)){
            removeImageMover();
        } else {
            addImageMover();
        }
    }

}
