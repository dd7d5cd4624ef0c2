/*
 * Runs the onboarding screen, where the user can mark themselves as a business, pick interests and
 * go on to the home screen. Ticking the business checkbox slides the content up, grows and reveals
 * the company name field and two category spinners, fades the logo out and moves the proceed
 * button; unticking reverses these steps. onCreate finds the views, fills the spinners, builds the
 * layout params and creates the Handler before wiring the listeners, because the checkbox handler
 * uses all of them. Every position goes through DisplayMatrix before it is applied.
 */
package com.evdato.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.evdato.R;
import com.evdato.activity.assistant.AssistantInterestSelectionActivity;
import com.evdato.utils.DisplayMatrix;

public class GettingStartedActivity extends Activity {
 
    private ImageView ivLogo;
    private LinearLayout llGettingStartedContent, llLogoText, llselectInterest;
    private RelativeLayout rlCompanyCategorySpinner, rlCompanySubCategorySpinner;
    private CheckBox cbBusinesCheck;
    private EditText etCompantName;
    private Spinner companyCategorySpinner, companySubCategorySpinner;
    private ArrayAdapter<CharSequence> companyCategoryAdapter, companySubCategoryAdapter;
    private Button btProceed;

    private LinearLayout.LayoutParams mainContainerParams;

    /**
     * Holds the latest visibility task posted by the checkbox listener; each toggle replaces it
     * with a new Runnable.
     */
    private Runnable runnable;
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_getting_started);

        initializeUIElements();                  // Initiate all the UI elements here
        initializeSpinners();

        initializeMainParams();

        // Must run before the checkbox can fire, since both of its branches post to handler.
        initializeNotNullContent();

        cbBusinesCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Both offsets pass through DisplayMatrix.getHeightRatio before use; SCROLL_Y is
                // negated below to move the content upward.
                int SCROLL_Y = DisplayMatrix.getHeightRatio(400);
                int RESTORE_Y = DisplayMatrix.getHeightRatio(0);

                if (isChecked) {
                    btProceed.animate().y(DisplayMatrix.getHeightRatio(1000)).setDuration(500);

                    llGettingStartedContent.animate().y(-SCROLL_Y).setDuration(500);

                    etCompantName.animate().scaleX(0).scaleY(0).setDuration(0);
                    rlCompanyCategorySpinner.animate().scaleX(0).scaleY(0).setDuration(0);
                    rlCompanySubCategorySpinner.animate().scaleX(0).scaleY(0).setDuration(0);

                    etCompantName.animate().scaleX(1).scaleY(1).setDuration(500);
                    rlCompanyCategorySpinner.animate().scaleX(1).scaleY(1).setDuration(500);
                    rlCompanySubCategorySpinner.animate().scaleX(1).scaleY(1).setDuration(500);

                    runnable = new Runnable() {
                        @Override
                        public void run() {
                            etCompantName.setVisibility(View.VISIBLE);
                            rlCompanyCategorySpinner.setVisibility(View.VISIBLE);
                            rlCompanySubCategorySpinner.setVisibility(View.VISIBLE);
                        }
                    };
                    // Visibility flips to VISIBLE 200 ms after the grow animation starts. The hide
                    // branch waits the full 500 ms, the length of its shrink animation, before
                    // setting INVISIBLE.
                    handler.postDelayed(runnable, 200);

                    // Gives the container the fixed size built in initializeMainParams, from
                    // height ratio 1500 and width ratio 720.
                    llGettingStartedContent.setLayoutParams(mainContainerParams);

                    ivLogo.animate().alpha(0.0f).setDuration(500);
                    llLogoText.animate().alpha(0.0f).setDuration(500);

                } else {

                    // Moves the container back to y = getHeightRatio(0); the button goes to ratio
                    // 950, not the 1000 used when ticked.
                    llGettingStartedContent.animate().y(RESTORE_Y).setDuration(500);
                    etCompantName.animate().scaleX(0).scaleY(0).setDuration(500);
                    rlCompanyCategorySpinner.animate().scaleX(0).scaleY(0).setDuration(500);
                    rlCompanySubCategorySpinner.animate().scaleX(0).scaleY(0).setDuration(500);

                    runnable = new Runnable() {
                        @Override
                        public void run() {
                            etCompantName.setVisibility(View.INVISIBLE);
                            rlCompanyCategorySpinner.setVisibility(View.INVISIBLE);
                            rlCompanySubCategorySpinner.setVisibility(View.INVISIBLE);
                        }
                    };
                    handler.postDelayed(runnable, 500);

                    btProceed.animate().y(DisplayMatrix.getHeightRatio(950)).setDuration(500);

                    // The ticked branch only fades the logo views to alpha 0 and never hides them.
                    // They are set visible here and then faded back in to alpha 1.
                    ivLogo.setVisibility(View.VISIBLE);
                    llLogoText.setVisibility(View.VISIBLE);
                    ivLogo.animate().alpha(1f).setDuration(500);
                    llLogoText.animate().alpha(1f).setDuration(500);
                }
            }
        });

        btProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the home screen without finishing this one, so Back returns here.
                startActivity(new Intent(GettingStartedActivity.this, HomeScreenActivity.class));
            }
        });

        llselectInterest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // AssistantInterestSelectionActivity treats any type but "profileActivityCall" alike.
                startActivity(new Intent(GettingStartedActivity.this, AssistantInterestSelectionActivity.class).putExtra("type", "interests"));
            }
        });
    }

    /**
     * Looks up every view the listeners touch. It must run after setContentView and before any
     * listener is attached, or these fields stay null.
     */
    private void initializeUIElements(){
        ivLogo = (ImageView) findViewById(R.id.ivLogo);
        llLogoText = (LinearLayout) findViewById(R.id.llLogoText);
        rlCompanyCategorySpinner = (RelativeLayout) findViewById(R.id.rlCompanyCategorySpinner);
        rlCompanySubCategorySpinner = (RelativeLayout) findViewById(R.id.rlCompanySubCategorySpinner);
        llselectInterest = (LinearLayout) findViewById(R.id.llSelectInterest);
        llGettingStartedContent = (LinearLayout) findViewById(R.id.llGettingStartedContent);
        cbBusinesCheck = (CheckBox) findViewById(R.id.cbBusinessCheck);
        etCompantName = (EditText) findViewById(R.id.etCompanyName);
        companyCategorySpinner = (Spinner) findViewById(R.id.companyCategorySpinner);
        companySubCategorySpinner = (Spinner) findViewById(R.id.companySubCategorySpinner);
        btProceed = (Button) findViewById(R.id.btProceed);
    }

    /**
     * Fills the two spinners from fixed string-array resources. Nothing links them, so choosing a
     * category does not change the sub-category list.
     */
    private void initializeSpinners(){
        String[] categoryArray = getResources().getStringArray(R.array.company_category_array);
        companyCategoryAdapter = new ArrayAdapter<CharSequence>(GettingStartedActivity.this, R.layout.spinner_layout, categoryArray);
        companyCategoryAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        companyCategorySpinner.setAdapter(companyCategoryAdapter);

        String[] subCategoryArray = getResources().getStringArray(R.array.company_sub_category_array);
        companySubCategoryAdapter = new ArrayAdapter<CharSequence>(GettingStartedActivity.this, R.layout.spinner_layout, subCategoryArray);
        companySubCategoryAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        companySubCategorySpinner.setAdapter(companySubCategoryAdapter);
    }

    private void initializeNotNullContent(){
        handler = new Handler();
    }

    /**
     * Builds the size the container takes when the business option is ticked. The DisplayMatrix
     * values overwrite the WRAP_CONTENT arguments right away.
     */
    private void initializeMainParams(){
        mainContainerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mainContainerParams.height = DisplayMatrix.getHeightRatio(1500);
        mainContainerParams.width = DisplayMatrix.getWidthRatio(720);
    }
}
