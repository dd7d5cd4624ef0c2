/*
 * Inflates two buttons into the activity's bottom bar when built, and the row stays there. A tap
 * starts one of two profile screens, each with its own request code, which is how
 * AssistantActivity tells the two results apart.
 */
package com.evdato.assistantViews;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.evdato.R;
import com.evdato.activity.assistant.AssistantActivity;
import com.evdato.activity.assistant.AssistantCompanyProfileActivity;
import com.evdato.activity.assistant.AssistantIndividualProfileActivity;

/**
 * Chat step 9: Individual or Business. Each opens its profile screen for a result; AssistantActivity
 * removes this view when that result comes back.
 */
public class UserTypeView implements View.OnClickListener {
    private AssistantActivity activity;
    private View userTypeView;

    public UserTypeView(AssistantActivity activity) {
        this.activity = activity;
        // Not attached at inflate time, so the addView below gives the row its only parent.
        userTypeView = LayoutInflater.from(activity).inflate(R.layout.assistant_view_user_type, activity.llBottomView, false);
        Button btAssistantIndividualUser = userTypeView.findViewById(R.id.btAssistantIndividualUser);
        Button btAssistantBusinessUser = userTypeView.findViewById(R.id.btAssistantBusinessUser);
        btAssistantIndividualUser.setOnClickListener(this);
        btAssistantBusinessUser.setOnClickListener(this);
        activity.llBottomView.addView(userTypeView);
    }

    /**
     * Hands out the inflated row, which the activity needs in order to remove it from the bar.
     */
    public View getUserType() {
        return userTypeView;
    }

    @Override
    public void onClick(View view) {
        // Only the two button ids are handled; a click from any other view falls through and does
        // nothing.
        switch (view.getId()) {
            case R.id.btAssistantIndividualUser:
                // Type 202 hides Skip, which would leave the chat, and returns result 202.
                activity.startActivityForResult(new Intent(activity, AssistantIndividualProfileActivity.class)
                        .putExtra("type", 202), AssistantActivity.REQUEST_INDIVIDUAL_PROFILE_ACTIVITY);
                break;
            case R.id.btAssistantBusinessUser:
                // Unlike the individual screen, this one is sent no type extra.
                activity.startActivityForResult(new Intent(activity, AssistantCompanyProfileActivity.class),
                        AssistantActivity.REQUEST_COMPANY_PROFILE_ACTIVITY);
                break;
        }
    }
}
