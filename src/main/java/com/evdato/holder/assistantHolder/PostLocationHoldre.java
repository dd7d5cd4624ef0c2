/*
 * Wraps a row view for a RecyclerView and resolves no child views.
 */
package com.evdato.holder.assistantHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class PostLocationHoldre extends RecyclerView.ViewHolder
{
    public PostLocationHoldre(View itemView)
    {
        super(itemView);

    }
}
