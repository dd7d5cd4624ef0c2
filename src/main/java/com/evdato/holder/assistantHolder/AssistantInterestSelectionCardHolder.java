/*
 * Caches the container layout and two TextViews, a name and a reach figure, of one interest
 * selection card, each read once by id in the constructor.
 */
package com.evdato.holder.assistantHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdato.R;

public class AssistantInterestSelectionCardHolder extends RecyclerView.ViewHolder {
    public LinearLayout llCardContainer;
    public TextView tvCardContainerName;
    public TextView tvCardReach;

    public AssistantInterestSelectionCardHolder(View itemView) {
        super(itemView);

        // These ids use the spelling Assistent, unlike the class name, and must match R exactly.
        llCardContainer = (LinearLayout) itemView.findViewById(R.id.llAssistentInterestSelectionCardContainer);
        tvCardContainerName = (TextView) itemView.findViewById(R.id.tvAssistentInterestSelectionCardContainerName);
        tvCardReach = (TextView) itemView.findViewById(R.id.tvAssistentInterestSelectionCardContainerReach);
    }
}
