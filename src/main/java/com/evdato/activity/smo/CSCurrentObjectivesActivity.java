/*
 * Collects the user's current objectives from five radio options, which onClick keeps exclusive by
 * hand. For the manual option, it also collects four rows of Low, Medium and High choices. Each
 * level view gets its own CSCOMannualConfigurationListener, which is given all three views of its
 * row. The manual option's change listener shows or hides the container of those rows. On Next,
 * the five checked states and one level per row go to UserObjectiveRequest, and then the
 * amount-of-publication screen opens. A row's chosen level is not stored in a field; level reads
 * it back from the views' typefaces when Next is tapped.
 */
package com.evdato.activity.smo;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evdato.R;
import com.evdato.listener.smoListeners.CSCOActivityManualConfigurationListeners.CSCOMannualConfigurationListener;
import com.evdato.network.okHttp.requests.assistant.UserObjectiveRequest;

public class CSCurrentObjectivesActivity extends AppCompatActivity implements View.OnClickListener {

    private Button btCSStep1Next;
    private LinearLayout llCSCOManualConfiguration;

    /**
     * Objective options. Each click unchecks the other four, so at most one stays checked.
     */
    private RadioButton rbCSCBIncreasingAwareness, rbCSCBBuildingReputation, rbCSCBIncreasingSales, rbCSCBIncreasingLoyality, rbCSCBManualConfiguration;

    /**
     * Twelve level views, three per row. The prefixes RC, EC, NC and SC name the rows, and each
     * row is always passed in Low, Medium, High order.
     */
    private TextView tvRCLow, tvRCMedium, tvRCHigh, tvECLow, tvECMedium, tvECHigh, tvNCLow, tvNCMedium, tvNCHigh, tvSCLow, tvSCMedium, tvSCHigh;

    private static final String TAG = CSCurrentObjectivesActivity.class.getCanonicalName();

    @Override
    public void onClick(View v) {


        switch (v.getId()){
            // Every radio case unchecks its four siblings. When this unchecks the manual option,
            // its change listener fires and hides the level rows.
            case R.id.rbCSCBIncreasingAwareness:
                rbCSCBBuildingReputation.setChecked(false);
                rbCSCBIncreasingSales.setChecked(false);
                rbCSCBIncreasingLoyality.setChecked(false);
                rbCSCBManualConfiguration.setChecked(false);


                break;

            case R.id.rbCSCBBuildingReputation:
                rbCSCBIncreasingAwareness.setChecked(false);
                rbCSCBIncreasingSales.setChecked(false);
                rbCSCBIncreasingLoyality.setChecked(false);
                rbCSCBManualConfiguration.setChecked(false);


                break;

            case R.id.rbCSCBIncreasingSales:
                rbCSCBIncreasingAwareness.setChecked(false);
                rbCSCBBuildingReputation.setChecked(false);
                rbCSCBIncreasingLoyality.setChecked(false);
                rbCSCBManualConfiguration.setChecked(false);


                break;

            case R.id.rbCSCBIncreasingLoyality:
                rbCSCBIncreasingAwareness.setChecked(false);
                rbCSCBBuildingReputation.setChecked(false);
                rbCSCBIncreasingSales.setChecked(false);
                rbCSCBManualConfiguration.setChecked(false);


                break;

            case R.id.rbCSCBManualConfiguration:
                rbCSCBIncreasingAwareness.setChecked(false);
                rbCSCBBuildingReputation.setChecked(false);
                rbCSCBIncreasingSales.setChecked(false);
                rbCSCBIncreasingLoyality.setChecked(false);

                break;

            // The request receives nine strings. The first five are the checked states as "true"
            // or "false", in option order. Then comes one level per row, in RC, EC, NC, SC order,
            // with "" for a row that has no bold view. The levels are sent even when the manual
            // option is not chosen.
            case R.id.btCSStep1Next:
                // Next sends the choices to the server and opens the amount step. No selection
                // travels in the Intent.
                new UserObjectiveRequest(this).send(String.valueOf(rbCSCBIncreasingAwareness.isChecked()),
                        String.valueOf(rbCSCBBuildingReputation.isChecked()), String.valueOf(rbCSCBIncreasingSales.isChecked()),
                        String.valueOf(rbCSCBIncreasingLoyality.isChecked()), String.valueOf(rbCSCBManualConfiguration.isChecked()),
                        level(tvRCLow, tvRCMedium, tvRCHigh), level(tvECLow, tvECMedium, tvECHigh),
                        level(tvNCLow, tvNCMedium, tvNCHigh), level(tvSCLow, tvSCMedium, tvSCHigh));
                // Starts the next screen right after send returns. This step does not look at the
                // request's result.
                startActivity(new Intent(this, CSAmountOfPublicationActivity.class));
                break;

        }

    }

    /**
     * The level chosen in a manual row: the text of the view its listener made bold (Low, Medium
     * or High), or "" when none is chosen.
     */
    private static String level(TextView... row) {
        // Scans the views in argument order and returns the first match. If two views were bold,
        // the earlier one wins, for example Low over High. A call with no views returns "".
        for (TextView level : row) {
            // A null typeface counts as not chosen. The style must equal BOLD exactly, so a
            // BOLD_ITALIC typeface, whose style value differs, would not count as chosen.
            if (level.getTypeface() != null && level.getTypeface().getStyle() == Typeface.BOLD) {
                return level.getText().toString();
            }
        }
        return "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_objectives);

        btCSStep1Next = (Button)findViewById(R.id.btCSStep1Next);
        llCSCOManualConfiguration = (LinearLayout)findViewById(R.id.llCSCOManualConfiguration);

        rbCSCBIncreasingAwareness = (RadioButton)findViewById(R.id.rbCSCBIncreasingAwareness);
        rbCSCBBuildingReputation = (RadioButton)findViewById(R.id.rbCSCBBuildingReputation);
        rbCSCBIncreasingSales = (RadioButton)findViewById(R.id.rbCSCBIncreasingSales);
        rbCSCBIncreasingLoyality = (RadioButton)findViewById(R.id.rbCSCBIncreasingLoyality);
        rbCSCBManualConfiguration = (RadioButton)findViewById(R.id.rbCSCBManualConfiguration);

        tvRCLow = (TextView)findViewById(R.id.tvRCLow);
        tvRCMedium = (TextView)findViewById(R.id.tvRCMedium);
        tvRCHigh = (TextView)findViewById(R.id.tvRCHigh);
        tvECLow = (TextView)findViewById(R.id.tvECLow);
        tvECMedium = (TextView)findViewById(R.id.tvECMedium);
        tvECHigh = (TextView)findViewById(R.id.tvECHigh);
        tvNCLow = (TextView)findViewById(R.id.tvNCLow);
        tvNCMedium = (TextView)findViewById(R.id.tvNCMedium);
        tvNCHigh = (TextView)findViewById(R.id.tvNCHigh);
        tvSCLow = (TextView)findViewById(R.id.tvSCLow);
        tvSCMedium = (TextView)findViewById(R.id.tvSCMedium);
        tvSCHigh = (TextView)findViewById(R.id.tvSCHigh);


        btCSStep1Next.setOnClickListener(this);

        rbCSCBIncreasingAwareness.setOnClickListener(this);
        rbCSCBBuildingReputation.setOnClickListener(this);
        rbCSCBIncreasingSales.setOnClickListener(this);
        rbCSCBIncreasingLoyality.setOnClickListener(this);
        rbCSCBManualConfiguration.setOnClickListener(this);

        // Each of the three listeners in a row receives the same three views in the same order, so
        // whichever view is tapped, its listener sees the whole row. Mixing views from different
        // rows would break the one-level-per-row reading in level.
        tvRCLow.setOnClickListener(new CSCOMannualConfigurationListener(tvRCLow, tvRCMedium, tvRCHigh));
        tvRCMedium.setOnClickListener(new CSCOMannualConfigurationListener(tvRCLow, tvRCMedium, tvRCHigh));
        tvRCHigh.setOnClickListener(new CSCOMannualConfigurationListener(tvRCLow, tvRCMedium, tvRCHigh));

        tvECLow.setOnClickListener(new CSCOMannualConfigurationListener(tvECLow, tvECMedium, tvECHigh));
        tvECMedium.setOnClickListener(new CSCOMannualConfigurationListener(tvECLow, tvECMedium, tvECHigh));
        tvECHigh.setOnClickListener(new CSCOMannualConfigurationListener(tvECLow, tvECMedium, tvECHigh));

        tvNCLow.setOnClickListener(new CSCOMannualConfigurationListener(tvNCLow, tvNCMedium, tvNCHigh));
        tvNCMedium.setOnClickListener(new CSCOMannualConfigurationListener(tvNCLow, tvNCMedium, tvNCHigh));
        tvNCHigh.setOnClickListener(new CSCOMannualConfigurationListener(tvNCLow, tvNCMedium, tvNCHigh));

        tvSCLow.setOnClickListener(new CSCOMannualConfigurationListener(tvSCLow, tvSCMedium, tvSCHigh));
        tvSCMedium.setOnClickListener(new CSCOMannualConfigurationListener(tvSCLow, tvSCMedium, tvSCHigh));
        tvSCHigh.setOnClickListener(new CSCOMannualConfigurationListener(tvSCLow, tvSCMedium, tvSCHigh));


        // Fires on every change of checked state, including the setChecked(false) calls from
        // onClick. It does not fire for the state at registration, so the rows start with the
        // visibility set in the layout.
        rbCSCBManualConfiguration.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean b) {
                if(b){
                    llCSCOManualConfiguration.setVisibility(View.VISIBLE);
                }else{
                    llCSCOManualConfiguration.setVisibility(View.GONE);
                }
            }
        });
    }
}
