/*
 * Offers two ways forward from the content-strategy start screen: skipping goes straight to the
 * calendar in CSEventsHolderActivity, and starting goes to CSCurrentObjectivesActivity. Neither
 * path finishes this screen, so back returns to it.
 */
package com.evdato.activity.smo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.evdato.R;

public class ContentStrategyHomeActivity extends Activity {

    private TextView tvContentStrategySkipNow;
    private Button btContentStrategyStart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title bar is removed before setContentView, which Android requires for window
        // features.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_content_strategy);

        tvContentStrategySkipNow=(TextView)findViewById(R.id.tvContentStrategySkipNow);
        btContentStrategyStart=(Button)findViewById(R.id.btContentStrategyStart);

        tvContentStrategySkipNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ContentStrategyHomeActivity.this,CSEventsHolderActivity.class));
            }
        });

        btContentStrategyStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ContentStrategyHomeActivity.this,CSCurrentObjectivesActivity.class));
            }
        });
    }
}
