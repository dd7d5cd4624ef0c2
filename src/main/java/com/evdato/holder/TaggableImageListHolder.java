/*
 * Caches four views from one taggable image row, each found by id once when the holder is created:
 * the image, a remover icon, an edit-post icon and the enclosing layout.
 */
package com.evdato.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evdato.R;

public class TaggableImageListHolder extends RecyclerView.ViewHolder {
    public ImageView ivTaggableImageCard;
    /**
     * Despite the rl prefix, this field is typed and cast as a LinearLayout, so the view with that
     * id must be a LinearLayout or the constructor throws ClassCastException.
     */
    public LinearLayout rlTaggableImageHolderCardHolder;
    public ImageView ivTaggableImageCardRemover;
    public ImageView ivEditPost;

    public TaggableImageListHolder(View itemView) {
        super(itemView);

        ivTaggableImageCard = (ImageView) itemView.findViewById(R.id.ivTaggableImageHolderCard);
        ivTaggableImageCardRemover = (ImageView) itemView.findViewById(R.id.ivTaggableImageRemover);
        rlTaggableImageHolderCardHolder = (LinearLayout) itemView.findViewById(R.id.rlTaggableImageHolderCardHolder);
        ivEditPost = (ImageView) itemView.findViewById(R.id.ivEditPost);
    }
}
