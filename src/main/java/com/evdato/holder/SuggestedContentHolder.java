/*
 * Caches the two TextViews with ids tvSuggestedCardText and tvSuggestedCardTextAuther from one
 * row, looked up once in the constructor so each bind can set them directly.
 */
package com.evdato.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evdato.R;

public class SuggestedContentHolder extends RecyclerView.ViewHolder {
    public TextView tvSuggestedCardText;
    public TextView tvSuggestedCardTextAuther;

    public SuggestedContentHolder(View itemView) {
        super(itemView);

        tvSuggestedCardText = (TextView) itemView.findViewById(R.id.tvSuggestedCardText);
        tvSuggestedCardTextAuther = (TextView) itemView.findViewById(R.id.tvSuggestedCardTextAuther);
    }
}
