/*
 * Shows a fixed run of twenty suggested-content cards inflated from one layout, with no backing
 * data list. Each bound card gets its own click listener built around its text view, so the
 * listener works with whatever text that view holds.
 */
package com.evdato.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evdato.R;
import com.evdato.activity.SuggestedContentActivity;
import com.evdato.holder.SuggestedContentHolder;
import com.evdato.listener.SuggestedContentActivityCardListener;

import java.util.List;

public class SuggestedContentAdapter extends RecyclerView.Adapter<SuggestedContentHolder> {
    private List<String> usedColourList;
    private SuggestedContentActivity activity;

    public SuggestedContentAdapter(SuggestedContentActivity activity){
        this.activity=activity;
        this.usedColourList=usedColourList;
    }

    @Override
    public int getItemCount() {
        return 20;
    }

    @Override
    public void onBindViewHolder(SuggestedContentHolder holder, int position) {
        final String cardElementType = holder.tvSuggestedCardText.getText().toString();
        // A new listener is set on every bind, replacing the one left from the card's previous
        // position when the view is recycled.
        holder.tvSuggestedCardText.setOnClickListener(new SuggestedContentActivityCardListener(holder.tvSuggestedCardText));
    }

    @Override
    public SuggestedContentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.suggested_content_activity_card,parent,false);
        return new SuggestedContentHolder(view);
    }
}
