/*
 * Links two task rows to their checkboxes: a tap on a row goes to an SEOTrackerTasksListener built
 * with that row's checkbox.
 */
package com.evdato.activity.seo;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.evdato.R;
import com.evdato.activity.TrasnlucentActivity;
import com.evdato.listener.SEOTrackerTasksListener;

public class SEOTrackerActivity extends TrasnlucentActivity {
    
    private RelativeLayout rlOnPageSeoMTA;
    private CheckBox cbOnPageSeoMta;
    private SEOTrackerTasksListener seoTrackerTasksListener;
    private RelativeLayout rlOnPageSeoMTG;
    private CheckBox cbOnPageSeoMTG;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seotracker);
        rlOnPageSeoMTA = findViewById(R.id.rlOnPageSeoMTA);
        cbOnPageSeoMta = findViewById(R.id.cbOnPageSeoMTA);
        rlOnPageSeoMTG = findViewById(R.id.rlOnPageSeoMTG);
        cbOnPageSeoMTG = findViewById(R.id.cbOnPageSeoMTG);

        // Each row gets its own listener instance for its own checkbox. The field is reassigned
        // below and ends up holding the second listener, while the first stays reachable through
        // its row's click listener.
        seoTrackerTasksListener = new SEOTrackerTasksListener(this,cbOnPageSeoMta);
        rlOnPageSeoMTA.setOnClickListener(seoTrackerTasksListener);

        seoTrackerTasksListener = new SEOTrackerTasksListener(this,cbOnPageSeoMTG);
        rlOnPageSeoMTG.setOnClickListener(seoTrackerTasksListener);
    }
}
