/*
 * First screen of the SEO assistant: it shows an email field and a location spinner and leads on
 * to KeyWordGatheringActivity. A shared touch listener highlights the underline of whichever
 * control was touched and resets the other one. Proceed starts the keyword screen without passing
 * the entered values.
 */
package com.evdato.activity.seo.assistant;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.evdato.R;

/*
 * This activity asks the user for their website details and location before
 * moving on to keyword gathering.
 */
public class SEOAskForUserWebsiteActivity extends Activity implements View.OnTouchListener {
    private EditText etAskForWebsiteEmail;
    private TextView tvAskForWebsiteEmailUnderLine, tvAskForWebsiteUserLocationUnderLine;
    private Button btAskForUserWebsiteProceed;
    private Spinner spAskForWebsiteUserLocation;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_seoask_for_user_website);

        etAskForWebsiteEmail = (EditText) findViewById(R.id.etAskForWebsiteEmail);
        spAskForWebsiteUserLocation = (Spinner) findViewById(R.id.spAskForWebsiteUserLocation);
        tvAskForWebsiteEmailUnderLine = (TextView) findViewById(R.id.tvAskForWebsiteEmailUnderLine);
        tvAskForWebsiteUserLocationUnderLine = (TextView) findViewById(
                R.id.tvAskForWebsiteUserLocationUnderLine);
        btAskForUserWebsiteProceed = (Button) findViewById(R.id.btAskForUserWebsiteProceed);

        // One listener serves both controls and tells them apart by view id.
        etAskForWebsiteEmail.setOnTouchListener(this);
        spAskForWebsiteUserLocation.setOnTouchListener(this);
        
        // The Intent has no extras, so neither the email nor the location reaches the next screen.
        btAskForUserWebsiteProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SEOAskForUserWebsiteActivity.this,
                        KeyWordGatheringActivity.class));
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Touching one control gives its underline the highlight colour and turns the other back
        // to the plain colour, so only one is ever highlighted.
        switch (v.getId()){

            // if the email text field is touched the below code will be executed.
            case R.id.etAskForWebsiteEmail:
                tvAskForWebsiteEmailUnderLine.setBackgroundColor(
                        Color.parseColor("#832FF4"));
                tvAskForWebsiteUserLocationUnderLine.setBackgroundColor(
                        Color.parseColor("#e6e3e3"));
                break;

            // if the location spinner is touched the below code will be executed.
            case R.id.spAskForWebsiteUserLocation:
                tvAskForWebsiteUserLocationUnderLine.setBackgroundColor(
                        Color.parseColor("#832FF4"));
                tvAskForWebsiteEmailUnderLine.setBackgroundColor(
                        Color.parseColor("#e6e3e3"));

                break;

            default: break;
        }
        // Returning false leaves the event unconsumed, so the EditText still gets focus and the
        // Spinner still opens.
        return false;
    }
}
