package com.evdato.adapter.assistantAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evdato.R;
import com.evdato.holder.assistantHolder.PostPreviewHoldre;

/**
 * Shows a fixed 5 full-width preview cards, one per page of the horizontal list.
 */
public class PostPreviewAdapter extends RecyclerView.Adapter<PostPreviewHoldre> {

    private Context context;

    public PostPreviewAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return 5;
    }

    /**
     * Binds nothing, so every card shows the inflated post_preview_card layout.
     */
    @Override
    public void onBindViewHolder(PostPreviewHoldre holder, int position) {
    }

    @Override
    public PostPreviewHoldre onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.post_preview_card, parent, false);
        return new PostPreviewHoldre(itemView);
    }
}
