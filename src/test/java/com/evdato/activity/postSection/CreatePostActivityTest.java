/*
 * Exercises the post composer end to end under Robolectric against the StandIn server. Each test
 * signs a user up, opens CreatePostActivity with the extras the social screen passes, then types,
 * clicks and idles the main looper while checking counters, dialogs, toasts, started intents and
 * what the server recorded. The helpers build up shared setups in a fixed order: linkTwitter
 * registers accounts before composer() opens the screen, and composerWithTwitterAccounts waits
 * until both account cards and their pictures have arrived. scheduleAtTheOfferedTime replays the
 * timing, date and clock dialogs and accepts whatever the pickers already show. Steps that go
 * through the network wait with StandIn.idleUntil, while purely local steps are asserted right
 * after the click.
 */
package com.evdato.activity.postSection;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdato.R;
import com.evdato.StandIn;
import com.evdato.activity.SuggestedContentActivity;
import com.evdato.activity.assistant.AssistantFirstBuildHomeActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The composer, against the stand-in server: text, images, links, hashtags, accounts, timing, posting. */
@RunWith(RobolectricTestRunner.class)
public class CreatePostActivityTest {

    /** Links a Twitter account to the user on the stand-in server, as the social screen does, with the avatar Twitter gives it. */
    static void linkTwitter(String userToken, String accessToken, String name) throws Exception {
        // The secret is built from the access token, so each linked account gets a distinct pair.
        // The avatar URL points at the server's own files path, and composerWithTwitterAccounts
        // waits for that image to load.
        StandIn.post("/User_api/save_twitter_data", "user_token", userToken, "access_token", accessToken,
                "access_token_secret", "secret-" + accessToken, "name", name,
                "profile_url", StandIn.server().url() + "/files/default_profile.png");
    }

    /** The composer of a user just signed up, as the social screen opens it. */
    static CreatePostActivity signedInComposer() throws Exception {
        // The token returned by signedUpUser is dropped here; tests that need it call signedUpUser
        // themselves and pass the token on.
        StandIn.signedUpUser("composer");
        return composer();
    }

    /** The composer as the social screen opens it. */
    static CreatePostActivity composer() {
        // The activityType extra "socialContainerActivity" selects the social-screen path;
        // calendarModeBlocksTheTimingChoice passes a different value to open calendar mode
        // instead.
        return Robolectric.buildActivity(CreatePostActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreatePostActivity.class)
                        .putExtra("activityType", "socialContainerActivity")).setup().get();
    }

    /**
     * The generic return type lets callers assign the result to any View subtype without a cast; a
     * wrong type fails with a ClassCastException at the assignment.
     */
    static <T extends View> T view(Dialog dialog, int id) {
        return dialog.findViewById(id);
    }

    /**
     * Focusing the editor and moving the cursor to the end makes the typing append, which tests
     * rely on when they type a second part after earlier text.
     */
    static void type(EditText editor, String text) {
        editor.requestFocus();
        editor.setSelection(editor.length());
        // Inserting one character at a time fires the text watchers once per keystroke, the way a
        // user types, rather than once for the whole string.
        for (char c : text.toCharArray()) {
            editor.getText().insert(editor.getSelectionStart(), String.valueOf(c));
        }
    }

    @Test
    public void typingUpdatesTheCountersPerNetwork() throws Exception {
        CreatePostActivity activity = signedInComposer();
        EditText editor = activity.findViewById(R.id.etPostContentEditor);
        StringBuilder text = new StringBuilder();
        // Thirty rounds of ten digits give exactly 300 characters.
        for (int i = 0; i < 30; i++) {
            text.append("0123456789");
        }
        type(editor, text.toString());
        TextView twitter = activity.findViewById(R.id.tvTwitterCharCount);
        // The Twitter counter shows 280 minus 300, which is -20, and turns red once it is
        // negative.
        assertEquals("-20", twitter.getText().toString());
        assertEquals(Color.RED, twitter.getCurrentTextColor());
        // Each of these counters reads 300 below the value it shows for an empty post.
        assertEquals("1700", ((TextView) activity.findViewById(R.id.tvFBCharCount)).getText().toString());
        assertEquals("1900", ((TextView) activity.findViewById(R.id.tvInstagramCharCount)).getText().toString());
        assertEquals("389", ((TextView) activity.findViewById(R.id.tvLinkedinCharCount)).getText().toString());

        // Deleting 21 characters leaves 279, so the Twitter counter reads 1 and returns to grey.
        editor.getText().delete(editor.length() - 21, editor.length());
        assertEquals("1", twitter.getText().toString());
        assertEquals(Color.parseColor("#7b7a7a"), twitter.getCurrentTextColor());
    }

    @Test
    public void linksAreShortenedThroughBitly() throws Exception {
        CreatePostActivity activity = signedInComposer();
        final EditText editor = activity.findViewById(R.id.etPostContentEditor);
        // One link has no scheme and one uses https; both should be replaced.
        type(editor, "Read www.example.com/news/today and https://shop.example.org/sale");
        activity.findViewById(R.id.ivLinkShortner).performClick();
        // Shortening goes through the server, so the test waits until no original host remains in
        // the text.
        StandIn.idleUntil(() -> !editor.getText().toString().contains("example"));
        assertTrue(editor.getText().toString(),
                editor.getText().toString().matches("Read http://bit\\.ly/\\w{7} and http://bit\\.ly/\\w{7}"));
    }

    @Test
    public void linkShortenerNeedsAValidLink() throws Exception {
        CreatePostActivity activity = signedInComposer();
        EditText editor = activity.findViewById(R.id.etPostContentEditor);
        type(editor, "No link here");
        activity.findViewById(R.id.ivLinkShortner).performClick();
        // With no link in the text, the toast appears at once, before any request is made, so no
        // wait is needed.
        assertEquals("No link detected!", ShadowToast.getTextOfLatestToast());

        // type appends this after the earlier text because it moves the cursor to the end first.
        type(editor, " but http://bit.ly/abcdefg is one");
        activity.findViewById(R.id.ivLinkShortner).performClick();
        // A link that is already a bit.ly link is refused with a toast, and the editor text stays
        // exactly as typed.
        StandIn.idleUntil(() -> "Please enter a valid URL!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("No link here but http://bit.ly/abcdefg is one", editor.getText().toString());
    }

    @Test
    public void timingChoiceRelabelsThePostButton() throws Exception {
        CreatePostActivity activity = signedInComposer();
        TextView post = activity.findViewById(R.id.tvSchedulePost);
        // The post icon opens the timing dialog; choosing a custom time closes the dialog and
        // relabels the button "Schedule".
        activity.findViewById(R.id.ivPostCreatePost).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        view(dialog, R.id.llCustomTime).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("Schedule", post.getText().toString());

        activity.findViewById(R.id.ivPostCreatePost).performClick();
        // Choosing the best time relabels the button, and pressing it then only shows a not-active
        // toast.
        view(ShadowDialog.getLatestDialog(), R.id.llBestTime).performClick();
        assertEquals("Best Time", post.getText().toString());
        post.performClick();
        assertEquals("Scheduling feature is currently not active!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void calendarModeBlocksTheTimingChoice() throws Exception {
        StandIn.signedUpUser("composer");
        // The dayEvent extra carries the post as JSON wrapped in nameValuePairs: a message, a
        // date_time in milliseconds, no image URLs and no template image.
        String event = "{\"nameValuePairs\":{\"message\":\"Planned\",\"date_time\":\"1700000000000\","
                + "\"post_image_url_list\":[],\"is_contains_template_image\":false}}";
        // The activityType value is spelled exactly as the activity checks it; this value selects
        // calendar mode.
        CreatePostActivity activity = Robolectric.buildActivity(CreatePostActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreatePostActivity.class)
                        .putExtra("activityType", "cretePostActivityAsCalendarResult")
                        .putExtra("dayEvent", event)).setup().get();
        // In calendar mode the timing dialog does not open; instead a toast appears and the label
        // stays "Schedule".
        activity.findViewById(R.id.ivPostCreatePost).performClick();
        assertEquals("You can only edit or reschedule your post here!", ShadowToast.getTextOfLatestToast());
        assertEquals("Schedule", ((TextView) activity.findViewById(R.id.tvSchedulePost)).getText().toString());
    }

    @Test
    public void backAsksToDiscardTheDraft() throws Exception {
        CreatePostActivity activity = signedInComposer();
        // With no panel open, back shows the discard dialog, whose button reuses the
        // tvAddToMyDesigns id with a "DISCARD CHANGES" label.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView discard = view(dialog, R.id.tvAddToMyDesigns);
        assertEquals("DISCARD CHANGES", discard.getText().toString());
        // Choosing Keep Editing only dismisses the dialog, and the activity keeps running.
        view(dialog, R.id.tvKeepEditing).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        // Confirming the discard finishes the composer.
        view(ShadowDialog.getLatestDialog(), R.id.tvAddToMyDesigns).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backClosesTheOpenPanelFirst() throws Exception {
        CreatePostActivity activity = signedInComposer();
        // The platform selector swaps the content area for the network cards panel.
        activity.findViewById(R.id.llCreatePostSocialPlateformSelector).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.svSocialNetworksCardsContainer).getVisibility());
        // Remembering the latest dialog proves that back only closed the panel: no new discard
        // dialog replaced it.
        Dialog before = ShadowDialog.getLatestDialog();
        activity.onBackPressed();
        assertEquals(View.GONE, activity.findViewById(R.id.svSocialNetworksCardsContainer).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.svCreatePostActivityContentContainer).getVisibility());
        assertEquals(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void previewOpensThePostPreview() throws Exception {
        CreatePostActivity activity = signedInComposer();
        View preview = null;
        // The Preview button is found by its text among the touchable views; if several match, the
        // last one wins.
        for (View v : activity.getWindow().getDecorView().getTouchables()) {
            if (v instanceof TextView && "Preview".contentEquals(((TextView) v).getText())) {
                preview = v;
            }
        }
        preview.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PostPreviewActivity.class.getName(), started.getComponent().getClassName());

        // The preview is built from the captured intent, so the extras the composer set carry over
        // into it, and its pager must hold at least one page.
        PostPreviewActivity previewActivity = Robolectric.buildActivity(PostPreviewActivity.class, started).setup().get();
        RecyclerView pager = previewActivity.findViewById(R.id.rvPostPreview);
        assertTrue(pager.getAdapter().getItemCount() > 0);
    }

    @Test
    public void suggestedContentOpensAndTogglesCards() throws Exception {
        CreatePostActivity activity = signedInComposer();
        activity.findViewById(R.id.ivSuggestedContent).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SuggestedContentActivity.class.getName(), started.getComponent().getClassName());

        SuggestedContentActivity suggested = Robolectric.buildActivity(SuggestedContentActivity.class, started).setup().get();
        RecyclerView cards = suggested.findViewById(R.id.rvSuggestedContent);
        // There are twenty suggestions; getChildAt(0) is the first child that has been laid out.
        assertEquals(20, cards.getAdapter().getItemCount());
        TextView card = (TextView) cards.getChildAt(0).findViewById(R.id.tvSuggestedCardText);
        // Tapping a card selects it and turns its text white; tapping it again returns the text to
        // grey #686565.
        card.performClick();
        assertEquals(Color.WHITE, card.getCurrentTextColor());
        card.performClick();
        assertEquals(Color.parseColor("#686565"), card.getCurrentTextColor());
        // Done finishes the suggestions screen.
        suggested.findViewById(R.id.tvSelectedContentDone).performClick();
        assertTrue(suggested.isFinishing());
    }

    @Test
    public void hashtagRowAppendsATag() throws Exception {
        CreatePostActivity activity = signedInComposer();
        EditText editor = activity.findViewById(R.id.etPostContentEditor);
        // The text ends in "#", so the tag chosen from the row completes that hash rather than
        // adding a second one.
        type(editor, "Sunny day #");
        activity.findViewById(R.id.ivSuggestedHashtags).performClick();
        // Idling 400 ms of looper time lets delayed work posted when the card opens run before its
        // visibility is checked.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cvHashTagContainer).getVisibility());
        RecyclerView rows = activity.findViewById(R.id.rvHashTagContainer);
        assertEquals(50, rows.getAdapter().getItemCount());
        rows.getChildAt(0).findViewById(R.id.llHashTagView).performClick();
        // The first of the fifty rows is "Love", and picking it yields "#Love" followed by a
        // space.
        assertEquals("Sunny day #Love ", editor.getText().toString());
    }

    /** The composer of a user with two linked Twitter accounts, once their cards are in and their pictures loaded. */
    static CreatePostActivity composerWithTwitterAccounts(String userToken) throws Exception {
        // Both accounts are linked before the composer opens, so its first load brings both cards,
        // in the order they were linked.
        linkTwitter(userToken, "111-tokenA", "first_account");
        linkTwitter(userToken, "222-tokenB", "second_account");
        final CreatePostActivity activity = composer();
        final LinearLayout cards = activity.findViewById(R.id.llSocialNetworksCardsContainer);
        // The wait checks both the card count and both drawables, because the avatars load after
        // the cards appear.
        StandIn.idleUntil(() -> cards.getChildCount() == 2
                && ((android.widget.ImageView) cards.getChildAt(0).findViewById(R.id.ivSocialContainerCardImage)).getDrawable() != null
                && ((android.widget.ImageView) cards.getChildAt(1).findViewById(R.id.ivSocialContainerCardImage)).getDrawable() != null);
        return activity;
    }

    @Test
    public void twitterAccountsAreSelectedAndDeselected() throws Exception {
        CreatePostActivity activity = composerWithTwitterAccounts(StandIn.signedUpUser("composer"));
        LinearLayout cards = activity.findViewById(R.id.llSocialNetworksCardsContainer);
        assertEquals("first_account", ((TextView) cards.getChildAt(0).findViewById(R.id.tvSocialContainerCardName)).getText().toString());
        activity.findViewById(R.id.llCreatePostSocialPlateformSelector).performClick();
        LinearLayout selected = activity.findViewById(R.id.llSelectedSocialPlateformIconContainer);
        // The selected-icon row may already hold icons, so every check counts relative to this
        // starting size.
        int before = selected.getChildCount();
        // Each card click toggles its account: two selections add two icons, and clicking card 1
        // again removes one.
        cards.getChildAt(0).findViewById(R.id.llsocialContainerCard).performClick();
        cards.getChildAt(1).findViewById(R.id.llsocialContainerCard).performClick();
        assertEquals(before + 2, selected.getChildCount());
        cards.getChildAt(1).findViewById(R.id.llsocialContainerCard).performClick();
        assertEquals(before + 1, selected.getChildCount());
        // Tapping the added icon at index before also deselects that account and removes the icon.
        selected.getChildAt(before).performClick();
        assertEquals(before, selected.getChildCount());
    }

    @Test
    public void postNowTweetsOnTheSelectedAccount() throws Exception {
        final CreatePostActivity activity = composerWithTwitterAccounts(StandIn.signedUpUser("composer"));
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // A 40×30 JPEG is stored in DeviceMediaStore, so the gallery result points at real image
        // bytes that can be uploaded with the tweet.
        android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, jpeg);
        Uri photo = DeviceMediaStore.install().add(jpeg.toByteArray());
        activity.findViewById(R.id.ivCreatePostCamera).performClick();
        view(ShadowDialog.getLatestDialog(), R.id.llGallery).performClick();
        // receiveResult delivers the picker's result to the activity as if the user had chosen the
        // stored photo.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                android.app.Activity.RESULT_OK, new Intent().setData(photo));
        LinearLayout cards = activity.findViewById(R.id.llSocialNetworksCardsContainer);
        // Only the second account is selected, so the tweet must carry its token.
        cards.getChildAt(1).findViewById(R.id.llsocialContainerCard).performClick();
        // nanoTime makes the message unique, so the last recorded status can be matched to this
        // run.
        final String message = "Fresh bread today " + System.nanoTime();
        type((EditText) activity.findViewById(R.id.etPostContentEditor), message);
        // With no timing chosen, the button posts immediately; success is shown by a dialog
        // holding btReturnToHome.
        activity.findViewById(R.id.tvSchedulePost).performClick();
        StandIn.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btReturnToHome) != null);
        // The newest recorded status must have this text, the second account's token and the one
        // attached photo.
        server.TwitterApi.Status status = StandIn.server().twitter.statuses().get(StandIn.server().twitter.statuses().size() - 1);
        assertEquals(message, status.text);
        assertEquals("222-tokenB", status.accessToken);
        assertEquals(1, status.media.size());

        // Return to Home finishes the composer and starts AssistantFirstBuildHomeActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.btReturnToHome).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(AssistantFirstBuildHomeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Chooses a custom time for the post and schedules it at the date and time the pickers offer. */
    static void scheduleAtTheOfferedTime(CreatePostActivity activity) {
        // The order matters: the custom time must be chosen before the post button opens the date
        // dialog, then the calendar OK opens the clock dialog, and each is the latest dialog when
        // it is clicked.
        activity.findViewById(R.id.ivPostCreatePost).performClick();
        view(ShadowDialog.getLatestDialog(), R.id.llCustomTime).performClick();
        activity.findViewById(R.id.tvSchedulePost).performClick();
        view(ShadowDialog.getLatestDialog(), R.id.tvSchedulingCalenderOk).performClick();
        view(ShadowDialog.getLatestDialog(), R.id.tvSchedulingClockOk).performClick();
    }

    @Test
    public void postingNeedsASelectedAccount() throws Exception {
        CreatePostActivity activity = composerWithTwitterAccounts(StandIn.signedUpUser("composer"));
        // The current status count is recorded so the final check compares against it instead of
        // zero.
        int statuses = StandIn.server().twitter.statuses().size();
        type((EditText) activity.findViewById(R.id.etPostContentEditor), "Nobody will read this");
        // With no account selected, posting stops at a toast and the progress bar never shows.
        activity.findViewById(R.id.tvSchedulePost).performClick();
        assertEquals("Please select atleast one plateform for posting!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.pbCreatePostProgress).getVisibility());

        // The scheduling path makes the same selection check and shows the same toast.
        scheduleAtTheOfferedTime(activity);
        assertEquals("Please select atleast one plateform for posting!", ShadowToast.getTextOfLatestToast());
        // Idling for 500 ms gives any stray request time to land before the count is compared.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(statuses, StandIn.server().twitter.statuses().size());
    }

    @Test
    public void scheduleSendsThePostWithTheChosenTime() throws Exception {
        String userToken = StandIn.signedUpUser("composer");
        CreatePostActivity activity = composerWithTwitterAccounts(userToken);
        LinearLayout cards = activity.findViewById(R.id.llSocialNetworksCardsContainer);
        cards.getChildAt(0).findViewById(R.id.llsocialContainerCard).performClick();
        type((EditText) activity.findViewById(R.id.etPostContentEditor), "Opening next year");
        activity.findViewById(R.id.ivPostCreatePost).performClick();
        view(ShadowDialog.getLatestDialog(), R.id.llCustomTime).performClick();
        activity.findViewById(R.id.tvSchedulePost).performClick();

        // Using next year keeps the chosen date in the future; month 2 is March because Calendar
        // and DatePicker months start at 0.
        int year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) + 1;
        Dialog date = ShadowDialog.getLatestDialog();
        ((android.widget.DatePicker) view(date, R.id.dpSchedulingCalendar)).updateDate(year, 2, 14);
        view(date, R.id.tvSchedulingCalenderOk).performClick();
        Dialog time = ShadowDialog.getLatestDialog();
        android.widget.TimePicker clock = view(time, R.id.tpSchedulingCalendar);
        // The time picked is 09:30.
        clock.setHour(9);
        clock.setMinute(30);
        view(time, R.id.tvSchedulingClockOk).performClick();
        // The test waits for the success dialog before reading back from the server.
        StandIn.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btReturnToHome) != null);

        // Exactly one scheduled post should be stored for this user, carrying the first account's
        // token.
        com.google.gson.JsonArray scheduled = StandIn.post("/Scheduler_api/get_all_scheduler_user_post", "user_token", userToken)
                .getAsJsonArray("scheduler_user_post");
        assertEquals(1, scheduled.size());
        JsonObject post = scheduled.get(0).getAsJsonObject();
        assertEquals("Opening next year", post.get("message").getAsString());
        assertEquals("111-tokenA", post.getAsJsonArray("twitter_linked_account_access_token_list").get(0).getAsString());
        java.util.Calendar expected = java.util.Calendar.getInstance();
        // The expected time is built in the default time zone with seconds and milliseconds
        // zeroed.
        expected.set(year, 2, 14, 9, 30, 0);
        expected.set(java.util.Calendar.MILLISECOND, 0);
        long delta = Long.parseLong(post.get("date_time").getAsString()) - expected.getTimeInMillis();
        // A delta from 0 up to 60000 accepts any moment within the 09:30 minute; for example, a
        // stored 09:30:12 gives a delta of 12000.
        assertTrue(String.valueOf(delta), delta >= 0 && delta < 60000);
    }

    @Test
    public void galleryPhotoIsAttachedAndRemoved() throws Exception {
        CreatePostActivity activity = signedInComposer();
        activity.findViewById(R.id.ivCreatePostCamera).performClick();
        view(ShadowDialog.getLatestDialog(), R.id.llGallery).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, request.intent.getAction());
        Intent pick = request.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        // A content URI in the result is enough to add one attached image.
        shadowOf(activity).receiveResult(request.intent, android.app.Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        ShadowLooper.idleMainLooper();
        RecyclerView images = activity.findViewById(R.id.rvtaggableImagesHolder);
        assertEquals(1, images.getAdapter().getItemCount());

        // The remover icon on the attached image takes it out of the adapter again.
        images.getChildAt(0).findViewById(R.id.ivTaggableImageRemover).performClick();
        assertEquals(0, images.getAdapter().getItemCount());
    }

    @Test
    public void cameraPhotoIsAttached() throws Exception {
        // The media store is installed before the composer opens.
        DeviceMediaStore.install();
        CreatePostActivity activity = signedInComposer();
        activity.findViewById(R.id.ivCreatePostCamera).performClick();
        view(ShadowDialog.getLatestDialog(), R.id.llCamera).performClick();
        // Without any activity that can capture images, the composer shows this toast, spelled as
        // the activity writes it.
        assertEquals("Camra not found", ShadowToast.getTextOfLatestToast());

        // Registering an activity with an IMAGE_CAPTURE filter in the DEFAULT category lets the
        // capture intent resolve, so the second attempt starts it for a result.
        android.content.ComponentName camera = new android.content.ComponentName("com.example.camera", "com.example.camera.Capture");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(camera);
        android.content.IntentFilter capture = new android.content.IntentFilter(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(camera, capture);
        activity.findViewById(R.id.ivCreatePostCamera).performClick();
        view(ShadowDialog.getLatestDialog(), R.id.llCamera).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, request.intent.getAction());
        android.graphics.Bitmap photo = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
        // The result carries a bitmap in the "data" extra, which is how ACTION_IMAGE_CAPTURE
        // returns a photo when no output URI was given.
        shadowOf(activity).receiveResult(request.intent, android.app.Activity.RESULT_OK, new Intent().putExtra("data", photo));
        ShadowLooper.idleMainLooper();
        RecyclerView images = activity.findViewById(R.id.rvtaggableImagesHolder);
        assertEquals(1, images.getAdapter().getItemCount());
    }

    @Test
    public void pinOpensTheLocationTagging() throws Exception {
        CreatePostActivity activity = signedInComposer();
        // The pin icon opens the location tagging screen.
        activity.findViewById(R.id.ivCreatePostPin).performClick();
        assertEquals(PostLocationTagActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusalsFromTheServerAreReported() throws Exception {
        String userToken = StandIn.signedUpUser("composer");
        CreatePostActivity activity = composerWithTwitterAccounts(userToken);
        LinearLayout cards = activity.findViewById(R.id.llSocialNetworksCardsContainer);
        cards.getChildAt(0).findViewById(R.id.llsocialContainerCard).performClick();
        // The account is unlinked on the server after it was selected, so the composer still sends
        // tokenA and the post is refused.
        StandIn.post("/User_api/delete_twitter_linked_accounts", "user_token", userToken, "access_token", "111-tokenA");
        type((EditText) activity.findViewById(R.id.etPostContentEditor), "Unlinked meanwhile");
        activity.findViewById(R.id.tvSchedulePost).performClick();
        StandIn.idleUntil(() -> "Twitter Posting unsuccessful!!".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure the progress bar is hidden again.
        assertEquals(View.GONE, activity.findViewById(R.id.pbCreatePostProgress).getVisibility());

        // Scheduling for the unlinked account fails too, and nothing is stored for this user.
        scheduleAtTheOfferedTime(activity);
        StandIn.idleUntil(() -> "Twitter scheduling failed!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, StandIn.post("/Scheduler_api/get_all_scheduler_user_post", "user_token", userToken)
                .getAsJsonArray("scheduler_user_post").size());
    }

    @Test
    public void schedulingWithTheServerOutOfReachReportsTheSchedulingFailure() throws Exception {
        CreatePostActivity activity = composerWithTwitterAccounts(StandIn.signedUpUser("composer"));
        ((LinearLayout) activity.findViewById(R.id.llSocialNetworksCardsContainer)).getChildAt(0)
                .findViewById(R.id.llsocialContainerCard).performClick();
        type((EditText) activity.findViewById(R.id.etPostContentEditor), "Nobody will read this");
        int closedPort;
        // Binding to port 0 gets a free loopback port; closing the socket leaves nothing listening
        // there, so connections to it are refused.
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        // Pointing evdato.server at the closed port makes the scheduling request fail, which the
        // scheduling-failure toast confirms.
        System.setProperty("evdato.server", "http://127.0.0.1:" + closedPort);
        try {
            scheduleAtTheOfferedTime(activity);
            StandIn.idleUntil(() -> "Twitter scheduling failed!".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // This runs whether or not the wait above succeeded.
            StandIn.server();
        }
    }

    @Test
    public void deletingTheHashClosesTheHashtagCard() throws Exception {
        CreatePostActivity activity = signedInComposer();
        EditText editor = activity.findViewById(R.id.etPostContentEditor);
        type(editor, "Tag #");
        activity.findViewById(R.id.ivSuggestedHashtags).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cvHashTagContainer).getVisibility());
        // Deleting the trailing "#" hides the hashtag card and leaves "Tag ".
        editor.getText().delete(editor.length() - 1, editor.length());
        assertEquals(View.GONE, activity.findViewById(R.id.cvHashTagContainer).getVisibility());
        assertEquals("Tag ", editor.getText().toString());

        // Clearing all the text returns the Twitter counter to its full 280.
        editor.setSelection(0, editor.length());
        editor.getText().delete(0, editor.length());
        assertEquals("280", ((TextView) activity.findViewById(R.id.tvTwitterCharCount)).getText().toString());
    }

    @Test
    public void draggingTheHashtagCardDownStopsAtZeroHeight() throws Exception {
        CreatePostActivity activity = signedInComposer();
        activity.findViewById(R.id.ivSuggestedHashtags).performClick();
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        View card = activity.findViewById(R.id.cvHashTagContainer);
        View rows = activity.findViewById(R.id.rvHashTagContainer);
        // The card is resized by the touch listener on its rows, so the drag is fed to that
        // listener directly.
        View.OnTouchListener drag = shadowOf(rows).getOnTouchListener();
        // The drag runs 200 px past the card's height in 40 px steps; for example, a 600 px card
        // gives end = 1100, which takes twenty moves.
        int y = 300, end = 300 + card.getLayoutParams().height + 200;
        drag.onTouch(rows, android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, y, 0));
        while (y < end) {
            y += 40;
            drag.onTouch(rows, android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_MOVE, 0, y, 0));
        }
        // The height stops at zero rather than going negative.
        assertEquals(0, card.getLayoutParams().height);
    }
}
