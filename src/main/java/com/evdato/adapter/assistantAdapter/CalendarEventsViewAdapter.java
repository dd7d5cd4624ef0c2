/*
 * Renders one card per EventDay, showing the day of month and a short weekday above a column of
 * post cards for that day's DayEvent list, followed by an add-event view. Tapping the add view
 * opens a dialog with four content types. Picking one appends a new DayEvent to that day's list,
 * marks the day as having events and calls notifyDataSetChanged. That rebinds every day and
 * rebuilds its cards, and each rebuild also resets the day's marker image and pushes the whole
 * eventDayList to the CalendarView. Edit and post-now taps go to the DayEventCardClickUpdate
 * callback, while touches on a card go to EventContentCardTouchListener along with this adapter
 * and the layout manager.
 */
package com.evdato.adapter.assistantAdapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.evdato.R;
import com.evdato.holder.assistantHolder.CalendarEventsViewHolder;
import com.evdato.listener.smoListeners.calendarEventListener.EventContentCardTouchListener;
import com.evdato.smoEventsCalendar.CalendarView;
import com.evdato.smoEventsCalendar.DayEvent;
import com.evdato.smoEventsCalendar.EventDay;
import com.evdato.smoEventsCalendar.listeners.DayEventCardClickUpdate;
import com.evdato.utils.CalanderEventsLayoutManager;
import com.evdato.utils.CalendarUtils;
import com.evdato.utils.Log;
import com.evdato.viewGenerator.CalendarEventPostCardGenerator;

import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

public class CalendarEventsViewAdapter extends RecyclerView.Adapter<CalendarEventsViewHolder> {

    private static final String TAG = "CalendarEventsViewAdapter";
    private Context context;
    /**
     * Not used here except to be passed to each card's touch listener.
     */
    private CalanderEventsLayoutManager layoutManager;
    /**
     * The same list object is given to calendarView.setEvents each time a day's cards are rebuilt.
     */
    private List<EventDay> eventDayList;
    private CalendarView calendarView;
    private DayEventCardClickUpdate dayEventCardClickUpdate;


    public CalendarEventsViewAdapter(Context context, CalanderEventsLayoutManager layoutManager,
                                     List<EventDay> eventDayList, CalendarView calendarView, DayEventCardClickUpdate dayEventCardClickUpdate) {

        this.context = context;
        this.layoutManager = layoutManager;
        this.eventDayList = eventDayList;
        this.calendarView = calendarView;
        this.dayEventCardClickUpdate = dayEventCardClickUpdate;
    }

    /**
     * When events exist, addEventsToCard clears and refills the container; otherwise it is only
     * cleared. Either way the add view is appended last, so it sits below any event cards and a
     * recycled holder never keeps another day's cards.
     */
    private void addeventsViews(final EventDay eventDay, CalendarEventsViewHolder holder, final List<DayEvent> eventsList) {
        if (eventDay.isEventAvailable()) {
            holder.llCalendarEventCardEventDataContainer.setVisibility(View.VISIBLE);
            addEventsToCard(eventsList, holder, eventDay);
        } else {
            holder.llCalendarEventCardEventDataContainer.removeAllViews();
        }
        // A new add view is inflated on every bind; its click captures this day's list and
        // Calendar.
        View addEventView = getAddEventView();
        holder.llCalendarEventCardEventDataContainer.addView(addEventView);
        addEventView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAddEventCard(eventsList, eventDay, eventDay.getCalendar());
            }
        });

    }


    // 0: reputational, 1: entertaining, 2: news, 3: selling
    private void setLabelBackgroud(TextView tvEventCardTypeLabel, int eventTypeCode) {
        // Type codes outside 0 to 3 leave the label's background as inflated.
        switch (eventTypeCode) {
            case 0:
                tvEventCardTypeLabel.setBackgroundResource(R.drawable.reputational_content_label);
                break;
            case 1:
                tvEventCardTypeLabel.setBackgroundResource(R.drawable.entertaining_content_label);
                break;
            case 2:
                tvEventCardTypeLabel.setBackgroundResource(R.drawable.news_content_label);
                break;
            case 3:
                tvEventCardTypeLabel.setBackgroundResource(R.drawable.selling_content_label);
                break;
        }
    }


    /**
     * Clears the day's container, then for each DayEvent in order builds a fresh card with image,
     * icon, text, type name, scheduled time and label, wires its touch and button listeners and
     * adds it. Afterwards it sets the day's marker image from the event count and refreshes the
     * calendar with all days.
     */
    public void addEventsToCard(final List<DayEvent> eventsList,
                                final CalendarEventsViewHolder calendarEventsViewHolder, final EventDay eventDay) {

        calendarEventsViewHolder.llCalendarEventCardEventDataContainer.removeAllViews();
        for (int position = 0; position < eventsList.size(); position++) {
            final DayEvent dayEvent = eventsList.get(position);
            // A new generator per event gives each card its own views, which the listeners below
            // capture.
            CalendarEventPostCardGenerator calendarEventPostCardGenerator =
                    new CalendarEventPostCardGenerator(context);


            // Only the first postable image is shown, with a 10% thumbnail loaded first; with no
            // images the view keeps its inflated content.
            if (dayEvent.getPostableImagesList().size() != 0) {
                Glide
                        .with(context)
                        .load(dayEvent.getPostableImagesList().get(0))
                        .thumbnail(0.1f)
                        .placeholder(R.drawable.template_not_loading_icon)
                        .error(R.drawable.template_not_loading_icon)
                        .into(calendarEventPostCardGenerator.ivEventCardContentImage);
            }

            calendarEventPostCardGenerator.ivEventCardTypeIcon.setImageResource(dayEvent.getResourceImage());

            String content = dayEvent.getMessage();
            // Messages over 99 characters are cut to their first 99 plus "..", e.g. a
            // 150-character message shows as 101 characters.
            if (dayEvent.getMessage().length() > 99) {
                content = content.substring(0, 99) + "..";
            }
            calendarEventPostCardGenerator.tvEventCardContentText.setText(content);
            calendarEventPostCardGenerator.tvEventCardTypeName.setText(dayEvent.getCardName());
            calendarEventPostCardGenerator.tvEventCardTypeName.setTextColor(dayEvent.getLabelColor());

            Calendar calendar = Calendar.getInstance();
            // The scheduling time is a string of epoch milliseconds; Calendar.getInstance uses the
            // default time zone, so hour and minute are local.
            calendar.setTimeInMillis(Long.parseLong(dayEvent.getSchedulingTime()));

            int timeInHours = calendar.get(Calendar.HOUR_OF_DAY);

            String timeInMinutes = String.valueOf(calendar.get(Calendar.MINUTE));
            // Pads single-digit minutes, e.g. 5 becomes "05".
            if (calendar.get(Calendar.MINUTE) < 10) {
                timeInMinutes = "0" + timeInMinutes;
            }

            String AMorPM = "AM";
            // Converts to a 12-hour clock: 13:05 becomes 1:05 PM, 12:30 becomes hour 0 and then
            // 12:30 PM, and 00:15 becomes 12:15 AM.
            if (timeInHours >= 12) {
                AMorPM = "PM";
                timeInHours = timeInHours - 12;
            }
            // 12-hour clock shows noon and midnight as 12
            if (timeInHours == 0) {
                timeInHours = 12;
            }


            String scheduledTime = "Scheduled for " + String.valueOf(timeInHours) + ":" + timeInMinutes + " " + AMorPM;

            calendarEventPostCardGenerator.tvEventCardScheduledTime.setText(scheduledTime);

            setLabelBackgroud(calendarEventPostCardGenerator.tvEventCardTypeLabel,
                    dayEvent.getType());
            calendarEventsViewHolder.llCalendarEventCardEventDataContainer
                    .addView(calendarEventPostCardGenerator.getCardEventView());

            // The touch listener gets this card's index in eventsList together with the list
            // itself and this adapter.
            calendarEventPostCardGenerator.cvEventContentCard.setOnTouchListener(new EventContentCardTouchListener(context,
                    calendarEventPostCardGenerator, layoutManager, position,
                    CalendarEventsViewAdapter.this, eventsList));

            calendarEventPostCardGenerator.tvEventCardContentEditButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Gson gson = new Gson();
                    // The event's JSONObject is run through Gson to produce the string the edit
                    // callback receives.
                    JSONObject postData = dayEvent.toJSON();
                    String jsonData = gson.toJson(postData);
                    dayEventCardClickUpdate.onDayEventCardEditCLick(jsonData);
                }
            });

            calendarEventPostCardGenerator.tvEventCardContentPostButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Post-now passes only the event's uuid to the callback.
                    dayEventCardClickUpdate.onDayEventCardPostNowCLick(dayEvent.getUuid());
                }
            });
            Log.d(TAG, "addEventsToCard: position" + position);

        }

        // More than one event shows the purple dots marker, exactly one shows that event's own
        // icon, and an empty list leaves the marker unchanged.
        if (eventsList.size() > 1) {
            eventDay.setResourceImage(R.drawable.filled_purple_dotes);
        } else if (eventsList.size() == 1) {
            eventDay.setResourceImage(eventsList.get(0).getResourceImage());
        }
        // Runs once per bound day that has events, so the calendar receives the full day list each
        // time.
        calendarView.setEvents(eventDayList);
    }

    public View getAddEventView() {
        return LayoutInflater.from(context).inflate(R.layout.calendar_add_events_view, null);
    }

    @Override
    public int getItemCount() {
        return eventDayList.size();
    }

    @Override
    public void onBindViewHolder(CalendarEventsViewHolder holder, final int position) {
        EventDay eventDay = eventDayList.get(position);
        // DAY_OF_MONTH gives e.g. 7 for the seventh.
        int date = eventDay.getCalendar().get(Calendar.DAY_OF_MONTH);
        holder.tvEventCardTypeDate.setText(String.valueOf(date));


        holder.tvEventCardTypeDay.setText(CalendarUtils.getCroppedWeekDay(eventDay.getCalendar()));
        addeventsViews(eventDay, holder, eventDay.getEventTypeList());
    }

    @Override
    public CalendarEventsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View calendarEventView = LayoutInflater.from(context)
                .inflate(R.layout.calendar_event_card, parent, false);
        return new CalendarEventsViewHolder(calendarEventView);

    }


    /**
     * Only swaps the reference; later counts and binds use the new list, but the view does not
     * update until the caller notifies the adapter.
     */
    public void setEventDayList(List<EventDay> eventDayList) {
        this.eventDayList = eventDayList;
    }


    /**
     * Shows a dialog headed with the day's date and weekday, offering four content types. Each
     * choice builds a DayEvent whose type code 0 to 3 matches setLabelBackgroud, along with a
     * name, icon and colour. The event is scheduled at the Calendar's time, appended to
     * eventsList, the day is marked as having events, and the adapter refreshes before the dialog
     * closes.
     */
    public void showAddEventCard(final List<DayEvent> eventsList, final EventDay eventDay, final Calendar calendar) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        View addEventCardLayout =
                LayoutInflater.from(context).inflate(R.layout.calendar_add_event_type_card_view, null);
        alertDialogBuilder.setView(addEventCardLayout);
        final AlertDialog alertDialog = alertDialogBuilder.create();
        // A transparent window background lets only the inflated layout's own shape show.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialog.show();

        int date = calendar.get(Calendar.DATE);
        // Calendar.MONTH is zero-based (January is 0) and is passed to CalendarUtils.getMonth
        // unchanged.
        int month = calendar.get(Calendar.MONTH);
        String dayName = CalendarUtils.getWeekDay(calendar);

        String monthName = CalendarUtils.getMonth(month);

        LinearLayout llReputationCard = (LinearLayout) addEventCardLayout
                .findViewById(R.id.llCalendarAddEventReputationCard);
        LinearLayout llEntertainingCard = (LinearLayout) addEventCardLayout
                .findViewById(R.id.llCalendarAddEventEntertainingCard);

        LinearLayout llNewsCard = (LinearLayout) addEventCardLayout
                .findViewById(R.id.llCalendarAddEventNewsCard);

        LinearLayout llSellingCard = (LinearLayout) addEventCardLayout
                .findViewById(R.id.llCalendarAddEventSellingCard);

        TextView tvAddEventCardDate = (TextView) addEventCardLayout
                .findViewById(R.id.tvAddEventCardTypeDate);

        TextView tvAddEventCardDay = (TextView) addEventCardLayout
                .findViewById(R.id.tvAddEventCardTypeDay);


        // Shows the day number, a space, then the month name, e.g. "7 " followed by the name.
        tvAddEventCardDate.setText(String.valueOf(date) + " " + monthName);

        tvAddEventCardDay.setText(dayName);


        llReputationCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DayEvent dayEvent = new DayEvent(0, true,
                        "Reputation Content", R.drawable.reputation_red_icon,
                        Color.parseColor("#cc2b1c"));
                // The new event's time is the day's Calendar in milliseconds, so its time of day
                // is whatever that Calendar holds.
                dayEvent.setSchedulingTime(String.valueOf(calendar.getTimeInMillis()));
                eventsList.add(dayEvent);
                eventDay.setEventAvailable(true);

                // Rebinding rebuilds this day's cards with the new event and refreshes the
                // calendar markers through addEventsToCard.
                notifyDataSetChanged();
                alertDialog.cancel();
            }
        });

        llEntertainingCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same steps as the reputation choice, with type code 1.
                DayEvent dayEvent = new DayEvent(1, true,
                        "Entertaining Content", R.drawable.television_purple_icon,
                        Color.parseColor("#832FF4"));
                dayEvent.setSchedulingTime(String.valueOf(calendar.getTimeInMillis()));
                eventsList.add(dayEvent);
                eventDay.setEventAvailable(true);

                notifyDataSetChanged();

                alertDialog.cancel();
            }
        });

        llNewsCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DayEvent dayEvent = new DayEvent(2, true,
                        "News Content", R.drawable.news_paper_blue_icon,
                        Color.parseColor("#2828c6"));
                dayEvent.setSchedulingTime(String.valueOf(calendar.getTimeInMillis()));
                eventsList.add(dayEvent);
                eventDay.setEventAvailable(true);
                notifyDataSetChanged();
                alertDialog.cancel();
            }
        });

        llSellingCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DayEvent dayEvent = new DayEvent(3, true,
                        "Selling Content", R.drawable.money_green_icon,
                        Color.parseColor("#679b27"));
                dayEvent.setSchedulingTime(String.valueOf(calendar.getTimeInMillis()));
                eventsList.add(dayEvent);
                eventDay.setEventAvailable(true);
                notifyDataSetChanged();
                alertDialog.cancel();
            }
        });
    }
}
