package com.evdato.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Vertical LinearLayoutManager whose scrolling can be switched off, so a dragged card does not
 * scroll the list under it.
 */
public class CalanderEventsLayoutManager extends LinearLayoutManager {

    private boolean isScrollEnabled = true;

    public CalanderEventsLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        isScrollEnabled = scrollEnabled;
    }

    @Override
    public boolean canScrollVertically() {
        return isScrollEnabled && super.canScrollVertically();
    }
}
