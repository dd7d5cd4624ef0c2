/*
 * Click listener whose onClick has an empty body, so clicks do nothing.
 */
package com.evdato.listener;

import android.view.View;

public class WebsiteTypeSelectionButtonClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {

    }
}
