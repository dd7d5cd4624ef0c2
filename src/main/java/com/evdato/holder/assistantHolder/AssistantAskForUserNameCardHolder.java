/*
 * Wraps one assistant chat card and caches its outer LinearLayout, found by the id
 * llAskForUsernameCard, so the adapter can act on the whole card.
 */
package com.evdato.holder.assistantHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.evdato.R;

public class AssistantAskForUserNameCardHolder extends RecyclerView.ViewHolder {
    public LinearLayout llAskForUserNameCard;

    public AssistantAskForUserNameCardHolder(View itemView) {
        super(itemView);
        llAskForUserNameCard = (LinearLayout) itemView.findViewById(R.id.llAskForUsernameCard);
    }
}
