package com.evdato.adapter.assistantAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evdato.R;
import com.evdato.holder.assistantHolder.PostLocationHoldre;

/**
 * Shows a fixed 10 location rows on the location tag screen.
 */
public class PostLocationAdapter extends RecyclerView.Adapter<PostLocationHoldre> {

    private Context context;

    public PostLocationAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return 10;
    }

    /**
     * Binds nothing, so every row shows the inflated post_location_card layout.
     */
    @Override
    public void onBindViewHolder(PostLocationHoldre holder, int position) {
    }

    @Override
    public PostLocationHoldre onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.post_location_card, parent, false);
        return new PostLocationHoldre(itemView);
    }
}
