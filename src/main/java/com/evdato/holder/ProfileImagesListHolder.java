/*
 * Wraps one row and keeps its ImageView, looked up by the id ivTemplateIcon, which
 * TemplateListHolder also reads for its own icon.
 */
package com.evdato.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.evdato.R;

public class ProfileImagesListHolder extends RecyclerView.ViewHolder {
    public ImageView templateIconCard;

    public ProfileImagesListHolder(View itemView) {
        super(itemView);
        templateIconCard = (ImageView) itemView.findViewById(R.id.ivTemplateIcon);
    }
}
