/*
 * Inflates the sign-up button into the assistant's bottom area. A tap removes the button and calls
 * sendMessagesToAdapter, which moves the chat script to its next messages.
 */
package com.evdato.assistantViews;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.evdato.R;
import com.evdato.activity.assistant.AssistantActivity;

/**
 * Chat step 3: a "Sign me up" button that removes itself and lets the script go on.
 */
public class SignupView implements View.OnClickListener {
    private AssistantActivity activity;
    private View signupView;

    public SignupView(AssistantActivity activity) {
        this.activity = activity;
        signupView = LayoutInflater.from(activity).inflate(R.layout.assistant_view_signup, activity.llBottomView, false);
        Button btAssistantSignMeUp = signupView.findViewById(R.id.btAssistantSignMeUp);
        btAssistantSignMeUp.setOnClickListener(this);
        activity.llBottomView.addView(signupView);
    }

    @Override
    public void onClick(View view) {
        // The button is removed before the script continues, so it cannot be tapped a second time
        // for the same step.
        activity.llBottomView.removeView(signupView);
        activity.sendMessagesToAdapter();
    }
}
