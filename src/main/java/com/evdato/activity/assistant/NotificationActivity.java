/*
 * Lists the user's notifications with pull-to-refresh and marks each unseen one as seen on the
 * server. onCreate reads the token, adds the bottom navigation fragment and sends the list
 * request, and a swipe sends it again after a two-second delay. The request calls back into
 * onNotificationListResponse or onNotificationListRequestError. Only the response path stores
 * notificationList and then sends seen requests for it.
 */
package com.evdato.activity.assistant;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.evdato.R;
import com.evdato.adapter.assistantAdapter.AssistantNotificationAdapter;
import com.evdato.fragments.BottomNavigationFragment;
import com.evdato.models.notificationModel.Notification;
import com.evdato.network.okHttp.requests.notificationRequest.NotificationListRequest;
import com.evdato.network.okHttp.requests.notificationRequest.NotificationSeenRequest;
import com.evdato.utils.Preferences;

import java.util.List;

public class NotificationActivity extends Activity implements View.OnClickListener {

    private ImageView ivNotificationActivityBack;
    private RecyclerView rvNotificationContainer;
    private SwipeRefreshLayout notificationSwipeRefreshLayout;
    private AssistantNotificationAdapter assistantNotificationAdapter;
    private Preferences preferences;
    private String userToken;
    private LinearLayout llNotificationsLayout;
    private LinearLayout llEmptyNotificationLayout;
    private ProgressBar pbAppNotifications;
    /**
     * Latest list from the server. It must be set before makeNotificationsSeen reads it.
     */
    private List<Notification> notificationList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_notification2);

        ivNotificationActivityBack = (ImageView) findViewById(R.id.ivNotificationActivityBack);
        rvNotificationContainer = (RecyclerView) findViewById(R.id.rvNotificationContainer);
        notificationSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.notificationSwipeRefreshLayout);
        llNotificationsLayout = (LinearLayout) findViewById(R.id.llNotificationsLayout);
        llEmptyNotificationLayout = (LinearLayout) findViewById(R.id.llEmptyNotificationLayout);
        pbAppNotifications = (ProgressBar) findViewById(R.id.pbAppNotifications);

        preferences = new Preferences(this);
        userToken = preferences.getPreferences().getString("userToken", null);
        addBottomNavFragment();
        new NotificationListRequest(this).send(userToken);

        ivNotificationActivityBack.setOnClickListener(this);
        notificationSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Waits 2000 ms before asking again, and the spinner stays on until a response or
                // error turns it off. Each swipe schedules its own delayed request.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        new NotificationListRequest(NotificationActivity.this).send(userToken);
                    }
                }, 2000);
            }
        });
    }

    private void addBottomNavFragment() {
        BottomNavigationFragment bottomNavigationFragment = new BottomNavigationFragment();
        Intent intent = getIntent();
        // Passes on the extras that started this activity, so the fragment receives the same
        // arguments the caller gave.
        bottomNavigationFragment.setArguments(intent.getExtras());
        getFragmentManager().beginTransaction().add(R.id.fmNotificationBottomNav, bottomNavigationFragment).commit();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivNotificationActivityBack:
                onBackPressed();
                break;
        }
    }

    /**
     * Stops the refresh spinner and hides pbAppNotifications.
     */
    public void onNotificationListRequestError(String errorMessage) {
        notificationSwipeRefreshLayout.setRefreshing(false);
        pbAppNotifications.setVisibility(View.GONE);
        Toast.makeText(this, "Check your internet connection or internal error!", Toast.LENGTH_SHORT).show();
    }

    /**
     * Always ends with makeNotificationsSeen, even for an empty list, where no request is sent.
     */
    public void onNotificationListResponse(List<Notification> notificationList) {
        this.notificationList = notificationList;
        // An empty list swaps to the empty-state layout. A non-empty list swaps back to the list
        // layout and gets a new adapter and layout manager on every response.
        if (notificationList.size() == 0) {
            llNotificationsLayout.setVisibility(View.GONE);
            llEmptyNotificationLayout.setVisibility(View.VISIBLE);
        } else {
            llNotificationsLayout.setVisibility(View.VISIBLE);
            llEmptyNotificationLayout.setVisibility(View.GONE);
            assistantNotificationAdapter = new AssistantNotificationAdapter(this, notificationList);
            rvNotificationContainer.setAdapter(assistantNotificationAdapter);
            rvNotificationContainer.setLayoutManager(new LinearLayoutManager(this));
        }
        notificationSwipeRefreshLayout.setRefreshing(false);
        pbAppNotifications.setVisibility(View.GONE);
        makeNotificationsSeen();
    }

    /**
     * Sends one NotificationSeenRequest, with "1" as the last argument, for each notification
     * whose isSeen is false, and skips seen ones. The list on screen keeps the seen flags it was
     * fetched with, and after a refresh any notification still reported unseen is sent again.
     */
    private void makeNotificationsSeen() {
        for (int i = 0; i < notificationList.size(); i++) {
            Notification notification = notificationList.get(i);
            if (!notification.isSeen()) {
                new NotificationSeenRequest(this).send(userToken, notification.getNotificationId(), "1");
            }
        }
    }
}
