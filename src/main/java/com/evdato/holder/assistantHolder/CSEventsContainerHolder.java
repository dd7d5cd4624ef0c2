/*
 * Gathers the eleven views of one events card into public fields, each looked up once by id. They
 * are the card itself, an add-events floating button, an events container layout, date and day
 * labels, a layout of event type icons, four event type images and a remove icon. Resolving them
 * in the constructor lets the adapter rebind recycled cards without further view searches.
 */
package com.evdato.holder.assistantHolder;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdato.R;

public class CSEventsContainerHolder extends RecyclerView.ViewHolder {
    /**
     * Typed as the support library CardView, so the view with id cvCSEventsHolderCard must be that
     * class or a subclass of it.
     */
    public CardView contentCard;
    /**
     * This is the design support library FloatingActionButton, so the view with this id must be of
     * that type for the cast to succeed.
     */
    public FloatingActionButton fbCSEventsAddEvents;
    public LinearLayout llCardPostingEventsContainer;
    public TextView cardPostingEventsContainerDate;
    public TextView cardPostingEventsContainerDay;
    public LinearLayout lleventTypeForAddingEvents;
    public ImageView ivEventTypeReputationContent;
    public ImageView ivEventTypeEntertainingContent;
    public ImageView ivEventTypeNewsContent;
    public ImageView ivEventTypeSellingContent;
    public ImageView ivEventeContainerRemoveEvents;

    public CSEventsContainerHolder(View itemView) {
        super(itemView);

        contentCard = (CardView) itemView.findViewById(R.id.cvCSEventsHolderCard);
        fbCSEventsAddEvents = (FloatingActionButton) itemView.findViewById(R.id.fbCSEventsAddEvents);
        llCardPostingEventsContainer = (LinearLayout) itemView.findViewById(R.id.llCardPostingEventsContainer);
        cardPostingEventsContainerDate = (TextView) itemView.findViewById(R.id.cardPostingEventsContainerDate);
        cardPostingEventsContainerDay = (TextView) itemView.findViewById(R.id.cardPostingEventsContainerDay);
        lleventTypeForAddingEvents = (LinearLayout) itemView.findViewById(R.id.lleventTypeForAddingEvents);
        ivEventTypeReputationContent = (ImageView) itemView.findViewById(R.id.ivEventTypeReputationContent);
        ivEventTypeEntertainingContent = (ImageView) itemView.findViewById(R.id.ivEventTypeEntertainingContent);
        ivEventTypeNewsContent = (ImageView) itemView.findViewById(R.id.ivEventTypeNewsContent);
        ivEventTypeSellingContent = (ImageView) itemView.findViewById(R.id.ivEventTypeSellingContent);
        ivEventeContainerRemoveEvents = (ImageView) itemView.findViewById(R.id.ivEventeContainerRemoveEvents);
    }
}
