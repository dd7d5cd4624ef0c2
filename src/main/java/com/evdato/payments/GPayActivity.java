/*
 * Activity that inflates activity_gpay in onCreate and keeps its btPayNow button in a field.
 */
package com.evdato.payments;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;

import com.evdato.R;

public class GPayActivity extends AppCompatActivity {

    private final static int LOAD_PAYMENT_DATA_REQUEST_CODE = 100;

    private Button btPayNow;

    private final static String TAG = "Gpay";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gpay);

        // This lookup must run after setContentView, because before that findViewById finds no
        // button and returns null.
        btPayNow = findViewById(R.id.btPayNow);
    }
}
