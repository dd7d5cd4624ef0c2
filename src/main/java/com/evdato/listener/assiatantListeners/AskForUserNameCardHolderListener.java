/*
 * Opens the assistant login screen in sign-up mode when the card is clicked, and the result comes
 * back to the assistant activity.
 */
package com.evdato.listener.assiatantListeners;

import android.content.Intent;
import android.view.View;

import com.evdato.activity.assistant.AssistantActivity;
import com.evdato.activity.assistant.AssistantLoginActivity;

public class AskForUserNameCardHolderListener implements View.OnClickListener {
    private AssistantActivity activity;

    public AskForUserNameCardHolderListener(AssistantActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, AssistantLoginActivity.class);
        intent.putExtra("type","signup");
        // The request code lets the activity's onActivityResult tell this sign-up result apart
        // from other screens it launched.
        activity.startActivityForResult(intent, AssistantActivity.REQUEST_SIGNUP_ACTIVITY);
    }
}
