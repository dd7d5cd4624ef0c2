/*
 * Like the posted-card holder, wraps a row view and caches no child views.
 */
package com.evdato.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class PublisherScheduledCardHolder  extends RecyclerView.ViewHolder
{


    public PublisherScheduledCardHolder(View itemView)
    {
        super(itemView);

    }
}
