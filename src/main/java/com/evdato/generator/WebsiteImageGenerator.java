/*
 * Creates one fixed-size ImageView for the website editor from an ImageViewParams. The constructor
 * takes the bitmap from the params and places the view at the params' margins with the params'
 * width and height.
 */
package com.evdato.generator;

import android.graphics.Bitmap;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evdato.activity.websiteSection.WebsiteEditorActivity;
import com.evdato.params.ImageViewParams;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

public class WebsiteImageGenerator {
    private static final int EXIRA_MARGIN = 100;
    private FrameLayout.LayoutParams imageViewParamsLocal;
    public WebsiteEditorActivity activity;
    public ImageView imageView;
    public ImageViewParams imageViewParamsEditor;
    public Bitmap imageOriginal;

    public WebsiteImageGenerator(WebsiteEditorActivity websiteEditorActivity, ImageViewParams imageViewParams) {
        activity = websiteEditorActivity;
        imageView = new ImageView(websiteEditorActivity);
        imageViewParamsEditor = imageViewParams;
        initiateTemplate();
    }

    /**
     * Reads the bitmap from the params only when none is held yet, so an existing bitmap is kept.
     */
    private void initiateBitmaps() {
        if (imageOriginal == null) {
            imageOriginal = imageViewParamsEditor.getBitmap();
        }
    }


    private void initiateTemplate() {
        initiateBitmaps();

        imageViewParamsLocal = new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);

        imageViewParamsLocal.leftMargin = imageViewParamsEditor.getMarginLeft();
        imageViewParamsLocal.topMargin = imageViewParamsEditor.getMarginTop();
        // Explicit height and width replace WRAP_CONTENT, so the box size comes only from the
        // params.
        imageViewParamsLocal.height = imageViewParamsEditor.getHeight();
        imageViewParamsLocal.width = imageViewParamsEditor.getWidth();


        imageView.setImageBitmap(imageOriginal);
        imageView.setLayoutParams(imageViewParamsLocal);
        // FIT_XY scales each axis separately, so a bitmap whose aspect ratio differs from the box
        // is stretched rather than cropped or letterboxed.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    }
}
