/*
 * Toggles one interest keyword card between selected and unselected on each click, restyling the
 * card and keeping a shared list of selected keyword strings in step. The Keyword object holds the
 * selection as a string flag. The list is owned by the caller, so every card listener built with
 * that same list adds to it and removes from it. After each toggle the next-button label is worked
 * out again from the list size.
 */
package com.evdato.listener.assiatantListeners;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdato.R;
import com.evdato.models.chatKeywordsModel.Keyword;

import java.util.List;

public class AssistantInterestCardListener implements View.OnClickListener {
    private static final String TAG = "AssistantInterestCardListener";
    private LinearLayout llAssistentInterestSelectionCardContainer;
    private TextView tvAssistentInterestSelectionCardContainerName;
    private TextView tvAssistentInterestSelectionCardContainerReach;
    private Keyword keyword;
    private int position;
    /**
     * Shared with the caller and the other card listeners, and changed in place.
     */
    private List<String> selectedKeywords;
    private TextView tvNext;

    public AssistantInterestCardListener(LinearLayout llAssistentInterestSelectionCardContainer, TextView tvAssistentInterestSelectionCardContainerName,
                                         TextView tvAssistentInterestSelectionCardContainerReach, Keyword keyword, int position,
                                         List<String> selectedKeywords, TextView tvNext) {
        this.llAssistentInterestSelectionCardContainer = llAssistentInterestSelectionCardContainer;
        this.tvAssistentInterestSelectionCardContainerName = tvAssistentInterestSelectionCardContainerName;
        this.tvAssistentInterestSelectionCardContainerReach = tvAssistentInterestSelectionCardContainerReach;
        this.keyword = keyword;
        this.position = position;
        this.selectedKeywords = selectedKeywords;
        this.tvNext = tvNext;
    }

    @Override
    public void onClick(View view) {
        // The position is only logged and plays no part in the toggle.
        Log.d(TAG, "onBindViewHolder clickedPositin: " + position);

        // Only the exact string "true" counts as selected, so any other value takes the select
        // branch.
        if (keyword.getIsSelected().equals("true")) {
            llAssistentInterestSelectionCardContainer.setBackgroundResource(R.color.cleanWhite);
            tvAssistentInterestSelectionCardContainerName.setTextColor(Color.BLACK);
            tvAssistentInterestSelectionCardContainerReach.setTextColor(Color.parseColor("#585656"));
            keyword.setIsSelected("false");
            // remove drops only the first matching entry, so a keyword that was added twice would
            // still be in the list once.
            selectedKeywords.remove(keyword.getKeyword());
        } else {
            llAssistentInterestSelectionCardContainer.setBackgroundResource(R.drawable.assistant_interest_selection_card_background);
            tvAssistentInterestSelectionCardContainerName.setTextColor(Color.WHITE);
            tvAssistentInterestSelectionCardContainerReach.setTextColor(Color.WHITE);
            keyword.setIsSelected("true");
            selectedKeywords.add(keyword.getKeyword());
        }

        // Example: selecting the first keyword makes the size 1 and shows "Next". Unselecting it
        // again drops the size to 0 and shows "Skip".
        if (selectedKeywords.size() == 0)
            tvNext.setText("Skip");
        else
            tvNext.setText("Next");
    }
}
