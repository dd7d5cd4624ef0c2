/*
 * Lists device gallery images inside the post editor and applies a tapped one in one of two ways,
 * chosen by a static flag on the editing-bar click detector. If the detector reports the add-image
 * icon as clicked, the image path becomes a new element in the template. Otherwise the decoded
 * bitmap replaces the main background, is recorded in the crop model and the canvas, and the
 * filter bar is added. Either way the gallery card is then removed from the editor window.
 */
package com.evdato.adapter;

import android.graphics.Bitmap;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.evdato.R;
import com.evdato.activity.postSection.PostEditorActivity;
import com.evdato.holder.GalleryImagesHolder;
import com.evdato.listener.editorListeners.editingBarListener.EditingBarItemClickDetector;
import com.evdato.model.editBar.EditBarCardElements;

import java.util.List;

public class TemplateGalleryImagesAdapter extends RecyclerView.Adapter<GalleryImagesHolder> {
    private static final String TAG = TemplateGalleryImagesAdapter.class.getCanonicalName();
    private PostEditorActivity activity;
    private List<String> galleryImagePathList;
    private EditBarCardElements editBarCardElements;

    public TemplateGalleryImagesAdapter(PostEditorActivity activity, List<String> galleryImagePathList, EditBarCardElements editBarCardElements) {
        this.activity = activity;
        this.galleryImagePathList = galleryImagePathList;
        this.editBarCardElements = editBarCardElements;
    }

    @Override
    public int getItemCount() {
        return galleryImagePathList.size();
    }

    @Override
    public void onBindViewHolder(GalleryImagesHolder holder, final int position) {
        Glide.with(activity).load(galleryImagePathList.get(position)).thumbnail(0.1f).error(R.drawable.template_not_loading_icon).into(holder.galleryImageCard);
        holder.galleryImageCard.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View view) {
                // The bitmap is decoded with a requested size of 800 by 800 before the branch is
                // chosen, using the position captured at bind time.
                Bitmap mainContainerBackground = PostEditorActivity.decodeSampledBitmapFromResource(galleryImagePathList.get(position), 800, 800);
                if (EditingBarItemClickDetector.isAddImageIconClicked()) {
                    activity.addImageElementIntoTemplate(galleryImagePathList.get(position));
                } else {
                    activity.ivMainContainerBackground.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    activity.ivMainContainerBackground.setImageBitmap(mainContainerBackground);
                    activity.cropModel.setRawImage(mainContainerBackground);
                    // The canvas update comes before commit so the new background element is part
                    // of what is committed; originalBackgroundImage keeps the bitmap as decoded.
                    activity.canvas.addOrUpdateBakgroundElement(mainContainerBackground, activity.postId, activity);
                    activity.originalBackgroundImage = mainContainerBackground;

                    activity.canvas.commit();

                    Log.d(TAG, "addingFIlterBar: Gallery");
                    activity.addFilterBar();
                    editBarCardElements.addFilterCardFromEditBar();
                    editBarCardElements.isBackGroudImageAvailable = true;
                }
                // Removal runs after both branches, so every tap closes the gallery card.
                activity.removeGalleryCardFromWindow();
            }
        });

    }

    @Override
    public GalleryImagesHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.gallery_image_card, null);
        return new GalleryImagesHolder(view);
    }


}
