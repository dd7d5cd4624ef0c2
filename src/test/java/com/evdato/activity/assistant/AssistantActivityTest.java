/*
 * Drives the assistant chat under Robolectric from its greeting to the social screen, answering
 * each prompt as a user would. Each child screen is built from the intent the chat started, and
 * its result is handed back to the chat. chatUntil advances the main looper in 500 ms steps so the
 * chat's timed messages appear. shows watches the bottom bar for the next input. Other tests seed
 * the checkpoint preferences before building the chat, then check how far it replays or whether it
 * skips straight to home.
 */
package com.evdato.activity.assistant;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.evdato.R;
import com.evdato.StandIn;
import com.evdato.StartApp;
import com.evdato.utils.Preferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The scripted chat, from its first message to the social-accounts screen, and its checkpoint. */
@RunWith(RobolectricTestRunner.class)
public class AssistantActivityTest {
    private Preferences preferences;

    @Before
    public void setUp() throws Exception {
        StandIn.server();
        // The same Preferences the app uses, so tests can seed flags before a chat is built and
        // read back the flags it writes.
        preferences = new Preferences(RuntimeEnvironment.getApplication());
    }

    /** Runs the main looper, its clock included (the chat pauses 2 s between messages), until the condition holds. */
    static void chatUntil(final Callable<Boolean> condition) throws Exception {
        StandIn.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Each poll moves the clock 500 ms, so a 2 s pause between messages takes four
                // polls.
                ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
                return condition.call();
            }
        });
    }

    private static Callable<Boolean> shows(final AssistantActivity chat, final int viewId) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The chat puts its input controls into llBottomView, so a view id showing up
                // there means the chat now waits for that answer.
                return chat.llBottomView.findViewById(viewId) != null;
            }
        };
    }

    private static String lastMessage(AssistantActivity chat) {
        // The newest message is the last entry in the list.
        return chat.assistantMessageList.get(chat.assistantMessageList.size() - 1).getMessage();
    }

    /** Hands a screen's result back to the chat, as the system does when that screen finishes. */
    private static void returnResult(AssistantActivity chat, Intent started, ShadowActivity child) {
        // Replays the result code and intent the child set against the intent the chat started,
        // which is how the chat matches the answer to its request.
        shadowOf(chat).receiveResult(started, child.getResultCode(), child.getResultIntent());
    }

    @Test
    public void chatRunsFromGreetingThroughSignUpUserTypeAndInterestsToSocialAccounts() throws Exception {
        // The push token is delivered first, as at a first start, before the chat's sign-up runs.
        StartApp.deliverPushToken();
        final AssistantActivity chat = Robolectric.buildActivity(AssistantActivity.class).setup().get();
        assertEquals("Hey! \uD83D\uDE42", chat.assistantMessageList.get(0).getMessage());

        chatUntil(shows(chat, R.id.btAssistantSignMeUp));
        chat.findViewById(R.id.btAssistantSignMeUp).performClick();

        chatUntil(shows(chat, R.id.etAssistantUserName));
        ((EditText) chat.findViewById(R.id.etAssistantUserName)).setText("Chatty Ann");
        chat.findViewById(R.id.ivAssistantUserNameSend).performClick();

        // After the name, the sign-up card: tapping it opens sign-up for a result.
        chatUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Type 8 marks the sign-up card; the message just before it is the assistant's
                // reply that names the user.
                return chat.assistantMessageList.get(chat.assistantMessageList.size() - 1).getType() == 8;
            }
        });
        assertEquals("Alright Chatty Ann , Let's create your account!  \uD83D\uDE0E",
                chat.assistantMessageList.get(chat.assistantMessageList.size() - 2).getMessage());
        RecyclerView rvChat = chat.findViewById(R.id.rvChatLayout);
        // Idling lets the RecyclerView lay out the new card, so findViewHolderForAdapterPosition
        // can return its holder.
        ShadowLooper.idleMainLooper();
        rvChat.findViewHolderForAdapterPosition(chat.assistantMessageList.size() - 1).itemView
                .findViewById(R.id.llAskForUsernameCard).performClick();
        ShadowActivity.IntentForResult signUp = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(AssistantLoginActivity.class.getName(), signUp.intent.getComponent().getClassName());
        // Started for a result with REQUEST_SIGNUP_ACTIVITY, the code the chat uses to recognise
        // the answer.
        assertEquals(AssistantActivity.REQUEST_SIGNUP_ACTIVITY, signUp.requestCode);

        final AssistantLoginActivity login = Robolectric.buildActivity(AssistantLoginActivity.class, signUp.intent).setup().get();
        // Sets the chat as the caller, as if the chat had started this screen for a result.
        shadowOf(login).setCallingActivity(chat.getComponentName());
        ((EditText) login.findViewById(R.id.etUniqueUserName)).setText("chatty_ann");
        ((EditText) login.findViewById(R.id.etUserEmail)).setText("ann@chat.example");
        ((EditText) login.findViewById(R.id.etUserPassword)).setText("secret12");
        login.findViewById(R.id.btCreateUserNameDone).performClick();
        chatUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
        // The login screen reports success with the same number as the request code.
        assertEquals(AssistantActivity.REQUEST_SIGNUP_ACTIVITY, shadowOf(login).getResultCode());
        returnResult(chat, signUp.intent, shadowOf(login));
        // Taking the result makes the chat store isUserSignedUp as true.
        assertTrue(preferences.getPreferences().getBoolean("isUserSignedUp", false));

        chatUntil(shows(chat, R.id.btAssistantIndividualUser));
        chat.findViewById(R.id.btAssistantIndividualUser).performClick();
        ShadowActivity.IntentForResult userType = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(AssistantIndividualProfileActivity.class.getName(), userType.intent.getComponent().getClassName());
        assertEquals(202, userType.intent.getIntExtra("type", 0));
        // The individual profile answers a chat (type 202) with result 202 once the user type is saved.
        shadowOf(chat).receiveResult(userType.intent, 202, new Intent());
        // Once the result is taken, the user-type buttons are gone from the bottom bar.
        assertEquals(null, chat.llBottomView.findViewById(R.id.btAssistantIndividualUser));

        chatUntil(shows(chat, R.id.btAssistantSelectInterests));
        chat.findViewById(R.id.btAssistantSelectInterests).performClick();
        ShadowActivity.IntentForResult interests = shadowOf(chat).getNextStartedActivityForResult();
        // This string extra tells the interest screen that the chat opened it.
        assertEquals("assistantActivityCall", interests.intent.getStringExtra("type"));
        final AssistantInterestSelectionActivity selection =
                Robolectric.buildActivity(AssistantInterestSelectionActivity.class, interests.intent).setup().get();
        final RecyclerView rvKeywords = selection.findViewById(R.id.rvAssistantInterestSelection);
        // The adapter is set only later, so Next is pressed once it exists; no keyword is picked.
        StandIn.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rvKeywords.getAdapter() != null;
            }
        });
        selection.findViewById(R.id.tvAssistentInterestSelectionNext).performClick();
        StandIn.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return selection.isFinishing();
            }
        });
        returnResult(chat, interests.intent, shadowOf(selection));

        // With the interests returned, the chat posts its last message and finishes, starting the
        // social screen.
        chatUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return chat.isFinishing();
            }
        });
        assertEquals("\uD83D\uDC4D\uD83C\uDFFB Done!", lastMessage(chat));
        assertEquals(SocialPlateformContainerActivity.class.getName(),
                shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
    }

    private AssistantActivity chatResumedAt(int checkpointPosition, boolean signedUp) {
        // Seeds a saved checkpoint: the position picks where the replay resumes, and
        // isUserSignedUp decides whether the replay may pass the sign-up card.
        preferences.getEditor().putBoolean("isCheckpointSaved", true).putInt("checkpointPosition", checkpointPosition)
                .putBoolean("isUserSignedUp", signedUp).commit();
        return Robolectric.buildActivity(AssistantActivity.class).setup().get();
    }

    @Test
    public void chatResumesAtItsCheckpointAndWaitsAtTheCardUntilSignedUp() throws Exception {
        // Saved past the sign-up card: the messages so far come back at once, then the chat asks the user type.
        final AssistantActivity signedUp = chatResumedAt(15, true);
        // Index 6 of the replayed list is the sign-up card, type 8.
        assertEquals(8, signedUp.assistantMessageList.get(6).getType());
        chatUntil(shows(signedUp, R.id.btAssistantIndividualUser));
        assertEquals("Who are you using Markie for? \uD83D\uDE4C\uD83C\uDFFB", lastMessage(signedUp));

        // Not signed up yet: the replay stops at the sign-up card.
        AssistantActivity notSignedUp = chatResumedAt(15, false);
        // Ten seconds of looper time, far more than the pauses need, yet the list stays at 7
        // messages: the replay halts right after the card at index 6.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(7, notSignedUp.assistantMessageList.size());
        assertEquals(8, notSignedUp.assistantMessageList.get(6).getType());
        // No input is offered in the bottom bar while the card waits.
        assertEquals(0, notSignedUp.llBottomView.getChildCount());
    }

    @Test
    public void chatPassedOnceOpensHome() {
        // A checkpointedActivity of 1 marks the chat as passed, so the chat finishes at creation
        // and starts the first-build home.
        preferences.getEditor().putInt("checkpointedActivity", 1).commit();
        AssistantActivity chat = Robolectric.buildActivity(AssistantActivity.class).setup().get();
        assertTrue(chat.isFinishing());
        assertEquals(AssistantFirstBuildHomeActivity.class.getName(),
                shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
    }
}
