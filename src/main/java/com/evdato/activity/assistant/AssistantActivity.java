/*
 * Runs a scripted onboarding chat: entries from a message list are fed one at a time into a
 * RecyclerView. Some entries become chat rows, some open input views or other screens, and some
 * pause the script. sendMessagesToAdapter drives everything by walking the field position forward,
 * recursing until it reaches an entry that waits; onActivityResult or the timed break resumes it.
 * After each live step the position is saved to preferences, so a relaunch replays earlier rows
 * through checkForSavedMessagesList before continuing live. A stored checkpointedActivity equal to
 * HOME_ACTIVITY skips the chat entirely.
 */
package com.evdato.activity.assistant;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.evdato.R;
import com.evdato.adapter.assistantAdapter.AssistantAdapter;
import com.evdato.assistantViews.InterestSelectionView;
import com.evdato.assistantViews.SignupView;
import com.evdato.assistantViews.SocialLoginView;
import com.evdato.assistantViews.SureGoAhead;
import com.evdato.assistantViews.UserEmailView;
import com.evdato.assistantViews.UserNameView;
import com.evdato.assistantViews.UserTypeView;
import com.evdato.instagramLogin.InstagramApp;
import com.evdato.model.assistantModel.AssistantMessage;
import com.evdato.model.assistantModel.AssistantMessagesList;
import com.evdato.utils.Preferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AssistantActivity extends Activity {
    private static final String TAG = "AssistantActivity";
    /**
     * These codes serve both as request codes and as result codes: onActivityResult branches on
     * resultCode, so a child screen must call setResult with one of them for the script to react.
     */
    public static final int REQUEST_SIGNUP_ACTIVITY = 201;
    public static final int REQUEST_COMPANY_PROFILE_ACTIVITY = 202;
    public static final int REQUEST_INDIVIDUAL_PROFILE_ACTIVITY = 203;
    public static final int REQUEST_KEYWORD_SELECTION_ACTIVITY = 204;
    public static final int REQUEST_SOCIAL_PLATEFORM_ACTIVITY = 205;
    public static final int REQUEST_LOGIN_ACTIVITY = 301;
    /**
     * Compared against the stored "checkpointedActivity" value in onCreate, where only
     * HOME_ACTIVITY is checked.
     */
    public static final int INTEREST_SELECTION_ACTIVITY = 0;
    public static final int HOME_ACTIVITY = 1;

    private RecyclerView rvChatLayout;
    public LinearLayout llBottomView;
    public ProgressBar pbAssistant;
    /**
     * Full script as loaded in onCreate; position indexes into it.
     */
    public List<AssistantMessage> assistantMessageListFinal;
    /**
     * Rows actually on screen; the adapter is built on this list, so every add or remove is
     * followed by notifyDataSetChanged.
     */
    public List<AssistantMessage> assistantMessageList;
    private Handler handler;
    private AssistantAdapter assistantAdapter;
    private LinearLayoutManager linearLayoutManager;
    private UserTypeView userTypeView;
    /**
     * Index of the next script entry to handle, advanced by sendMessagesToAdapter, the break
     * helpers and the replay path.
     */
    private int position = 0;
    private InstagramApp instagramApp;
    private HashMap<String, String> userInfoHashmap = new HashMap<String, String>();
    private Preferences preferences;
    /**
     * Read once in onCreate; while position is below checkpointPosition, entries are replayed
     * rather than run live.
     */
    private boolean isCheckpointSaved;
    private int checkpointPosition;
    private View socialLoginView;

    /**
     * Toasts for every message whose what is not WHAT_FINALIZE; returning false lets the Handler's
     * own handleMessage run as well.
     */
    private Handler instaHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if(msg.what != InstagramApp.WHAT_FINALIZE)
                Toast.makeText(AssistantActivity.this, "Check your network.", Toast.LENGTH_SHORT).show();
            return false;
        }
    });


    /**
     * Resumes the script when a child screen finishes, and ignores results that carry no data. For
     * REQUEST_SIGNUP_ACTIVITY the if guards only the sendMessagesToAdapter call, so the script
     * advances on the first signup only; the flag is then set true regardless, which makes later
     * signup results a no-op. Company and individual results first remove the user-type view that
     * case 9 created from llBottomView.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(data != null) {
            switch (resultCode){
                case REQUEST_SIGNUP_ACTIVITY:
                    if(!preferences.getPreferences().getBoolean("isUserSignedUp", false))
                    sendMessagesToAdapter();
                    preferences.getEditor().putBoolean("isUserSignedUp" , true).apply();
                    break;

                // Login leaves the chat: home is opened with CLEAR_TOP and this screen finishes
                // without touching the checkpoint.
                case REQUEST_LOGIN_ACTIVITY:
                    Intent intent = new Intent(getApplicationContext(), AssistantFirstBuildHomeActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                    break;

                case REQUEST_COMPANY_PROFILE_ACTIVITY:
                        llBottomView.removeView(userTypeView.getUserType());
                        sendMessagesToAdapter();
                    break;

                case REQUEST_INDIVIDUAL_PROFILE_ACTIVITY:
                        llBottomView.removeView(userTypeView.getUserType());
                        sendMessagesToAdapter();
                    break;

                case REQUEST_KEYWORD_SELECTION_ACTIVITY:
                    sendMessagesToAdapter();
                    break;

                // A social platform result does nothing here.
                case REQUEST_SOCIAL_PLATEFORM_ACTIVITY:

                    break;
            }
        }
    }

    /**
     * The adapter and layout manager are wired before any message is pushed, since
     * sendMessagesToAdapter notifies the adapter at once. stackFromEnd keeps the newest rows at
     * the bottom.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_assistant);

        rvChatLayout = findViewById(R.id.rvChatLayout);
        llBottomView = findViewById(R.id.llBottomView);
        pbAssistant = findViewById(R.id.pbAssistant);

        assistantMessageListFinal = new ArrayList<>();
        assistantMessageList = new ArrayList<>();
        handler = new Handler();

        assistantAdapter = new AssistantAdapter(this, assistantMessageList);
        rvChatLayout.setAdapter(assistantAdapter);

        linearLayoutManager = new LinearLayoutManager(AssistantActivity.this);
        linearLayoutManager.setStackFromEnd(true);
        rvChatLayout.setLayoutManager(linearLayoutManager);

        preferences = new Preferences(this);
        isCheckpointSaved = preferences.getPreferences().getBoolean("isCheckpointSaved", false);

        checkpointPosition = preferences.getPreferences().getInt("checkpointPosition", 0);

        // The default 5 matches neither INTEREST_SELECTION_ACTIVITY nor HOME_ACTIVITY, so with no
        // stored value the chat runs from its checkpoint.
        if(preferences.getPreferences().getInt("checkpointedActivity", 5) == HOME_ACTIVITY){
            startActivity(new Intent(AssistantActivity.this, AssistantFirstBuildHomeActivity.class));
            finish();
        }

        else {
            assistantMessageListFinal = new AssistantMessagesList(AssistantActivity.this).getAssistantMessageList();
            sendMessagesToAdapter();
        }

        Log.d(TAG, "onCreate PushNotificationToken: " +  preferences.getPreferences().getString("refreshedToken", null));
    }

    /**
     * Handles the entry at position. For types 0, 1 and 12, and for entries already shown, it
     * recurses to the next entry at once, so a run of such entries is pushed in one call. Types 2
     * and 13 advance through the break helpers, and type 8 advances position but stops. The view
     * types 3, 4, 5, 6, 7, 9 and 11 mark the entry shown and stop without advancing, so the next
     * call lands on the same entry, sees isShown and steps past it. Position must stay below the
     * list size, since get throws past the end.
     */
    public void sendMessagesToAdapter() {

        AssistantMessage assistantMessage = assistantMessageListFinal.get(position);

        // Replay mode: before the saved checkpoint, entries go through checkForSavedMessagesList
        // instead of running, and no checkpoint is written.
        if(isCheckpointSaved && position < checkpointPosition)
            checkForSavedMessagesList(assistantMessage);

        else if(assistantMessage.isShown)
        {
            position++;
            sendMessagesToAdapter();
        }

        else {

            switch (assistantMessage.getType()) {

                case 2:
                    assistantMessageList.add(assistantMessage);
                    assistantAdapter.notifyDataSetChanged();
                    rvChatLayout.smoothScrollToPosition(position);
                    twoSecBreak(assistantMessage);
                    break;

                case 0:

                    // Only the entry at index 12 gets the stored userName spliced in, with "user"
                    // as the fallback.
                    if (position == 12)
                        assistantMessage.setMessage("Alright " + preferences.getPreferences().getString("userName", "user") + " , Let's create your account!  \uD83D\uDE0E");

                    assistantMessageList.add(assistantMessage);
                    assistantAdapter.notifyDataSetChanged();
                    rvChatLayout.smoothScrollToPosition(position);
                    position++;
                    sendMessagesToAdapter();
                    break;

                case 1:
                    assistantMessageList.add(assistantMessage);
                    assistantAdapter.notifyDataSetChanged();
                    rvChatLayout.smoothScrollToPosition(position);
                    position++;
                    sendMessagesToAdapter();
                    break;

                case 13:
                    assistantMessageList.add(assistantMessage);
                    assistantAdapter.notifyDataSetChanged();
                    rvChatLayout.smoothScrollToPosition(position);
                    zeroSecBreak(assistantMessage);
                    break;

                case 8:
                    assistantMessageList.add(assistantMessage);
                    assistantAdapter.notifyDataSetChanged();
                    rvChatLayout.smoothScrollToPosition(position);
                    position++;
                    break;

                case 12:
                    // The interest screen is launched but the script does not wait: position moves
                    // on and the next entries run straight away. Its
                    // REQUEST_KEYWORD_SELECTION_ACTIVITY result later calls sendMessagesToAdapter
                    // again.
                    startActivityForResult(new Intent(AssistantActivity.this, AssistantInterestSelectionActivity.class).putExtra("type", "assistantActivityCall"), REQUEST_KEYWORD_SELECTION_ACTIVITY);
                    position++;
                    sendMessagesToAdapter();
                    break;

                // Ends the chat without advancing position, so the checkpoint saved below still
                // points at this entry.
                case 10:
                    startActivity(new Intent(AssistantActivity.this, SocialPlateformContainerActivity.class));
                    finish();
                    break;

                case 3:
                    new SignupView(this);
                    assistantMessage.setShown(true);
                    break;

                case 4:
                    new SureGoAhead(this);
                    assistantMessage.setShown(true);
                    break;

                case 5:
                    new UserNameView(this);
                    assistantMessage.setShown(true);
                    break;

                case 6:
                    new UserEmailView(this);
                    assistantMessage.setShown(true);
                    break;

                case 7:
                    new SocialLoginView(AssistantActivity.this);
                    assistantMessage.setShown(true);
                    break;

                case 9:
                    userTypeView = new UserTypeView(this);
                    assistantMessage.setShown(true);
                    break;

                case 11:
                    new InterestSelectionView(this);
                    assistantMessage.setShown(true);
                    break;
            }

            Log.d(TAG, "AssistentMessagesList positionToBeSaved: " + position);
            // The checkpoint is saved after every live step. Because position is a field, the
            // outer frames of a recursive run write the same final value the innermost frame
            // already wrote. Example: type 1 entries at 3 and 4 followed by a view entry at 5
            // leave checkpointPosition at 5.
            preferences.getEditor().putInt("checkpointPosition", position).putBoolean("isCheckpointSaved", true).apply();
        }
    }

    /**
     * The removal and the advance run on the UI thread because they touch the adapter.
     */
    private void twoSecBreak(final AssistantMessage assistantMessage){

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        assistantMessageList.remove(assistantMessage);
                        assistantAdapter.notifyDataSetChanged();
                        position++;
                        sendMessagesToAdapter();
                    }
                });
            }
        };
        // The row added by case 2 stays visible for 2000 ms before it is removed and the script
        // moves to the next entry.
        handler.postDelayed(runnable, 2000);
    }

    @Override
    protected void onDestroy() {
        // A timed message still pending must not run the script on a finished screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Type 13 rows are removed in the same pass that added them, so they never stay in the list,
     * and the script moves on immediately.
     */
    private void zeroSecBreak(AssistantMessage assistantMessage){
        assistantMessageList.remove(assistantMessage);
        assistantAdapter.notifyDataSetChanged();
        position++;
        sendMessagesToAdapter();
    }

    /**
     * Replays a saved entry during resume. Types 0 and 1 are re-added and the walk continues. Type
     * 8 is re-added, but the walk continues only once "isUserSignedUp" is true; otherwise it stops
     * there, as the live case does. Every other type is skipped without being shown. Example: with
     * checkpoint 6, a type 8 at index 4 and no signup flag, replay stops after index 4 with
     * position at 5.
     */
    private void checkForSavedMessagesList(AssistantMessage assistantMessage){
        if(assistantMessage.getType() == 1){
                assistantMessageList.add(assistantMessage);
                assistantAdapter.notifyDataSetChanged();
                rvChatLayout.smoothScrollToPosition(position);
                position++;
                sendMessagesToAdapter();
            }
            else if(assistantMessage.getType() == 0){
            assistantMessageList.add(assistantMessage);
            assistantAdapter.notifyDataSetChanged();
                rvChatLayout.smoothScrollToPosition(position);
                position++;
                sendMessagesToAdapter();
        }
            else if(assistantMessage.getType() == 8){
            assistantMessageList.add(assistantMessage);
            assistantAdapter.notifyDataSetChanged();
                rvChatLayout.smoothScrollToPosition(position);
                position++;
                if(preferences.getPreferences().getBoolean("isUserSignedUp", false))
                sendMessagesToAdapter();
        }
            else {
                position++;
                sendMessagesToAdapter();
            }
    }

    /**
     * Stores the given view, replacing any earlier one.
     */
    public void setSocialLoginRemovableView(View view){
        socialLoginView = view;
    }

}
