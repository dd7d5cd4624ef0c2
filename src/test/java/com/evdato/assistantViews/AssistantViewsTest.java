/*
 * Checks the assistant chat's input views by building AssistantActivity resumed from a saved
 * checkpoint and then using the view shown at its bottom. Before each test the server is set up
 * through StandIn and a Preferences instance is created, and chatAt writes the checkpoint keys
 * that the activity reads on creation. Most tests attach a view to a chat waiting at the sign-up
 * step, act on it, and check that the bottom area empties and one more script message appears.
 * Checks that depend on the server wait with idleUntil, since replies arrive after the click.
 */
package com.evdato.assistantViews;

import android.content.Intent;
import android.widget.EditText;

import com.evdato.R;
import com.evdato.StandIn;
import com.evdato.activity.assistant.AssistantActivity;
import com.evdato.activity.assistant.AssistantCompanyProfileActivity;
import com.evdato.activity.assistant.SocialPlateformContainerActivity;
import com.evdato.utils.Preferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The chat's input views, each on a chat waiting at a step as AssistantActivity builds them. */
@RunWith(RobolectricTestRunner.class)
public class AssistantViewsTest {
    /**
     * Shared between setup, checkpoint seeding and the check that no user name was stored.
     */
    private Preferences preferences;

    @Before
    public void setUp() throws Exception {
        StandIn.server();
        preferences = new Preferences(RuntimeEnvironment.getApplication());
    }

    /** A chat resumed at the given checkpoint of its script. */
    private AssistantActivity chatAt(int checkpointPosition) {
        // commit() writes at once, so the values are in place before the activity is created and
        // reads them.
        preferences.getEditor().putBoolean("isCheckpointSaved", true).putInt("checkpointPosition", checkpointPosition).commit();
        return Robolectric.buildActivity(AssistantActivity.class).setup().get();
    }

    /** A chat that has replayed up to the sign-up card and waits there (7 messages), with nothing below. */
    private AssistantActivity chatWaiting() {
        AssistantActivity chat = chatAt(15);
        // An empty bottom area means the view each test adds becomes its only child, which the
        // later counts rely on.
        assertEquals(0, chat.llBottomView.getChildCount());
        return chat;
    }

    private static void until(Callable<Boolean> condition) throws Exception {
        StandIn.idleUntil(condition);
    }

    private static Callable<Boolean> toastSays(final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        };
    }

    /** The chat went on: the view is gone and the next script entry was shown. */
    private static void assertChatWentOn(AssistantActivity chat) {
        assertEquals(0, chat.llBottomView.getChildCount());
        // Seven messages from the replay at checkpoint 15 plus the next script entry make eight.
        assertEquals(8, chat.assistantMessageList.size());
    }

    @Test
    public void userNameIsRefusedWhenEmptyOrTaken() throws Exception {
        // The time suffix keeps the name unique, so it is only taken by the sign-up on the next
        // line.
        String taken = "taken_" + System.nanoTime();
        StandIn.signUp(taken, "secret12");
        AssistantActivity chat = chatAt(10);
        EditText etName = chat.findViewById(R.id.etAssistantUserName);

        // An empty name is refused on the device, so the toast is there without waiting.
        chat.findViewById(R.id.ivAssistantUserNameSend).performClick();
        assertEquals("Please tell me your name", ShadowToast.getTextOfLatestToast());

        etName.setText(taken);
        chat.findViewById(R.id.ivAssistantUserNameSend).performClick();
        until(toastSays("Network error User name already exist"));
        // After the server refuses, no user name is stored and the same input view stays in the
        // bottom area.
        assertNull(preferences.getPreferences().getString("userName", null));
        assertEquals(etName, chat.llBottomView.findViewById(R.id.etAssistantUserName));
    }

    @Test
    public void userEmailIsSavedForTheUserAndTheChatGoesOn() throws Exception {
        String userToken = StandIn.signedUpUser("mailer");
        final AssistantActivity chat = chatWaiting();
        // Building the view attaches it to the chat; the email field found below comes from it.
        new UserEmailView(chat);
        ((EditText) chat.findViewById(R.id.etAssistantUserEmail)).setText("  new.mail@chat.example ");
        chat.findViewById(R.id.ivAssistantUserEmailSend).performClick();
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return chat.llBottomView.getChildCount() == 0;
            }
        });
        assertChatWentOn(chat);
        // The spaces around the typed address are trimmed before it is saved to the user's
        // profile.
        assertEquals("new.mail@chat.example", StandIn.savedProfile(userToken).get("email").getAsString());
    }

    @Test
    public void userEmailIsRefusedWhenEmptyOrInvalid() throws Exception {
        StandIn.signedUpUser("mailer");
        AssistantActivity chat = chatWaiting();
        new UserEmailView(chat);
        chat.findViewById(R.id.ivAssistantUserEmailSend).performClick();
        assertEquals("Please give your email", ShadowToast.getTextOfLatestToast());

        ((EditText) chat.findViewById(R.id.etAssistantUserEmail)).setText("not-a-mail");
        chat.findViewById(R.id.ivAssistantUserEmailSend).performClick();
        until(toastSays("Network error a valid email is required"));
        assertEquals(1, chat.llBottomView.getChildCount());
    }

    @Test
    public void businessUserOpensTheCompanyProfileAndItsResultGoesOn() {
        // Marked as signed up before the chat is built, so the chat at checkpoint 18 offers the
        // business-user button.
        preferences.getEditor().putBoolean("isUserSignedUp", true).commit();
        AssistantActivity chat = chatAt(18);
        chat.findViewById(R.id.btAssistantBusinessUser).performClick();
        ShadowActivity.IntentForResult company = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(AssistantCompanyProfileActivity.class.getName(), company.intent.getComponent().getClassName());
        assertEquals(AssistantActivity.REQUEST_COMPANY_PROFILE_ACTIVITY, company.requestCode);
        // Hands the chat a result for the recorded request, with an empty intent as data.
        shadowOf(chat).receiveResult(company.intent, AssistantActivity.REQUEST_COMPANY_PROFILE_ACTIVITY, new Intent());
        assertEquals(0, chat.llBottomView.getChildCount());
        // The message before last must be "Done", with the next script entry after it.
        assertEquals("Done", chat.assistantMessageList.get(chat.assistantMessageList.size() - 2).getMessage());
    }

    @Test
    public void sureGoAheadGoesOn() {
        AssistantActivity chat = chatWaiting();
        new SureGoAhead(chat);
        chat.findViewById(R.id.btAssistantSureGoAhead).performClick();
        assertChatWentOn(chat);
    }

    @Test
    public void socialLoginLinksNowOrLaterAndGoesOn() {
        AssistantActivity chat = chatWaiting();
        new SocialLoginView(chat);
        chat.findViewById(R.id.btAssistantLinkSocialAccounts).performClick();
        assertEquals(SocialPlateformContainerActivity.class.getName(),
                shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
        assertChatWentOn(chat);

        // A new chat is needed because the first one has already gone past this step.
        AssistantActivity later = chatWaiting();
        new SocialLoginView(later);
        later.findViewById(R.id.tvAssistantSocialLoginLater).performClick();
        // Choosing later must start no activity but still move the chat on.
        assertNull(shadowOf(later).getNextStartedActivity());
        assertChatWentOn(later);
    }
}
