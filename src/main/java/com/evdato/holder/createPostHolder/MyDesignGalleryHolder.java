/*
 * Holds one RecyclerView row and looks up its ivTemplateIcon image view once, when the holder is
 * built, keeping it in a public field for binding.
 */
package com.evdato.holder.createPostHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.evdato.R;

public class MyDesignGalleryHolder extends RecyclerView.ViewHolder{

    public ImageView ivTemplateIcon;

    public MyDesignGalleryHolder(View itemView) {
        super(itemView);
        ivTemplateIcon = itemView.findViewById(R.id.ivTemplateIcon);
    }
}
