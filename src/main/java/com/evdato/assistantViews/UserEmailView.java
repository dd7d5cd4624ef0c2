/*
 * Collects an e-mail address in the assistant's bottom area and sends it with UserEmailRequest,
 * together with the userToken saved in Preferences. The request calls back into
 * onUserEmailCallbackResponse or onUserEmailCallbackError. The progress bar stays visible from the
 * send until one of those callbacks runs, and only the success path removes the view and moves the
 * script on.
 */
package com.evdato.assistantViews;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.evdato.R;
import com.evdato.activity.assistant.AssistantActivity;
import com.evdato.network.okHttp.requests.assistant.UserEmailRequest;
import com.evdato.utils.Preferences;

import org.json.JSONObject;

/**
 * Chat step 6: asks for the e-mail address, saves it for the signed-up user, then lets the script
 * go on.
 */
public class UserEmailView implements View.OnClickListener {
    private AssistantActivity activity;
    private View userEmailView;
    private EditText etAssistantUserEmail;

    public UserEmailView(AssistantActivity activity) {
        this.activity = activity;
        userEmailView = LayoutInflater.from(activity).inflate(R.layout.assistant_view_user_email, activity.llBottomView, false);
        etAssistantUserEmail = userEmailView.findViewById(R.id.etAssistantUserEmail);
        ImageView ivAssistantUserEmailSend = userEmailView.findViewById(R.id.ivAssistantUserEmailSend);
        ivAssistantUserEmailSend.setOnClickListener(this);
        activity.llBottomView.addView(userEmailView);
    }

    @Override
    public void onClick(View view) {
        // trim() means input made only of spaces counts as empty.
        String email = etAssistantUserEmail.getText().toString().trim();
        String userToken = new Preferences(activity).getPreferences().getString("userToken", null);
        // A missing token (nothing saved under "userToken") shows the same e-mail prompt as an
        // empty field.
        if (email.equals("") || userToken == null) {
            Toast.makeText(activity, "Please give your email", Toast.LENGTH_SHORT).show();
            return;
        }
        activity.pbAssistant.setVisibility(View.VISIBLE);
        new UserEmailRequest(this, activity).send(email, userToken);
    }

    /**
     * The response data is not read; any success simply ends this step.
     */
    public void onUserEmailCallbackResponse(JSONObject data) {
        activity.pbAssistant.setVisibility(View.GONE);
        activity.llBottomView.removeView(userEmailView);
        activity.sendMessagesToAdapter();
    }

    /**
     * The view stays in place after an error, so the user can tap send again with the same or an
     * edited address.
     */
    public void onUserEmailCallbackError(String err) {
        activity.pbAssistant.setVisibility(View.GONE);
        Toast.makeText(activity, "Network error " + err, Toast.LENGTH_SHORT).show();
    }
}
