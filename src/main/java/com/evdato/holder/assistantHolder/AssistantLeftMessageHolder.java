/*
 * Caches the single TextView of one left-side chat message row, found by the id tvLeftMessageText,
 * so binding only has to set its text.
 */
package com.evdato.holder.assistantHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evdato.R;

public class AssistantLeftMessageHolder extends RecyclerView.ViewHolder {
    public TextView tvLeftMessageText;
    public AssistantLeftMessageHolder(View itemView) {
        super(itemView);

        tvLeftMessageText = (TextView) itemView.findViewById(R.id.tvLeftMessageText);
    }
}
