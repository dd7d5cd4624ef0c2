/*
 * Wraps one template selection card and caches its only referenced child, the ImageView with id
 * ivWebsiteTemplateSelectionCard, for the adapter to fill on bind.
 */
package com.evdato.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.evdato.R;

public class WebsiteTemplateSelectionCardHolder extends RecyclerView.ViewHolder {
    public ImageView ivWebsiteTemplateSelectionCard;

    public WebsiteTemplateSelectionCardHolder(View itemView) {
        super(itemView);
        ivWebsiteTemplateSelectionCard = (ImageView) itemView.findViewById(R.id.ivWebsiteTemplateSelectionCard);
    }
}
