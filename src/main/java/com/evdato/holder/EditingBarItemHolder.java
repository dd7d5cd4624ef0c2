/*
 * Looks up an image, a text and a linear layout in one RecyclerView row once, at construction, and
 * keeps them in public fields for whoever binds the row.
 */
package com.evdato.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdato.R;

public class EditingBarItemHolder extends RecyclerView.ViewHolder {
    public ImageView ivEditingBarCardImage;
    public TextView tvEditingBarCardText;
    public LinearLayout editingBarItemCard;

    public EditingBarItemHolder(View itemView) {
        super(itemView);
        ivEditingBarCardImage = (ImageView) itemView.findViewById(R.id.ivEditingBarCardImage);
        tvEditingBarCardText = (TextView) itemView.findViewById(R.id.tvEditingBarCardText);
        // The field name differs from the id llEditingBarCardHolder that it is looked up by.
        editingBarItemCard = (LinearLayout) itemView.findViewById(R.id.llEditingBarCardHolder);

    }
}
