/*
 * Adds a single button to the assistant's bottom area. A tap removes the button and starts
 * AssistantInterestSelectionActivity for a result under REQUEST_KEYWORD_SELECTION_ACTIVITY. Unlike
 * the other step views, it does not call sendMessagesToAdapter itself, so the script waits until
 * that result comes back to AssistantActivity.
 */
package com.evdato.assistantViews;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.evdato.R;
import com.evdato.activity.assistant.AssistantActivity;
import com.evdato.activity.assistant.AssistantInterestSelectionActivity;

/**
 * Chat step 11: opens keyword selection; its result 204 lets the script go on.
 */
public class InterestSelectionView implements View.OnClickListener {
    private AssistantActivity activity;
    private View interestSelectionView;

    public InterestSelectionView(AssistantActivity activity) {
        this.activity = activity;
        // The bottom area is passed as parent only for layout params; the view is attached by the
        // explicit addView below.
        interestSelectionView = LayoutInflater.from(activity).inflate(R.layout.assistant_view_interest_selection, activity.llBottomView, false);
        Button btAssistantSelectInterests = interestSelectionView.findViewById(R.id.btAssistantSelectInterests);
        btAssistantSelectInterests.setOnClickListener(this);
        activity.llBottomView.addView(interestSelectionView);
    }

    @Override
    public void onClick(View view) {
        // AssistantActivity does not remove this view itself.
        activity.llBottomView.removeView(interestSelectionView);
        // The "type" extra set to "assistantActivityCall" tells the selection screen that the
        // assistant started it.
        activity.startActivityForResult(new Intent(activity, AssistantInterestSelectionActivity.class)
                .putExtra("type", "assistantActivityCall"), AssistantActivity.REQUEST_KEYWORD_SELECTION_ACTIVITY);
    }
}
