/*
 * Adds a name input row to the activity's bottom bar as soon as it is built, and a tap on its send
 * icon posts the trimmed name through UserNameRequest, which is handed this object. The tapped
 * name waits in userName until the request ends. On success the row is removed and the chat goes
 * on; on error the row stays so the user can try again.
 */
package com.evdato.assistantViews;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.evdato.R;
import com.evdato.activity.assistant.AssistantActivity;
import com.evdato.network.okHttp.requests.assistant.UserNameRequest;
import com.evdato.utils.Preferences;

import org.json.JSONObject;

/**
 * Chat step 5: asks what to call the user, saves the name on the server and in the "userName"
 * preference that the next greeting reads, then lets the script go on.
 */
public class UserNameView implements View.OnClickListener {
    private AssistantActivity activity;
    private View userNameView;
    private EditText etAssistantUserName;
    private String userName;

    public UserNameView(AssistantActivity activity) {
        this.activity = activity;
        // Inflated with the bar as parent but not attached, so the row gets the bar's layout
        // params; it is added to the bar once, below.
        userNameView = LayoutInflater.from(activity).inflate(R.layout.assistant_view_user_name, activity.llBottomView, false);
        etAssistantUserName = userNameView.findViewById(R.id.etAssistantUserName);
        ImageView ivAssistantUserNameSend = userNameView.findViewById(R.id.ivAssistantUserNameSend);
        ivAssistantUserNameSend.setOnClickListener(this);
        activity.llBottomView.addView(userNameView);
    }

    @Override
    public void onClick(View view) {
        userName = etAssistantUserName.getText().toString().trim();
        // Trimming first means a name made only of spaces is refused here too.
        if (userName.equals("")) {
            Toast.makeText(activity, "Please tell me your name", Toast.LENGTH_SHORT).show();
            return;
        }
        activity.pbAssistant.setVisibility(View.VISIBLE);
        new UserNameRequest(this, activity).send(userName);
    }

    public void onUserNameCallbackResponse(JSONObject data) {
        // Saves the name from the last tap; data itself is not read.
        new Preferences(activity).getEditor().putString("userName", userName).apply();
        activity.pbAssistant.setVisibility(View.GONE);
        activity.llBottomView.removeView(userNameView);
        activity.sendMessagesToAdapter();
    }

    public void onUserNameCallbackError(String err) {
        activity.pbAssistant.setVisibility(View.GONE);
        Toast.makeText(activity, "Network error " + err, Toast.LENGTH_SHORT).show();
    }
}
