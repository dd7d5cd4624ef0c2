/*
 * Keeps the icon, the type label and the type layout of one template row, resolved once by id so
 * binding can set the image and type without further lookups.
 */
package com.evdato.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdato.R;

public class TemplateListHolder extends RecyclerView.ViewHolder {
    public ImageView ivTemplateIconCard;
    public LinearLayout llTemplateType;
    public TextView tvTemplateType;

    public TemplateListHolder(View itemView) {
        super(itemView);

        ivTemplateIconCard = (ImageView) itemView.findViewById(R.id.ivTemplateIcon);
        tvTemplateType = (TextView) itemView.findViewById(R.id.tvTemplateType);
        llTemplateType = (LinearLayout) itemView.findViewById(R.id.llTemplateType);
    }
}
