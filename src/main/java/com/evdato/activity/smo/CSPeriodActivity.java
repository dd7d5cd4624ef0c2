/*
 * Lets the user pick one of three planning periods and then continue to the calendar screen. One
 * click handler serves the Next button and all three radio buttons. Tapping a radio button
 * unchecks the other two, so at most one stays checked. Next opens CSEventsHolderActivity and
 * passes no period choice with it.
 */
package com.evdato.activity.smo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import com.evdato.R;

public class CSPeriodActivity extends AppCompatActivity implements View.OnClickListener{
    private Button btCSPeriodNext;
    private RadioButton rbCSPA4Weeks, rbCSPA8Weeks, rbCSPA12Weeks;

    @Override
    public void onClick(View v) {
        // Branches on the tapped view's id; views with other ids are ignored.
        switch (v.getId()) {
            case R.id.btCSPeriodNext:
                startActivity(new Intent(CSPeriodActivity.this, CSEventsHolderActivity.class));
                break;
            // The tapped radio button checks itself on click, so each of these cases only has to
            // clear the other two.
            case R.id.rbCSPA4Weeks:
                rbCSPA8Weeks.setChecked(false);
                rbCSPA12Weeks.setChecked(false);
                break;
            case R.id.rbCSPA8Weeks:
                rbCSPA4Weeks.setChecked(false);
                rbCSPA12Weeks.setChecked(false);
                break;
            case R.id.rbCSPA12Weeks:
                rbCSPA4Weeks.setChecked(false);
                rbCSPA8Weeks.setChecked(false);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_csperiod);

        btCSPeriodNext = (Button) findViewById(R.id.btCSPeriodNext);
        rbCSPA4Weeks = (RadioButton) findViewById(R.id.rbCSPA4Weeks);
        rbCSPA8Weeks = (RadioButton) findViewById(R.id.rbCSPA8Weeks);
        rbCSPA12Weeks = (RadioButton) findViewById(R.id.rbCSPA12Weeks);

        btCSPeriodNext.setOnClickListener(this);
        rbCSPA4Weeks.setOnClickListener(this);
        rbCSPA8Weeks.setOnClickListener(this);
        rbCSPA12Weeks.setOnClickListener(this);
    }
}
