/*
 * Shows a month calendar with a list of day cards below it, and marks the days that have scheduled
 * posts. onCreate sizes the calendar, builds the card list, fills eventDayList with one EventDay
 * per day of the shown month, registers this activity with the calendar and asks the server for
 * the user's scheduled posts. onEventsUpdate and updateScheduledEvents share eventDayList and the
 * cached twitterSchedulingDataList. The first rebuilds the days for the current page, and the
 * second marks the days that have posts and refreshes both the calendar and the list. Editing a
 * card opens the post editor, and the posts are fetched again when it closes; post-now sends one
 * post by its uuid.
 */
package com.evdato.activity.smo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evdato.R;
import com.evdato.activity.postSection.CreatePostActivity;
import com.evdato.adapter.assistantAdapter.CalendarEventsViewAdapter;
import com.evdato.listener.smoListeners.CalendarHeaderDropDownListener;
import com.evdato.listener.smoListeners.calendarEventListener.CalendarEventsListTouchListener;
import com.evdato.model.assistantModel.SMOEventCardData;
import com.evdato.model.composerModel.TwitterSchedulingData;
import com.evdato.network.okHttp.requests.calendarRequests.GetUserScheduledDataRequest;
import com.evdato.network.okHttp.requests.calendarRequests.TwitterScheduledDataPostNowRequest;
import com.evdato.smoEventsCalendar.CalendarEventsUpdater;
import com.evdato.smoEventsCalendar.CalendarView;
import com.evdato.smoEventsCalendar.DayEvent;
import com.evdato.smoEventsCalendar.EventDay;
import com.evdato.smoEventsCalendar.listeners.DayEventCardClickUpdate;
import com.evdato.smoEventsCalendar.listeners.OnDayClickListener;
import com.evdato.utils.CalanderEventsLayoutManager;
import com.evdato.utils.DilogueContainer;
import com.evdato.utils.DisplayMatrix;
import com.evdato.utils.Preferences;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Serves as the CalendarEventsUpdater registered on calendarView and as the
 * DayEventCardClickUpdate whose edit and post-now callbacks either open the editor or send a post.
 */
public class CSEventsHolderActivity extends Activity implements CalendarEventsUpdater, DayEventCardClickUpdate {
    private static final String TAG = CSEventsHolderActivity.class.getCanonicalName();

    private FrameLayout fmCSEActivityTint;
    public CalendarView calendarView;
    private RelativeLayout rlCalendarEventsListView;
    private TextView tvEventListWrapper;
    private RecyclerView rvCalendarEventsView;
    private CalanderEventsLayoutManager calanderEventsLayoutManager;
    private CalendarEventsViewAdapter calendarEventsViewAdapter;
    /**
     * Given to calendarView in onCreate: full width, with the height replaced by a value from
     * DisplayMatrix.
     */
    private LinearLayout.LayoutParams calendarListParams;

    private ImageView ivCalendarHeaderDropDownIcon;
    private LinearLayout llCalendarHeaderDropDown;

    private static final int ADD_NOTE = 44;
    /**
     * Intent extra key under which the note screen returns its EventDay to onActivityResult.
     */
    public static final String RESULT = "result";

    public static final int PEMISSION_REQUEST_CODE = 101;


    /**
     * Holds one EventDay per day of the page month, in day order, so a day of month minus one is
     * its index. onEventsUpdate clears and refills this same object rather than assigning a new
     * list.
     */
    public List<EventDay> eventDayList = new ArrayList<>();
    public List<SMOEventCardData> eventCardDataList = new ArrayList<>();
    /**
     * Holds the last list of scheduled posts from the server and is empty until the first response
     * arrives.
     */
    private List<TwitterSchedulingData> twitterSchedulingDataList = new ArrayList<>();

    private Preferences preferences;
    /**
     * Read once in onCreate and null when no token is saved; it is sent as is with every request.
     */
    private String userToken;
    public static final String REQUEST_CREATE_POST_AS_CALENDAR_RESULT = "cretePostActivityAsCalendarResult";
    /**
     * Request code for the post editor opened from a day card; onActivityResult fetches the
     * scheduled posts again whenever this code comes back.
     */
    public static final int UPDATE_SCHEDULED_DAY_EVENT = 1100;
    public static final String EVENT = "event";

    private boolean isEventsSyncedWithCalendar = false;

    private void addEventsToCalendar() {
        DayEvent firstEvent = new DayEvent(3, true, "Selling Content", R.drawable.money_green_icon, Color.parseColor("#679b27"));
        List<DayEvent> firstDayEventTypeList = new ArrayList<>();
        firstDayEventTypeList.add(firstEvent);
        EventDay firstEventDay = eventDayList.get(1);
        firstEventDay.setResourceImage(R.drawable.money_green_icon);
        firstEventDay.setEventTypeList(firstDayEventTypeList);
        firstEventDay.setEventAvailable(true);


        DayEvent secondEvent = new DayEvent(1, true, "Entertaining Content", R.drawable.television_purple_icon, Color.parseColor("#832FF4"));
        List<DayEvent> secondDayEventTypeList = new ArrayList<>();
        secondDayEventTypeList.add(secondEvent);
        secondDayEventTypeList.add(secondEvent);
        EventDay secondEventDay = eventDayList.get(4);
        secondEventDay.setResourceImage(R.drawable.television_purple_icon);
        secondEventDay.setEventTypeList(secondDayEventTypeList);
        secondEventDay.setEventAvailable(true);

        DayEvent thirdEvent = new DayEvent(1, true, "Entertaining Content", R.drawable.television_purple_icon, Color.parseColor("#832FF4"));
        List<DayEvent> thirdDayEventTypeList = new ArrayList<>();
        thirdDayEventTypeList.add(thirdEvent);
        EventDay thirdEventDay = eventDayList.get(8);
        thirdEventDay.setResourceImage(R.drawable.television_purple_icon);
        thirdEventDay.setEventTypeList(thirdDayEventTypeList);
        thirdEventDay.setEventAvailable(true);


        DayEvent fourthEvent = new DayEvent(3, true, "Selling Content", R.drawable.money_green_icon, Color.parseColor("#679b27"));
        List<DayEvent> fourthDayEventTypeList = new ArrayList<>();
        fourthDayEventTypeList.add(fourthEvent);
        EventDay fourthEventDay = eventDayList.get(10);
        fourthEventDay.setResourceImage(R.drawable.money_green_icon);
        fourthEventDay.setEventTypeList(fourthDayEventTypeList);
        fourthEventDay.setEventAvailable(true);


        DayEvent fiveEvent = new DayEvent(2, true, "News Content", R.drawable.news_paper_blue_icon, Color.parseColor("#2828c6"));
        List<DayEvent> fiveDayEventTypeList = new ArrayList<>();
        fiveDayEventTypeList.add(fiveEvent);
        EventDay fiveEventDay = eventDayList.get(16);
        fiveEventDay.setResourceImage(R.drawable.news_paper_blue_icon);
        fiveEventDay.setEventTypeList(fiveDayEventTypeList);
        fiveEventDay.setEventAvailable(true);


        DayEvent sixEvent = new DayEvent(0, true, "Reputation Content", R.drawable.reputation_red_icon, Color.parseColor("#cc2b1c"));
        List<DayEvent> sixDayEventTypeList = new ArrayList<>();
        sixDayEventTypeList.add(sixEvent);
        EventDay sixEventDay = eventDayList.get(22);
        sixEventDay.setResourceImage(R.drawable.reputation_red_icon);
        sixEventDay.setEventTypeList(sixDayEventTypeList);
        sixEventDay.setEventAvailable(true);

        calendarView.setEvents(eventDayList);
    }

    /**
     * Must run before onEventsUpdate, because updateScheduledEvents calls notifyDataSetChanged on
     * the adapter created here. The adapter is handed eventDayList itself, the same object that
     * onEventsUpdate later refills.
     */
    private void addEventsToCalendatEventsView() {
        calanderEventsLayoutManager = new CalanderEventsLayoutManager(this);

        calendarEventsViewAdapter = new CalendarEventsViewAdapter(this,
                calanderEventsLayoutManager,
                eventDayList,
                calendarView,
                this);

        rvCalendarEventsView.setAdapter(calendarEventsViewAdapter);
        rvCalendarEventsView.setLayoutManager(calanderEventsLayoutManager);
        rvCalendarEventsView.setNestedScrollingEnabled(false);
        rvCalendarEventsView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int firstPosition = calanderEventsLayoutManager.findFirstCompletelyVisibleItemPosition();
                int lastPosition = calanderEventsLayoutManager.findLastCompletelyVisibleItemPosition();
                // The wrapper text stays visible only while the first card is completely in view.
                // Any other first position, such as after scrolling down, removes it from layout
                // with GONE.
                if (firstPosition == 0) {
                    tvEventListWrapper.setVisibility(View.VISIBLE);
                } else {
                    tvEventListWrapper.setVisibility(View.GONE);
                }
                Log.d("onLayoutChildren firstPosition: " + firstPosition, "onLayoutChildren lastPosition: " + lastPosition);
            }
        });
    }

    /**
     * Takes the header views from calendarView and registers this activity as the calendar's
     * CalendarEventsUpdater. It must run before onCreate builds the touch and drop-down listeners,
     * since they are handed ivCalendarHeaderDropDownIcon and would otherwise receive null.
     */
    private void initCalendarHeaderUIElements() {
        ivCalendarHeaderDropDownIcon = calendarView.ivCalendarHeaderDropDownIcon;
        ivCalendarHeaderDropDownIcon.setRotation(180);
        llCalendarHeaderDropDown = calendarView.mCalendarHeader;
        calendarView.calendarEventsUpdater = this;
    }


    /**
     * Started by the "Add note" button. The result comes back in onActivityResult with request
     * code ADD_NOTE.
     */
    public void addNote() {
        startActivityForResult(new Intent(this, AddNoteActivity.class), ADD_NOTE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The post editor sets no result, so the scheduled posts are fetched again whenever it
        // closes. Otherwise results other than RESULT_OK are ignored, including a cancel. With
        // RESULT_OK, data must be non-null and carry an EventDay under RESULT.
        if (requestCode == UPDATE_SCHEDULED_DAY_EVENT) {
            new GetUserScheduledDataRequest(this).send(userToken);
        }
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ADD_NOTE:
                    EventDay eventDay = data.getParcelableExtra(RESULT);
                    // Turning to the note's month rebuilds eventDayList for that month.
                    calendarView.setDate(eventDay.getCalendar());
                    // Turns the day of month into a zero-based index: the 15th gives 14. The note
                    // takes that day's place and keeps its events.
                    int pageSequenceNo = eventDay.getCalendar().get(Calendar.DAY_OF_MONTH) - 1;
                    eventDay.setEventTypeList(eventDayList.get(pageSequenceNo).getEventTypeList());
                    eventDayList.set(pageSequenceNo, eventDay);
                    // Only the calendar receives the changed list here; the card adapter is not
                    // notified.
                    calendarView.setEvents(eventDayList);
                    break;
            }
        }
    }

    /**
     * Stores the screen's pixel width and height in DisplayMatrix; onCreate calls this before
     * DisplayMatrix.getHeightRatio is used to size the calendar.
     */
    private void updateDisplayMatrix() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        DisplayMatrix.setScreenHeight(displayMetrics.heightPixels);
        DisplayMatrix.setScreenWidth(displayMetrics.widthPixels);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android throws if a window feature is requested after content has been added, so this
        // must come before setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_csevents_holder);


        fmCSEActivityTint = (FrameLayout) findViewById(R.id.fmCSEActivityTint);
        calendarView = (CalendarView) findViewById(R.id.eventSchedularCalendarView);
        rlCalendarEventsListView = (RelativeLayout) findViewById(R.id.llCalendarEventsListView);
        tvEventListWrapper = (TextView) findViewById(R.id.tvEventListWrapper);
        rvCalendarEventsView = (RecyclerView) findViewById(R.id.rvCalendarEventsView);
        calendarListParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);


        preferences = new Preferences(this);
        userToken = preferences.getPreferences().getString("userToken", null);
        // Logs only whether a token exists, never its value.
        Log.d(TAG, "calendar userToken present: " + (userToken != null));


        updateDisplayMatrix();
        calendarListParams.height = DisplayMatrix.getHeightRatio(770);
        calendarView.setLayoutParams(calendarListParams);

        DilogueContainer.cSFinisherDilogue(this);

        addEventsToCalendatEventsView();
        // Builds the days of the current month directly, because this activity is registered as
        // the calendar's updater only on the next line. The post list is still empty at this
        // point, so every day starts unmarked.
        onEventsUpdate();
        initCalendarHeaderUIElements();
        // Asks the server for the scheduled posts; no day is marked until a list reaches
        // onUserScheduledDataRequestResponse.
        new GetUserScheduledDataRequest(this).send(userToken);
        CalendarEventsListTouchListener calendarEventsSwipeListener = new CalendarEventsListTouchListener(ivCalendarHeaderDropDownIcon, rlCalendarEventsListView, tvEventListWrapper);
        tvEventListWrapper.setOnTouchListener(calendarEventsSwipeListener);
        final CalendarHeaderDropDownListener calendarHeaderDropDownListener = new CalendarHeaderDropDownListener(ivCalendarHeaderDropDownIcon,
                rlCalendarEventsListView,
                tvEventListWrapper,
                calanderEventsLayoutManager);
        llCalendarHeaderDropDown.setOnClickListener(calendarHeaderDropDownListener);
        findViewById(R.id.tvCSEAddNote).setOnClickListener(v -> addNote());
        calendarView.setOnDayClickListener(new OnDayClickListener() {
            @Override
            public void onDayClick(EventDay eventDay) {
                // Scrolls the card list so the tapped day's card sits at the top: day 1 goes to
                // position 0 and day 31 to position 30, matching the order in which onEventsUpdate
                // fills eventDayList.
                int dayOfMonth = eventDay.getCalendar().get(Calendar.DAY_OF_MONTH);
                Log.d(TAG, "onDayClick calendar: " + dayOfMonth);
                calanderEventsLayoutManager.scrollToPositionWithOffset(dayOfMonth - 1, 0);
                calendarHeaderDropDownListener.cardMoveToTop();


            }
        });


    }

    /**
     * Opens the editor for the post with this uuid. Using UPDATE_SCHEDULED_DAY_EVENT as the
     * request code makes onActivityResult reload the scheduled posts when the editor closes, so
     * edits appear on the calendar.
     */
    @Override
    public void onDayEventCardEditCLick(String uuid) {
        Intent createPostActivity = new Intent(this, CreatePostActivity.class);
        createPostActivity.putExtra("activityType", REQUEST_CREATE_POST_AS_CALENDAR_RESULT);
        createPostActivity.putExtra("dayEvent", uuid);
        startActivityForResult(createPostActivity, UPDATE_SCHEDULED_DAY_EVENT);

    }

    /**
     * Sends the post with this uuid at once. Success or failure only shows a toast, and the
     * calendar is not reloaded here.
     */
    @Override
    public void onDayEventCardPostNowCLick(String uuid) {
        new TwitterScheduledDataPostNowRequest(this).send(userToken, uuid);
    }

    /**
     * Rebuilds eventDayList for the month shown on calendarView, then applies the cached posts
     * again. For a page in a 30-day month it adds 30 unmarked days at indices 0 to 29.
     */
    @Override
    public void onEventsUpdate() {
        Calendar currentPageDate = calendarView.getCurrentPageDate();
        int month = currentPageDate.get(Calendar.MONTH); //0 to 11
        int year = currentPageDate.get(Calendar.YEAR);
        int totalDaysInCurrentMonth = currentPageDate.getActualMaximum(Calendar.DATE);
        eventDayList.clear();
        Log.d(TAG, "onEventsUpdate: upated");
        for (int i = 1; i <= totalDaysInCurrentMonth; i++) {
            Calendar calendar = Calendar.getInstance();
            // Calendar.set(year, month, day) leaves the other fields as Calendar.getInstance() set
            // them, so each day carries the current time of day.
            calendar.set(year, month, i);
            EventDay eventDay = new EventDay(calendar, 0);
            eventDay.setEventAvailable(false);
            eventDayList.add(eventDay);
        }
        // Reusing the posts from the last fetch keeps them marked after a month change without a
        // new request.
        updateScheduledEvents(twitterSchedulingDataList);
    }

    /**
     * Marks each scheduled post that falls in the month held by eventDayList. A post replaces its
     * day's whole event list, so with two posts on one day only the later one in the list remains.
     * eventDayList must not be empty. The calendar and list are refreshed once, after the loop.
     */
    private void updateScheduledEvents(List<TwitterSchedulingData> twitterSchedulingDataList) {
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < twitterSchedulingDataList.size(); i++) {
            // The scheduled time is a string of epoch milliseconds. A null or non-numeric value
            // makes Long.parseLong throw NumberFormatException, which ends the loop. The date is
            // read in the device's default time zone.
            calendar.setTimeInMillis(Long.parseLong(twitterSchedulingDataList.get(i).getScheduledTime()));

            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);

            // The first day's calendar gives the page month. A post is used only when both its
            // year and its month match, so posts from other months are skipped.
            Calendar pageCalendar = eventDayList.get(0).getCalendar();
            int pageCalendarYear = pageCalendar.get(Calendar.YEAR);
            int pageCalendarMonth = pageCalendar.get(Calendar.MONTH);
            if (year == pageCalendarYear && month == pageCalendarMonth) {
                int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
                // Every matching post becomes the same event type whatever its content, and
                // carries the post's fields, including its uuid.
                DayEvent sellingContentEvent = new DayEvent(3, true, "Selling Content", R.drawable.money_green_icon, Color.parseColor("#679b27"));
                TwitterSchedulingData twitterSchedulingData = twitterSchedulingDataList.get(i);
                sellingContentEvent.setTemplateId(twitterSchedulingData.getTemplateId());
                sellingContentEvent.setSchedulingTime(twitterSchedulingData.getScheduledTime());
                sellingContentEvent.setMessage(twitterSchedulingData.getMessage());
                sellingContentEvent.setPostableImagesList(twitterSchedulingData.getPostableImagesList());
                sellingContentEvent.setAccessTokenList(twitterSchedulingData.getAccessTokenList());
                sellingContentEvent.setContainTemplateImage(twitterSchedulingData.isContainTemplateImage());
                sellingContentEvent.setUuid(twitterSchedulingData.getUuid());

                List<DayEvent> sellingContentDayEventTypeList = new ArrayList<>();
                sellingContentDayEventTypeList.add(sellingContentEvent);
                // A post on the 15th goes to index 14. The page holds every day of its month, so
                // the index is in range.
                EventDay sellingContentEventDay = eventDayList.get(dayOfMonth - 1);
                sellingContentEventDay.setResourceImage(R.drawable.money_green_icon);
                sellingContentEventDay.setEventTypeList(sellingContentDayEventTypeList);
                sellingContentEventDay.setEventAvailable(true);
            }
        }
        // Refreshes the calendar and the card list once, after all posts have been applied.
        calendarView.setEvents(eventDayList);
        calendarEventsViewAdapter.notifyDataSetChanged();
    }


    /**
     * Replaces the cached list with the server's and marks its posts on the shown month; later
     * month changes reuse this list.
     */
    public void onUserScheduledDataRequestResponse(List<TwitterSchedulingData> scheduledDataList) {
        twitterSchedulingDataList = scheduledDataList;
        updateScheduledEvents(twitterSchedulingDataList);
    }

    /**
     * The error text is not shown, and the calendar keeps its current marks.
     */
    public void onUserScheduledDataRequestError(String error) {
        Toast.makeText(this, "scheduled data fetching error!", Toast.LENGTH_SHORT).show();
    }

    public void twitterScheduledDataPostNowRequestResponse(String uuid) {
        Toast.makeText(this, "Twitter posting successful!", Toast.LENGTH_SHORT).show();
    }

    public void twitterScheduledDataPostNowRequestError(String error) {
        Toast.makeText(this, "Twitter posting failed!", Toast.LENGTH_SHORT).show();
    }
}
