/*
 * Styles three text views as a one-of-three level picker: each click bolds and colours the chosen
 * level and resets the other two to normal weight in one shared unselected colour. The click
 * handler maps twelve view ids, four groups each with a low, medium and high option, onto the same
 * three select methods, so every group restyles the same three views given to the constructor.
 */
package com.evdato.listener.smoListeners.CSCOActivityManualConfigurationListeners;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.evdato.R;

public class CSCOMannualConfigurationListener implements View.OnClickListener{

    private TextView tvLowConfiguration;
    private TextView tvMediumConfiguration;
    private TextView tvHighConfiguration;
    private boolean isChecked = false;

    /**
     * The three views are held for the listener's whole life, and each select method dereferences
     * all of them, so none may be null.
     */
    public CSCOMannualConfigurationListener(TextView tvLowConfiguration, TextView tvMediumConfiguration, TextView tvHighConfiguration) {
        this.tvLowConfiguration = tvLowConfiguration;
        this.tvMediumConfiguration = tvMediumConfiguration;
        this.tvHighConfiguration = tvHighConfiguration;
    }

    /**
     * Every select method writes colour and typeface for all three views, so the result never
     * depends on which level was chosen before; high uses the framework's red constant.
     */
    public void highConfigurationClicked(){
        tvLowConfiguration.setTextColor(Color.parseColor("#6c6b6b"));
        tvLowConfiguration.setTypeface(null, Typeface.NORMAL);

        tvMediumConfiguration.setTextColor(Color.parseColor("#6c6b6b"));
        tvMediumConfiguration.setTypeface(null, Typeface.NORMAL);

        tvHighConfiguration.setTextColor(Color.RED);
        tvHighConfiguration.setTypeface(null, Typeface.BOLD);
    }

    public void lowConfigurationClicked(){
        tvLowConfiguration.setTextColor(Color.parseColor("#0c7402"));
        tvLowConfiguration.setTypeface(null, Typeface.BOLD);

        tvMediumConfiguration.setTextColor(Color.parseColor("#6c6b6b"));
        tvMediumConfiguration.setTypeface(null, Typeface.NORMAL);

       tvHighConfiguration.setTextColor(Color.parseColor("#6c6b6b"));
        tvHighConfiguration.setTypeface(null, Typeface.NORMAL);
    }

    public void mediumConfigurationClicked(){
        tvLowConfiguration.setTextColor(Color.parseColor("#6c6b6b"));
        tvLowConfiguration.setTypeface(null, Typeface.NORMAL);

        tvMediumConfiguration.setTextColor(Color.parseColor("#f29822"));
        tvMediumConfiguration.setTypeface(null, Typeface.BOLD);

        tvHighConfiguration.setTextColor(Color.parseColor("#6c6b6b"));
        tvHighConfiguration.setTypeface(null, Typeface.NORMAL);
    }

    @Override
    public void onClick(View v) {
        // Ids not listed fall through with no change. Each group's low, medium and high route to
        // the same method, so tapping tvSCHigh or tvRCHigh gives an identical result on the same
        // three views.
        switch (v.getId()) {
            case R.id.tvRCLow:
                lowConfigurationClicked();
                break;
            case R.id.tvRCMedium:
                mediumConfigurationClicked();
                break;
            case R.id.tvRCHigh:
                highConfigurationClicked();
                break;
            case R.id.tvECLow:
                lowConfigurationClicked();
                break;
            case R.id.tvECMedium:
                mediumConfigurationClicked();
                break;
            case R.id.tvECHigh:
                highConfigurationClicked();
                break;
            case R.id.tvNCLow:
                lowConfigurationClicked();
                break;
            case R.id.tvNCMedium:
                mediumConfigurationClicked();
                break;
            case R.id.tvNCHigh:
                highConfigurationClicked();
                break;
            case R.id.tvSCLow:
                lowConfigurationClicked();
                break;
            case R.id.tvSCMedium:
                mediumConfigurationClicked();
                break;
            case R.id.tvSCHigh:
                highConfigurationClicked();
                break;
        }
    }
}
