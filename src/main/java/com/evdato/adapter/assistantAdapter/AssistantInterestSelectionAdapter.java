/*
 * Shows keyword cards for picking interests and keeps a caller-owned list of selected keyword
 * strings in step with each keyword's selected flag. Binding styles a card as selected or not from
 * that flag and adds selected keywords to the shared list. It also gives each card a fresh
 * AssistantInterestCardListener holding the card's views, the keyword, its position, that same
 * list and the caller's tvNext view. Toggling on tap happens in that listener.
 */
package com.evdato.adapter.assistantAdapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdato.R;
import com.evdato.holder.assistantHolder.AssistantInterestSelectionCardHolder;
import com.evdato.listener.assiatantListeners.AssistantInterestCardListener;
import com.evdato.models.chatKeywordsModel.Keyword;

import java.util.List;

public class AssistantInterestSelectionAdapter extends RecyclerView.Adapter<AssistantInterestSelectionCardHolder> {

    private static final String TAG = "AssistantInterestSelectionAdapter";
    private List<Keyword> keywordList;
    private Context context;
    private TextView tvNext;
    /**
     * The same list object is handed to every card listener and is also added to during binding,
     * so it is shared state between adapter, listeners and caller.
     */
    private List<String> selectedKeywords;

    public AssistantInterestSelectionAdapter(Context context, List<Keyword> keywordList, List<String> selectedKeywords, TextView tvNext) {
        this.context = context;
        this.keywordList = keywordList;
        this.selectedKeywords = selectedKeywords;
        this.tvNext = tvNext;
    }

    @Override
    public int getItemCount() {
        return keywordList.size();
    }

    @Override
    public void onBindViewHolder(AssistantInterestSelectionCardHolder holder, final int position) {
        Keyword keyword = keywordList.get(position);
        Log.d(TAG, "onBindViewHolder: " + position);
        holder.tvCardContainerName.setText(keyword.getKeyword());
        // Every card shows the same fixed reach text whatever the keyword.
        holder.tvCardReach.setText("9K Post");
        // The flag is a string compared with "true", so only that exact value counts as selected;
        // equals on a null flag would throw.
        if (keyword.getIsSelected().equals("true")) {
            // A position is bound again each time its row scrolls back into view, so the contains
            // check keeps each keyword in the list at most once.
            if (!selectedKeywords.contains(keyword.getKeyword()))
                selectedKeywords.add(keyword.getKeyword());
            holder.llCardContainer.setBackgroundResource(R.drawable.assistant_interest_selection_card_background);
            holder.tvCardContainerName.setTextColor(Color.WHITE);
            holder.tvCardReach.setTextColor(Color.WHITE);
        } else {
            // Both branches set the background and both text colours because a recycled holder may
            // still carry the previous keyword's selected style.
            holder.llCardContainer.setBackgroundResource(R.color.cleanWhite);
            holder.tvCardContainerName.setTextColor(Color.BLACK);
            holder.tvCardReach.setTextColor(Color.parseColor("#585656"));
        }
        holder.llCardContainer.setOnClickListener(new AssistantInterestCardListener(holder.llCardContainer,
                holder.tvCardContainerName, holder.tvCardReach, keyword, position, selectedKeywords, tvNext));
    }

    @Override
    public AssistantInterestSelectionCardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View cardView = LayoutInflater.from(context).inflate(R.layout.assistant_interest_selection_card, parent, false);
        return new AssistantInterestSelectionCardHolder(cardView);

    }
}
