/*
 * Runs the content calendar screen against StandIn. Each test signs a user up with a linked
 * Twitter token and often schedules a post through the scheduler endpoint, then opens
 * CSEventsHolderActivity. It drives the month grid, the per-day event rows, swipe and tap
 * gestures, and the dialogs. eventDayList entries, calendarView.getEvents() markers and event list
 * rows are all indexed by day minus one. Replies arrive asynchronously, so tests wait with
 * StandIn.idleUntil or by idling the main looper before reading views.
 */
package com.evdato.activity.smo;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evdato.R;
import com.evdato.StandIn;
import com.evdato.activity.postSection.CreatePostActivity;
import com.evdato.constants.SMOConstants;
import com.evdato.utils.CalendarUtils;
import com.evdato.utils.Preferences;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import java.util.Calendar;
import java.util.Date;

import server.TwitterApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CSEventsHolderActivityTest {

    /** Signs a user up, links a Twitter account and stores the token as the app does. */
    private static String signUp(String twitterToken) throws Exception {
        // StandIn.signedUpUser gives the new user's token, and the Twitter link is then saved
        // under that token with the given access token and a fixed secret and name.
        String token = StandIn.signedUpUser("cal");
        StandIn.post("/User_api/save_twitter_data", "user_token", token, "access_token", twitterToken,
                "access_token_secret", "secret", "name", "calendar", "profile_url", "");
        return token;
    }

    /**
     * Schedules a post through /Scheduler_api/scheduler_user_post and returns the uuid from the
     * reply. scheduler_data is a JSON string holding the message, the time as epoch milliseconds
     * in a string, no template and a one-element list with the Twitter token.
     */
    private static String schedule(String token, String twitterToken, String message, Calendar when) throws Exception {
        JsonObject data = new JsonObject();
        data.addProperty("message", message);
        data.addProperty("date_time", String.valueOf(when.getTimeInMillis()));
        data.addProperty("template_id", "");
        data.addProperty("is_contains_template_image", false);
        data.add("twitter_linked_account_access_token_list", new JsonParser().parse("[\"" + twitterToken + "\"]"));
        return StandIn.post("/Scheduler_api/scheduler_user_post", "user_token", token, "scheduler_data", data.toString())
                .get("uuid").getAsString();
    }

    private static Calendar nextMonth(int day, int hour, int minute) {
        Calendar when = Calendar.getInstance();
        // Moving to day 1 before adding a month keeps the step on the next month whatever today's
        // date is. Day, hour and minute are set afterwards, so nextMonth(15, 10, 30) is the 15th
        // of next month at 10:30, with seconds and milliseconds left at the current time.
        when.set(Calendar.DAY_OF_MONTH, 1);
        when.add(Calendar.MONTH, 1);
        when.set(Calendar.DAY_OF_MONTH, day);
        when.set(Calendar.HOUR_OF_DAY, hour);
        when.set(Calendar.MINUTE, minute);
        return when;
    }

    /**
     * Signs a user up with a Twitter account and a post scheduled on it at the given time, opens the calendar on
     * that month and waits for the server's posts.
     */
    private static CSEventsHolderActivity openOnScheduledPost(String twitterToken, String message, Calendar when)
            throws Exception {
        schedule(signUp(twitterToken), twitterToken, message, when);
        final CSEventsHolderActivity activity = Robolectric.buildActivity(CSEventsHolderActivity.class).setup().get();
        // The calendar is moved to the post's month before waiting, since the wait checks that
        // month's day entry.
        activity.calendarView.setDate(when);
        // Waits until the entry at day minus one reports an event, so views read afterwards
        // include the scheduled post.
        StandIn.idleUntil(() -> activity.eventDayList.get(when.get(Calendar.DAY_OF_MONTH) - 1).isEventAvailable());
        return activity;
    }

    /** Taps the day in the month grid, which brings its row to the top, and returns the row. */
    private static View row(CSEventsHolderActivity activity, int day) {
        // Cells are matched by exact millisecond time, so the grid's Date and the day entry's
        // Calendar must agree to the millisecond.
        long target = activity.eventDayList.get(day - 1).getCalendar().getTimeInMillis();
        ViewGroup pager = (ViewGroup) activity.findViewById(R.id.vpCalendarViewMonths);
        for (int page = 0; page < pager.getChildCount(); page++) {
            GridView grid = (GridView) pager.getChildAt(page);
            for (int cell = 0; cell < grid.getCount(); cell++) {
                if (((Date) grid.getItemAtPosition(cell)).getTime() == target) {
                    grid.performItemClick(grid.getChildAt(cell), cell, cell);
                    // Setting page past the last child also ends the outer loop after the break,
                    // so only the first matching cell is clicked.
                    page = pager.getChildCount();
                    break;
                }
            }
        }
        // Lets the click's queued scrolling and binding run so the row's view holder exists. The
        // row for day d sits at adapter position d - 1.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = (RecyclerView) activity.findViewById(R.id.rvCalendarEventsView);
        return rows.findViewHolderForAdapterPosition(day - 1).itemView;
    }

    private static void touch(View view, int action, long time, float x) {
        // Down time is always 0 and y is fixed at 10, so only the event time and the horizontal
        // position vary. The event is recycled once dispatched.
        MotionEvent event = MotionEvent.obtain(0, time, action, x, 10, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private static ViewGroup cards(View row) {
        // The container holds a day's event cards followed by the add control. A day without
        // events has one child, and the last child opens the add dialog.
        return (ViewGroup) row.findViewById(R.id.llCalendarEventCardEventDataContainer);
    }

    @Test
    public void scheduledPostIsMarkedOnItsDay() throws Exception {
        Calendar when = nextMonth(15, 10, 30);
        CSEventsHolderActivity activity = openOnScheduledPost("tw-mark", "Spring sale starts", when);

        // Opening the calendar shows a finisher dialog, and its Done control must close it.
        Dialog finisher = ShadowDialog.getLatestDialog();
        finisher.findViewById(R.id.tvCSFinisherDilogueDone).performClick();
        assertFalse(finisher.isShowing());

        // Day 15 is index 14 and gets money_green_icon for the scheduled post. Its row shows the
        // message and 'Scheduled for 10:30 AM', built from hour 10 and minute 30.
        assertEquals(R.drawable.money_green_icon, activity.calendarView.getEvents().get(14).getResourceImage());
        View row = row(activity, 15);
        assertEquals("Spring sale starts", ((TextView) row.findViewById(R.id.tvEventCardContentText)).getText().toString());
        assertEquals("Scheduled for 10:30 AM", ((TextView) row.findViewById(R.id.tvEventCardScheduledTime)).getText().toString());
    }

    @Test
    public void monthChangeWithoutPostsRefreshesTheRows() throws Exception {
        signUp("tw-empty");
        CSEventsHolderActivity activity = Robolectric.buildActivity(CSEventsHolderActivity.class).setup().get();
        StandIn.idleUntil(() -> true);
        Calendar first = activity.calendarView.getCurrentPageDate();
        Calendar target = (Calendar) first.clone();
        // Advances month by month until the same date falls on a different weekday. A row left
        // over from the first month would then show the wrong weekday in the check below.
        do {
            target.add(Calendar.MONTH, 1);
        } while (target.get(Calendar.DAY_OF_WEEK) == first.get(Calendar.DAY_OF_WEEK));

        activity.calendarView.setDate(target);
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView rows = (RecyclerView) activity.findViewById(R.id.rvCalendarEventsView);
        TextView weekDay = (TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvEventCardTypeDay);
        assertEquals(CalendarUtils.getCroppedWeekDay(target), weekDay.getText().toString());
        // The row count must equal the new month's days, for example 30 for a 30-day month.
        assertEquals(target.getActualMaximum(Calendar.DATE), rows.getLayoutManager().getItemCount());
    }

    @Test
    public void headerTapSlidesTheEventListUpAndDown() throws Exception {
        signUp("tw-header");
        CSEventsHolderActivity activity = Robolectric.buildActivity(CSEventsHolderActivity.class).setup().get();
        View list = activity.findViewById(R.id.llCalendarEventsListView);
        View header = activity.findViewById(R.id.llCalendarViewHeader);

        // The first tap slides the list to SMOConstants.MIN_HEIGHT and turns the drop-down icon to
        // 0 degrees. The second tap slides it to MAX_HEIGHT, turns the icon to 180 degrees and
        // shows the wrapper. Idling 300 ms lets each slide finish before positions are read.
        header.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(SMOConstants.MIN_HEIGHT, list.getY(), 0.5f);
        assertEquals(0f, activity.calendarView.ivCalendarHeaderDropDownIcon.getRotation(), 0.5f);

        header.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(SMOConstants.MAX_HEIGHT, list.getY(), 0.5f);
        assertEquals(180f, activity.calendarView.ivCalendarHeaderDropDownIcon.getRotation(), 0.5f);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvEventListWrapper).getVisibility());
    }

    @Test
    public void addEventTypeToADay() throws Exception {
        signUp("tw-add");
        CSEventsHolderActivity activity = Robolectric.buildActivity(CSEventsHolderActivity.class).setup().get();
        View row = row(activity, 3);
        // The last child of the day's container is the add control.
        cards(row).getChildAt(cards(row).getChildCount() - 1).performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog title is the day number followed by the month name, here '3 ' plus the shown
        // month.
        assertEquals("3 " + CalendarUtils.getMonth(activity.calendarView.getCurrentPageDate().get(Calendar.MONTH)),
                ((TextView) dialog.findViewById(R.id.tvAddEventCardTypeDate)).getText().toString());
        dialog.findViewById(R.id.llCalendarAddEventNewsCard).performClick();
        // Choosing the news card closes the dialog and adds a 'News Content' event to day 3,
        // marked with news_paper_blue_icon at index 2. The row is fetched again because the list
        // rebinds.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        row = row(activity, 3);
        assertEquals("News Content", ((TextView) row.findViewById(R.id.tvEventCardTypeName)).getText().toString());
        assertEquals(R.drawable.news_paper_blue_icon, activity.calendarView.getEvents().get(2).getResourceImage());
    }

    @Test
    public void swipeRightDeletesACardAfterYes() throws Exception {
        Calendar when = nextMonth(9, 18, 5);
        CSEventsHolderActivity activity = openOnScheduledPost("tw-del", "To be removed", when);

        View card = row(activity, 9).findViewById(R.id.cvEventContentCard);
        // A slow drag from x 10 to 600 over two seconds. The confirmation dialog appears after it,
        // and choosing yes deletes the card.
        touch(card, MotionEvent.ACTION_DOWN, 0, 10);
        touch(card, MotionEvent.ACTION_MOVE, 1000, 600);
        touch(card, MotionEvent.ACTION_UP, 2000, 600);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Day 9 (index 8) keeps no events, and its row holds only the add control.
        assertTrue(activity.eventDayList.get(8).getEventTypeList().isEmpty());
        assertEquals(1, cards(row(activity, 9)).getChildCount());
    }

    @Test
    public void quickSwipeRightAsksOnlyOnce() throws Exception {
        Calendar when = nextMonth(11, 8, 45);
        CSEventsHolderActivity activity = openOnScheduledPost("tw-fling", "Swiped away fast", when);
        // Counts dialogs already shown, such as the one shown on opening, so only dialogs caused
        // by the swipe are counted.
        int shown = ShadowDialog.getShownDialogs().size();

        View card = row(activity, 11).findViewById(R.id.cvEventContentCard);
        touch(card, MotionEvent.ACTION_DOWN, 0, 10);
        // The same 590 px move takes 40 ms instead of two seconds, and exactly one new dialog must
        // appear even for this fast swipe.
        touch(card, MotionEvent.ACTION_MOVE, 20, 600);
        touch(card, MotionEvent.ACTION_UP, 40, 600);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void editOpensTheComposerInCalendarMode() throws Exception {
        Calendar when = nextMonth(20, 15, 7);
        CSEventsHolderActivity activity = openOnScheduledPost("tw-edit", "Edit me later", when);

        View card = row(activity, 20);
        touch(card.findViewById(R.id.cvEventContentCard), MotionEvent.ACTION_DOWN, 0, 10);
        // A tap at the same x with 50 ms between down and up reveals the edit button once 400 ms
        // have passed.
        touch(card.findViewById(R.id.cvEventContentCard), MotionEvent.ACTION_UP, 50, 10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        View edit = card.findViewById(R.id.tvEventCardContentEditButton);
        assertEquals(View.VISIBLE, edit.getVisibility());
        edit.performClick();

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The composer is started for a result with UPDATE_SCHEDULED_DAY_EVENT and the
        // 'cretePostActivityAsCalendarResult' activityType extra.
        assertEquals(CSEventsHolderActivity.UPDATE_SCHEDULED_DAY_EVENT, started.requestCode);
        assertEquals(CreatePostActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("cretePostActivityAsCalendarResult", started.intent.getStringExtra("activityType"));

        // Built from the started intent, the composer shows the post text, a 'Schedule' action and
        // 'Scheduled for 3:07 PM', built from hour 15 and minute 7.
        CreatePostActivity composer = Robolectric.buildActivity(CreatePostActivity.class, started.intent).setup().get();
        assertEquals("Edit me later", ((EditText) composer.findViewById(R.id.etPostContentEditor)).getText().toString());
        assertEquals("Schedule", ((TextView) composer.findViewById(R.id.tvSchedulePost)).getText().toString());
        assertEquals("Scheduled for 3:07 PM",
                ((TextView) composer.findViewById(R.id.tvComposerScheduledTime)).getText().toString());
    }

    @Test
    public void postNowTweetsTheScheduledPostOnce() throws Exception {
        Calendar when = nextMonth(12, 9, 0);
        CSEventsHolderActivity activity = openOnScheduledPost("tw-now", "Posted right away", when);

        final View post = row(activity, 12).findViewById(R.id.tvEventCardContentPostButton);
        post.performClick();
        // The wait ends on any toast. The first tap posts to Twitter, and the post is found among
        // StandIn's Twitter statuses with the user's token and text.
        StandIn.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Twitter posting successful!", ShadowToast.getTextOfLatestToast());
        boolean tweeted = false;
        for (TwitterApi.Status status : StandIn.server().twitter.statuses()) {
            tweeted |= status.accessToken.equals("tw-now") && status.text.equals("Posted right away");
        }
        assertTrue(tweeted);

        // Clearing toasts makes the next wait stop on the second tap's own toast. That tap reports
        // failure, so the post goes out only once.
        ShadowToast.reset();
        post.performClick();
        StandIn.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Twitter posting failed!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addNoteMarksTheChosenDay() throws Exception {
        Calendar when = nextMonth(6, 11, 0);
        CSEventsHolderActivity activity = openOnScheduledPost("tw-note", "Kept beside the note", when);

        activity.findViewById(R.id.tvCSEAddNote).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AddNoteActivity.class.getName(), started.intent.getComponent().getClassName());
        AddNoteActivity addNote = Robolectric.buildActivity(AddNoteActivity.class, started.intent).setup().get();
        ((DatePicker) addNote.findViewById(R.id.dpAddNoteDate))
                .updateDate(when.get(Calendar.YEAR), when.get(Calendar.MONTH), 6);
        addNote.findViewById(R.id.btAddNote).performClick();
        assertTrue(addNote.isFinishing());
        // The note's result is passed back to the calendar with the code and intent that
        // AddNoteActivity set when it finished.
        shadowOf(activity).receiveResult(started.intent, shadowOf(addNote).getResultCode(), shadowOf(addNote).getResultIntent());

        // A note on day 6 (index 5) keeps the scheduled post first in that day's list and leaves
        // one entry per day of the month. It also changes the day's marker to filled_purple_dotes.
        assertEquals("Kept beside the note", activity.eventDayList.get(5).getEventTypeList().get(0).getMessage());
        assertEquals(when.getActualMaximum(Calendar.DATE), activity.eventDayList.size());
        assertEquals(R.drawable.filled_purple_dotes, activity.calendarView.getEvents().get(5).getResourceImage());
    }

    @Test
    public void unknownTokenShowsTheFetchError() throws Exception {
        // An unknown token stored under 'userToken' makes the fetch of scheduled data fail, which
        // shows its error toast.
        new Preferences(RuntimeEnvironment.getApplication()).getEditor().putString("userToken", "no-such-user").commit();
        Robolectric.buildActivity(CSEventsHolderActivity.class).setup();
        StandIn.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("scheduled data fetching error!", ShadowToast.getTextOfLatestToast());
    }
}
