/*
 * Lets the user pick one publication rhythm from five radio buttons. For the last option, the user
 * can also adjust a count with minus and plus icons before moving to CSPeriodActivity. One click
 * handler serves the radio buttons, the icons and Next. It unchecks the other four buttons by
 * hand, so the five behave as one exclusive set. Checking or unchecking the last option fires its
 * change listener, which shows or hides the count container. The count lives only in the text view
 * and is parsed back from it on every click.
 */
package com.evdato.activity.smo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evdato.R;

public class CSAmountOfPublicationActivity extends AppCompatActivity implements View.OnClickListener {

    private Button btCSAmountOfPublicationNext;
    private LinearLayout llCSPublicationQuantityContainer;

    /**
     * The five options are kept mutually exclusive by onClick, not by a RadioGroup.
     */
    private RadioButton rbCSAOP2Weeks, rbCSAOP3Weeks, rbCSAOP4Weeks, rbCSAOP5Weeks, rbCSAOPOther;

    private TextView tvCSPublicationQuantity;
    private ImageView ivCSPublicationQuantityExtender, ivCSPublicationQuantityReducer;


    private static final String TAG = CSAmountOfPublicationActivity.class.getCanonicalName();

    @Override
    public void onClick(View v) {
        // Parsed before the switch on every click, including radio and Next clicks. The count text
        // must therefore always hold a plain integer, or Integer.parseInt throws
        // NumberFormatException.
        String quantity = tvCSPublicationQuantity.getText().toString();
        int calQuantity = Integer.parseInt(quantity);


        switch (v.getId()){
            // Each radio case clears the other four. Clicking an already checked RadioButton
            // leaves it checked.
            case R.id.rbCSAOP2Weeks:
                rbCSAOP3Weeks.setChecked(false);
                rbCSAOP4Weeks.setChecked(false);
                rbCSAOP5Weeks.setChecked(false);
                rbCSAOPOther.setChecked(false);


                break;

            case R.id.rbCSAOP3Weeks:
                rbCSAOP2Weeks.setChecked(false);
                rbCSAOP4Weeks.setChecked(false);
                rbCSAOP5Weeks.setChecked(false);
                rbCSAOPOther.setChecked(false);


                break;

            case R.id.rbCSAOP4Weeks:
                rbCSAOP2Weeks.setChecked(false);
                rbCSAOP3Weeks.setChecked(false);
                rbCSAOP5Weeks.setChecked(false);
                rbCSAOPOther.setChecked(false);


                break;

            case R.id.rbCSAOP5Weeks:
                rbCSAOP2Weeks.setChecked(false);
                rbCSAOP3Weeks.setChecked(false);
                rbCSAOP4Weeks.setChecked(false);
                rbCSAOPOther.setChecked(false);


                break;

            case R.id.rbCSAOPOther:
                rbCSAOP2Weeks.setChecked(false);
                rbCSAOP3Weeks.setChecked(false);
                rbCSAOP4Weeks.setChecked(false);
                rbCSAOP5Weeks.setChecked(false);

                break;

            case R.id.ivCSPublicationQuantityReducer:
                // The count stops at zero: from 1 a tap gives 0, and further taps leave 0
                // unchanged without rewriting the text.
                if(calQuantity != 0){
                    calQuantity--;
                    tvCSPublicationQuantity.setText(String.valueOf(calQuantity));

                }

                break;

            case R.id.ivCSPublicationQuantityExtender:
                // No upper bound is applied. For example, 4 becomes 5, and the new value is
                // written back as text for the next click to parse.
                calQuantity++;
                tvCSPublicationQuantity.setText(String.valueOf(calQuantity));

                break;

            case R.id.btCSAmountOfPublicationNext:
                // Moves on without extras, so the chosen option and count stay only in this
                // screen's views.
                startActivity(new Intent(this, CSPeriodActivity.class));
                 break;

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_csamount_of_publication);

        btCSAmountOfPublicationNext = (Button)findViewById(R.id.btCSAmountOfPublicationNext);
        llCSPublicationQuantityContainer = (LinearLayout)findViewById(R.id.llCSPublicationQuantityContainer);

        rbCSAOP2Weeks = (RadioButton)findViewById(R.id.rbCSAOP2Weeks);
        rbCSAOP3Weeks = (RadioButton)findViewById(R.id.rbCSAOP3Weeks);
        rbCSAOP4Weeks = (RadioButton)findViewById(R.id.rbCSAOP4Weeks);
        rbCSAOP5Weeks = (RadioButton)findViewById(R.id.rbCSAOP5Weeks);
        rbCSAOPOther  = (RadioButton)findViewById(R.id.rbCSAOPOther);

        tvCSPublicationQuantity = (TextView)findViewById(R.id.tvCSPublicationQuantity);

        ivCSPublicationQuantityExtender = (ImageView)findViewById(R.id.ivCSPublicationQuantityExtender);
        ivCSPublicationQuantityReducer = (ImageView)findViewById(R.id.ivCSPublicationQuantityReducer);

        tvCSPublicationQuantity = (TextView)findViewById(R.id.tvCSPublicationQuantity);




        btCSAmountOfPublicationNext.setOnClickListener(this);
        ivCSPublicationQuantityReducer.setOnClickListener(this);
        ivCSPublicationQuantityExtender.setOnClickListener(this);

        rbCSAOP2Weeks.setOnClickListener(this);
        rbCSAOP3Weeks.setOnClickListener(this);
        rbCSAOP4Weeks.setOnClickListener(this);
        rbCSAOP5Weeks.setOnClickListener(this);
        rbCSAOPOther.setOnClickListener(this);

        // Fires on every change of checked state, including the setChecked(false) calls in
        // onClick, so choosing another option hides the count container. Registering the listener
        // does not fire it for the current state, so the container starts with the visibility set
        // in the layout.
        rbCSAOPOther.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean b) {
                if(b){
                    llCSPublicationQuantityContainer.setVisibility(View.VISIBLE);
                }else{
                    llCSPublicationQuantityContainer.setVisibility(View.GONE);
                }
            }
        });

    }
}
