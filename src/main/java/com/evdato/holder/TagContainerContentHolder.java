/*
 * Resolves the name text, icon and enclosing linear layout of one tag container card once by id,
 * and exposes them as public fields for the adapter that binds the card.
 */
package com.evdato.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdato.R;

public class TagContainerContentHolder extends RecyclerView.ViewHolder {
    public TextView tvTagContainerContentName;
    public ImageView ivTagContainerContentIcon;
    public LinearLayout llTagContainerCardHolder;

    public TagContainerContentHolder(View itemView) {
        super(itemView);

        // All three ids must exist in the row layout, or the matching field stays null.
        tvTagContainerContentName = (TextView) itemView.findViewById(R.id.tvTagContainerContentCardName);
        ivTagContainerContentIcon = (ImageView) itemView.findViewById(R.id.ivTagContainerContentCardIcon);
        llTagContainerCardHolder = (LinearLayout) itemView.findViewById(R.id.llTagContainerCardHolder);
    }
}
