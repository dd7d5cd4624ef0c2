/*
 * Inflates one confirm button into the assistant's bottom area. A tap removes the button and calls
 * sendMessagesToAdapter so the chat script continues to its next messages.
 */
package com.evdato.assistantViews;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.evdato.R;
import com.evdato.activity.assistant.AssistantActivity;

/**
 * Chat step 4: one confirm button that removes itself and lets the script go on.
 */
public class SureGoAhead implements View.OnClickListener {
    private AssistantActivity activity;
    private View sureGoAheadView;

    public SureGoAhead(AssistantActivity activity) {
        this.activity = activity;
        sureGoAheadView = LayoutInflater.from(activity).inflate(R.layout.assistant_view_sure_go_ahead, activity.llBottomView, false);
        Button btAssistantSureGoAhead = sureGoAheadView.findViewById(R.id.btAssistantSureGoAhead);
        btAssistantSureGoAhead.setOnClickListener(this);
        activity.llBottomView.addView(sureGoAheadView);
    }

    @Override
    public void onClick(View view) {
        // The view is removed first so the confirm step can only advance the script once.
        activity.llBottomView.removeView(sureGoAheadView);
        activity.sendMessagesToAdapter();
    }
}
