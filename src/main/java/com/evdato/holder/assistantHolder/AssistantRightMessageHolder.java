/*
 * Mirrors the left message holder by caching the TextView tvRightMessageText of one right-side
 * chat row for binding its text.
 */
package com.evdato.holder.assistantHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evdato.R;

public class AssistantRightMessageHolder extends RecyclerView.ViewHolder {
    public TextView tvRightMessageText;
    public AssistantRightMessageHolder(View itemView) {
        super(itemView);

        tvRightMessageText = (TextView) itemView.findViewById(R.id.tvRightMessageText);
    }
}
