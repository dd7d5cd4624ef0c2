package com.evdato.listener;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

/**
 * Tapping a task row of the SEO tracker ticks or unticks that row's checkbox.
 */
public class SEOTrackerTasksListener implements View.OnClickListener {

    private Context context;
    private CheckBox cbTask;

    public SEOTrackerTasksListener(Context context, CheckBox cbTask) {
        this.context = context;
        this.cbTask = cbTask;
    }

    @Override
    public void onClick(View v) {
        cbTask.setChecked(!cbTask.isChecked());
    }
}
