/*
 * Records and logs the raw screen coordinates of down, move and up touch events on a slider card,
 * without acting on them. The constructor casts the slider's layout manager and adapter, so the
 * RecyclerView must already have a LinearLayoutManager and a WebsiteTypeSelectionCardAdapter set.
 * Returning false leaves every event unconsumed for the card and the slider.
 */
package com.evdato.listener;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.evdato.adapter.WebsiteTypeSelectionCardAdapter;

public class WebsiteTypeSelectionCardTouchListener implements View.OnTouchListener {

    private static final String TAG = "SliderCardTouchListener";
    private int position;// to get the position of slider's list item
    private Context context;
    private RecyclerView rvSlider;// the slider
    private LinearLayoutManager linearLayoutManager;// layout manager of the slider
    private TextView tvCard;// reference of the card's textview
    private float downX;
    private float upX;
    private float downY;
    private float upY;
    private float moveX;
    private float moveY;
    private WebsiteTypeSelectionCardAdapter websiteTypeSelectionCardAdapter;

    public WebsiteTypeSelectionCardTouchListener(Context context, int position, TextView tvCard, RecyclerView rvSlider) {
        this.context = context;
        this.tvCard = tvCard;
        this.position = position;
        this.rvSlider = rvSlider;// instance for recyclerview slider
        // Throws ClassCastException if the slider uses another layout manager type.
        this.linearLayoutManager = (LinearLayoutManager) rvSlider.getLayoutManager();
        this.websiteTypeSelectionCardAdapter = (WebsiteTypeSelectionCardAdapter) rvSlider.getAdapter();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the three plain actions have cases; others such as ACTION_CANCEL match nothing and
        // leave all stored coordinates unchanged.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw values are screen-based, not relative to the card, so they stay comparable
                // even if the card scrolls between down and up.
                downX = event.getRawX();
                downY = event.getRawY();
                // The X value is passed as the log tag and the Y value as the message.
                Log.d("downX: " + downX, "downY: " + downY);
                break;
            case MotionEvent.ACTION_UP:
                upX = event.getRawX();
                upY = event.getRawY();
                Log.d("upX: " + upX, "upY: " + upY);
                break;
            case MotionEvent.ACTION_MOVE:
                moveX = event.getRawX();
                moveY = event.getRawY();
                Log.d("moveX: " + moveX, "moveY: " + moveY);
                break;
        }
        // Not consuming the down event lets the RecyclerView still receive the gesture and scroll.
        return false;
    }
}
