/*
 * Wraps one gallery row and caches its single ImageView, found by the id ivGalleryIcon, so binding
 * only needs to set the image.
 */
package com.evdato.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.evdato.R;

public class GalleryImagesHolder extends RecyclerView.ViewHolder {
    public ImageView galleryImageCard;

    public GalleryImagesHolder(View itemView) {
        super(itemView);
        galleryImageCard = (ImageView) itemView.findViewById(R.id.ivGalleryIcon);

    }
}
