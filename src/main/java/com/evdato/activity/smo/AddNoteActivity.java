/*
 * Reads a day from a DatePicker and returns it to the calling activity as an EventDay marked with
 * the filled purple dot drawable, then closes itself. The only click handler is the add button, so
 * onClick does not check the view id.
 */
package com.evdato.activity.smo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;

import com.evdato.R;
import com.evdato.smoEventsCalendar.EventDay;

import java.util.Calendar;

/**
 * Picks the day of a calendar note. Add returns RESULT_OK with the day as an EventDay under
 * CSEventsHolderActivity.RESULT; back returns RESULT_CANCELED.
 */
public class AddNoteActivity extends Activity implements View.OnClickListener {

    private DatePicker dpAddNoteDate;
    private Button btAddNote;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_add_note);

        dpAddNoteDate = (DatePicker) findViewById(R.id.dpAddNoteDate);
        btAddNote = (Button) findViewById(R.id.btAddNote);
        btAddNote.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Calendar calendar = Calendar.getInstance();
        // DatePicker months are zero-based like Calendar's, so the three values pass straight
        // through. set() leaves the hour, minute and millisecond from getInstance in place, so two
        // notes for the same day can hold different times.
        calendar.set(dpAddNoteDate.getYear(), dpAddNoteDate.getMonth(), dpAddNoteDate.getDayOfMonth());
        EventDay eventDay = new EventDay(calendar, R.drawable.filled_purple_dotes);
        eventDay.setEventAvailable(true);

        // For putExtra to accept the EventDay, it must be Serializable or Parcelable. The receiver
        // reads it under the same CSEventsHolderActivity.RESULT key.
        setResult(RESULT_OK, new Intent().putExtra(CSEventsHolderActivity.RESULT, eventDay));
        finish();
    }
}
