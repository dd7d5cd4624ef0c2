/*
 * Builds cards for a RecyclerView of publisher entries, choosing the layout and holder from two
 * values fixed at construction rather than from the per-item view type. designType selects the
 * post or the website family of layouts, and cardType selects the scheduled or the posted variant
 * within it, so every card in one adapter instance has the same look. No data is bound to the
 * cards, and the list always reports ten items.
 */
package com.evdato.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.evdato.R;
import com.evdato.holder.PublisherPostedCardHolder;
import com.evdato.holder.PublisherScheduledCardHolder;

public class PublisherAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int POST_PUBLISHER = 100;
    private static final int WEBSITE_PUBLISHER = 101;
    private static final int SAVED = 0;
    private static final int POSTED = 1;
    private static final int SCHEDULED = 0;
    private static final int PUBLISHED = 1;
    private Context context;
    private int cardType;
    private int designType;


    public PublisherAdapter(Context context, int cardType, int designType) {
        this.context = context;
        this.cardType = cardType;
        this.designType = designType;
    }

    @Override
    public int getItemCount() {
        return 10;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the constants 100 and 101 are recognized for designType; any other value shows a
        // short toast instead of inflating a card.
        if (designType==POST_PUBLISHER) {
            // cardType 0 gives the scheduled-style holder and 1 the posted-style holder; the
            // website family's template layouts reuse those same two holder classes.
            if (cardType == SCHEDULED) {
                View view = LayoutInflater.from(context).inflate(R.layout.publisher_scheduled_posts_card, null);
                return new PublisherScheduledCardHolder(view);
            } else if (cardType == POSTED) {
                View view = LayoutInflater.from(context).inflate(R.layout.publisher_posted_posts_card, null);
                return new PublisherPostedCardHolder(view);
            }
        }
        else if (designType==WEBSITE_PUBLISHER){
            if (cardType == SCHEDULED) {
                View view = LayoutInflater.from(context).inflate(R.layout.website_publisher_template_card, null);
                return new PublisherScheduledCardHolder(view);
            } else if (cardType == POSTED) {
                View view = LayoutInflater.from(context).inflate(R.layout.website_publisher_published_template_card, null);
                return new PublisherPostedCardHolder(view);
            }
        }else{
            Toast.makeText(context,"invalid View Type!!",Toast.LENGTH_SHORT).show();
        }
        return null;
    }
}
