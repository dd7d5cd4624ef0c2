/*
 * Tests the notification screen against notifications saved through the User_api endpoints with
 * StandIn.post. notify saves one unseen notification for a token. list waits for the RecyclerView
 * adapter and forces a measure and layout so view holders exist, and row then takes a holder's
 * view by position. Most tests seed data before building the activity; the refresh test seeds
 * after the first empty load and then advances the main looper. allSeen reads the list back from
 * the server to confirm the screen marked the notifications seen.
 */
package com.evdato.activity.assistant;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evdato.R;
import com.evdato.StandIn;
import com.google.gson.JsonElement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The notification list: a user's own notifications, marked seen once shown, and opening one. */
@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {

    private String userToken;

    @Before
    public void setUp() throws Exception {
        userToken = StandIn.signedUpUser("note");
    }

    /**
     * The timestamp is 90000 ms (90 s) before now, which the first test expects to be shown as "1
     * minute ago". is_seen is saved as "0".
     */
    private static void notify(String token, String message, String type) throws Exception {
        StandIn.post("/User_api/save_push_notifcation", "user_token", token, "message", message,
                "timestamp", String.valueOf(System.currentTimeMillis() - 90000), "is_seen", "0", "notification_type", type);
    }

    /**
     * Returns true only when every entry's is_seen equals the string "1"; an empty list also
     * returns true.
     */
    private boolean allSeen() throws Exception {
        for (JsonElement n : StandIn.post("/User_api/get_push_notifcation", "user_token", userToken).getAsJsonArray("message")) {
            if (!n.getAsJsonObject().get("is_seen").getAsString().equals("1")) {
                return false;
            }
        }
        return true;
    }

    private static RecyclerView list(NotificationActivity activity) throws Exception {
        RecyclerView rows = activity.findViewById(R.id.rvNotificationContainer);
        StandIn.idleUntil(() -> rows.getAdapter() != null);
        // Without an exact measure and layout, a RecyclerView creates no view holders and row()
        // would get null. 1080x1920 gives room for the few rows these tests create.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        return rows;
    }

    private static View row(RecyclerView rows, int position) {
        // Throws NullPointerException if the position has no laid-out holder.
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void theUsersOwnNotificationsAreShownAndMarkedSeen() throws Exception {
        notify(userToken, "Your post went out", "home_screen");
        notify(userToken, "A new version is out", "update_app");
        // The third notification goes to a different, newly signed-up user; the count of 2 below
        // shows the list holds only the signed-in user's notifications.
        notify(StandIn.signUp(StandIn.uniqueName("else"), "pw"), "Someone else's news", "home_screen");

        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        RecyclerView rows = list(activity);
        assertEquals(2, rows.getAdapter().getItemCount());
        // Position 0 holds the notification saved second, so the newer one is expected first.
        assertEquals("A new version is out", ((TextView) row(rows, 0).findViewById(R.id.tvNotificationMessage)).getText().toString());
        assertEquals("1 minute ago", ((TextView) row(rows, 0).findViewById(R.id.tvNotificationTime)).getText().toString());
        assertEquals(View.VISIBLE, row(rows, 0).findViewById(R.id.ivNotificationDot).getVisibility());
        // Notifications are marked seen after they are displayed, so the test polls the server
        // instead of checking once.
        StandIn.idleUntil(this::allSeen);
    }

    @Test
    public void withoutNotificationsTheEmptyViewShows() throws Exception {
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        View empty = activity.findViewById(R.id.llEmptyNotificationLayout);
        StandIn.idleUntil(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.llNotificationsLayout).getVisibility());
    }

    @Test
    public void aRefreshThatBringsNotificationsShowsTheList() throws Exception {
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        // The user pulls to refresh while the first list is still loading; the widget then calls its listener.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.findViewById(R.id.notificationSwipeRefreshLayout))).onRefresh();
        View empty = activity.findViewById(R.id.llEmptyNotificationLayout);
        StandIn.idleUntil(() -> empty.getVisibility() == View.VISIBLE);

        notify(userToken, "Your post went out", "home_screen");
        // Advances the main-looper clock by 2 s, so tasks scheduled within that window run before
        // the list is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        list(activity);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llNotificationsLayout).getVisibility());
        assertEquals(View.GONE, empty.getVisibility());
    }

    @Test
    public void aTappedNotificationOpensWhatItNames() throws Exception {
        notify(userToken, "Fresh templates", "home_screen");
        notify(userToken, "Update now", "update_app");
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        RecyclerView rows = list(activity);

        // Row 0 is the update_app notification (saved second); tapping it must open the store page
        // for this package.
        row(rows, 0).findViewById(R.id.llNotificationBackground).performClick();
        Intent store = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());

        // Row 1 is the home_screen notification, which must open the first-build home screen.
        row(rows, 1).findViewById(R.id.llNotificationBackground).performClick();
        assertEquals(AssistantFirstBuildHomeActivity.class.getName(),
                org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
