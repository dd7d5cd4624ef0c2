/*
 * Wraps one font list row and caches its ImageView with id ivFontThumbnailContainer, the only
 * child view it resolves.
 */
package com.evdato.holder.assistantHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.evdato.R;

public class MyBrandFontListHolder extends RecyclerView.ViewHolder{

    public ImageView ivFontThumbnailContainer;

    public MyBrandFontListHolder(View itemView) {
        super(itemView);

        ivFontThumbnailContainer = (ImageView) itemView.findViewById(R.id.ivFontThumbnailContainer);

    }
}
