/*
 * Caches the CircleView with id colourCircleView from one inflated RecyclerView row so binding
 * code can reach it without searching the row again.
 */
package com.evdato.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evdato.R;
import com.evdato.customViews.CircleView;

public class ColourListHolder extends RecyclerView.ViewHolder{
    public CircleView circleView;

    public ColourListHolder(View itemView) {
        super(itemView);
        circleView = (CircleView) itemView.findViewById(R.id.colourCircleView);
    }
}
