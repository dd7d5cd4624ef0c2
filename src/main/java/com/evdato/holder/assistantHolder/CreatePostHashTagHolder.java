/*
 * Wraps one hashtag row and caches its LinearLayout with id llHashTagView, the only child view the
 * holder resolves.
 */
package com.evdato.holder.assistantHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.evdato.R;

public class CreatePostHashTagHolder extends RecyclerView.ViewHolder
{

    public LinearLayout llHashTagView;

    public CreatePostHashTagHolder(View itemView)
    {
        super(itemView);

        llHashTagView = (LinearLayout)itemView.findViewById(R.id.llHashTagView);
    }
}
