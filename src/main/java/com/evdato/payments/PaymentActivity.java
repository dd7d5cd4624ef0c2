/*
 * Activity that inflates activity_payment and registers a click listener on its btPayNow button;
 * the listener's onClick body is empty.
 */
package com.evdato.payments;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.evdato.R;

public class PaymentActivity extends AppCompatActivity {

    private Button btPayNow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);

        // setContentView must come first, because otherwise findViewById returns null and the
        // setOnClickListener call below throws.
        btPayNow = findViewById(R.id.btPayNow);

        btPayNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }
}
