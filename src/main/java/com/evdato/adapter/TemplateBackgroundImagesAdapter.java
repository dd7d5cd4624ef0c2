/*
 * Presents background thumbnails in the post editor; tapping one sends a request, through a
 * request object bound to the editor activity, for that background by its id. The user token given
 * at construction goes with every request. The editor's shared progress dialog is shown with a
 * downloading message right after the request is sent.
 */
package com.evdato.adapter;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.evdato.R;
import com.evdato.activity.postSection.PostEditorActivity;
import com.evdato.holder.GalleryImagesHolder;
import com.evdato.model.smoModels.TemplateBackgroundThumbnail;
import com.evdato.network.okHttp.requests.smo.PostEditorBackgroundImageRequest;

import java.util.List;

public class TemplateBackgroundImagesAdapter extends RecyclerView.Adapter<GalleryImagesHolder> {
    private PostEditorActivity activity;
    private List<TemplateBackgroundThumbnail> backgroundThumbnails;
    private String userToken;

    public TemplateBackgroundImagesAdapter(PostEditorActivity activity, List<TemplateBackgroundThumbnail> backgroundThumbnails, String userToken) {
        this.activity = activity;
        this.backgroundThumbnails = backgroundThumbnails;
        this.userToken = userToken;
    }

    @Override
    public int getItemCount() {
        return backgroundThumbnails.size();
    }

    @Override
    public void onBindViewHolder(GalleryImagesHolder holder, int position) {
        final TemplateBackgroundThumbnail templateBackgroundThumbnail = backgroundThumbnails.get(position);
        // No placeholder is set here, so only a failed load shows the not-loading icon.
        Glide.with(activity).load(templateBackgroundThumbnail.getThumbnailUrl()).thumbnail(0.1f).error(R.drawable.template_not_loading_icon).into(holder.galleryImageCard);
        holder.galleryImageCard.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View view) {

                // The request is sent before the dialog is shown; the dialog belongs to the
                // activity, and this adapter never dismisses it.
                new PostEditorBackgroundImageRequest(activity).send(userToken, templateBackgroundThumbnail.getThumbnailId());
                activity.progressDialog.setMessage("Downloading Image...");
                activity.progressDialog.show();
            }
        });

    }

    @Override
    public GalleryImagesHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.gallery_image_card, null);
        return new GalleryImagesHolder(view);
    }


}
