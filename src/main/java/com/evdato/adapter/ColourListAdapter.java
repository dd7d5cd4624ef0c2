/*
 * Shows the editor's used colours as a row of circles for PostEditorActivity. Each list entry is a
 * colour int drawn by the holder's circle view, and a click is handled by a UsedColourListListener
 * that gets the activity, the row's position and the whole list.
 */
package com.evdato.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evdato.R;
import com.evdato.activity.postSection.PostEditorActivity;
import com.evdato.holder.ColourListHolder;
import com.evdato.listener.editorListeners.usedColourListListener.UsedColourListListener;

import java.util.List;

public class ColourListAdapter extends RecyclerView.Adapter<ColourListHolder> {

    private PostEditorActivity activity;
    private List<Integer> usedColourList;

    public ColourListAdapter(PostEditorActivity activity, List<Integer> usedColourList) {
        this.activity = activity;
        this.usedColourList = usedColourList;
    }

    @Override
    public int getItemCount() {
        return usedColourList.size();
    }

    @Override
    public void onBindViewHolder(ColourListHolder holder, int position) {
        holder.circleView.setCircleColor(usedColourList.get(position));
        // A new listener is made on every bind, so a recycled holder is tied to its current
        // position and not to the one it showed before.
        UsedColourListListener usedColourListListener = new UsedColourListListener(activity, position, usedColourList);
        holder.circleView.setOnClickListener(usedColourListListener);
    }

    @Override
    public ColourListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.colour_list_card, null);
        return new ColourListHolder(itemView);
    }
}
