/*
 * Caches the preview CardView and a TextView from one row, each found once by id, so the adapter
 * can set the preview text and act on the card.
 */
package com.evdato.holder.assistantHolder;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evdato.R;

public class PostPreviewHoldre extends RecyclerView.ViewHolder
{

    public CardView cvPostPreview;
    public TextView tvPostPreviewText;

    public PostPreviewHoldre(View itemView)
    {
        super(itemView);


        cvPostPreview = (CardView)itemView.findViewById(R.id.cvPostPreview);
        tvPostPreviewText = (TextView) itemView.findViewById(R.id.tvPostPreviewText);



    }
}
