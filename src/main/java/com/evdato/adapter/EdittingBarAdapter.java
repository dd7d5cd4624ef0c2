/*
 * Fills the editing bar of PostEditorActivity from a list of EditingBarCard models. Each card
 * supplies the bitmap and label shown, and its int type is given, with the activity, to the
 * EditingBarItemClickListener set on that row.
 */
package com.evdato.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evdato.R;
import com.evdato.activity.postSection.PostEditorActivity;
import com.evdato.holder.EditingBarItemHolder;
import com.evdato.listener.editorListeners.editingBarListener.EditingBarItemClickListener;
import com.evdato.model.editBar.EditingBarCard;

import java.util.List;

public class EdittingBarAdapter extends RecyclerView.Adapter<EditingBarItemHolder> {

    private static String TAG = "EdittingBarAdapter";

    private PostEditorActivity activity;
    private List<EditingBarCard> editingBarCardList;
    /**
     * Public, and replaced on every bind, so it holds only the listener of whichever row was bound
     * last, not one per row.
     */
    public EditingBarItemClickListener editingBarItemClickListener;

    public EdittingBarAdapter(PostEditorActivity activity, List<EditingBarCard> editingBarCardList) {
        this.editingBarCardList = editingBarCardList;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return editingBarCardList.size();
    }

    @Override
    public void onBindViewHolder(EditingBarItemHolder holder, int i) {
        EditingBarCard editingBarCard = editingBarCardList.get(i);
        holder.ivEditingBarCardImage.setImageBitmap(editingBarCard.getEditingBarCardImage());
        holder.tvEditingBarCardText.setText(editingBarCard.getEditingBarCardText());
        int type = editingBarCard.getType();
        // Each bind makes its own listener carrying this card's type, so a recycled row responds
        // as the card now shown in it.
        editingBarItemClickListener = new EditingBarItemClickListener(activity, type);
        holder.editingBarItemCard.setOnClickListener(editingBarItemClickListener);
    }

    @Override
    public EditingBarItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root the inflater drops the card root's layout_ attributes, and the
        // RecyclerView's layout manager supplies default params.
        View itemView = LayoutInflater.from(activity).inflate(R.layout.editting_bar_layout, null);
        return new EditingBarItemHolder(itemView);
    }
}
