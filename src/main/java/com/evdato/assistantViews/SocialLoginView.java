/*
 * Shows a link-accounts button and a "later" text in the assistant's bottom area, both handled by
 * one listener, and also hands the view to AssistantActivity so that the activity can remove it as
 * well. Either tap removes the view and calls sendMessagesToAdapter to continue the script.
 */
package com.evdato.assistantViews;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evdato.R;
import com.evdato.activity.assistant.AssistantActivity;
import com.evdato.activity.assistant.SocialPlateformContainerActivity;

/**
 * Chat step 7: offers to link the social accounts now or later. Either way it removes itself and
 * lets the script go on.
 */
public class SocialLoginView implements View.OnClickListener {
    private AssistantActivity activity;
    private View socialLoginView;

    public SocialLoginView(AssistantActivity activity) {
        this.activity = activity;
        socialLoginView = LayoutInflater.from(activity).inflate(R.layout.assistant_view_social_login, activity.llBottomView, false);
        Button btAssistantLinkSocialAccounts = socialLoginView.findViewById(R.id.btAssistantLinkSocialAccounts);
        TextView tvAssistantSocialLoginLater = socialLoginView.findViewById(R.id.tvAssistantSocialLoginLater);
        btAssistantLinkSocialAccounts.setOnClickListener(this);
        tvAssistantSocialLoginLater.setOnClickListener(this);
        activity.llBottomView.addView(socialLoginView);
        // Gives AssistantActivity its own reference to this view, so it can remove the view
        // outside this click handler.
        activity.setSocialLoginRemovableView(socialLoginView);
    }

    @Override
    public void onClick(View view) {
        // Only the link button opens SocialPlateformContainerActivity, and it is started without a
        // result, so the script below continues straight away rather than after the accounts are
        // linked.
        if (view.getId() == R.id.btAssistantLinkSocialAccounts)
            activity.startActivity(new Intent(activity, SocialPlateformContainerActivity.class));
        activity.llBottomView.removeView(socialLoginView);
        activity.sendMessagesToAdapter();
    }
}
