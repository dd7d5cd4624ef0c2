/*
 * Lists suggested content in a vertical RecyclerView backed by SuggestedContentAdapter, with a
 * Done label that closes the screen.
 */
package com.evdato.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evdato.R;
import com.evdato.adapter.SuggestedContentAdapter;

public class SuggestedContentActivity extends TrasnlucentActivity {
    private RecyclerView rvSuggestedContent;
    private SuggestedContentAdapter suggestedContentAdapter;
    private TextView tvDone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggested_content);

        rvSuggestedContent = findViewById(R.id.rvSuggestedContent);
        tvDone = findViewById(R.id.tvSelectedContentDone);

        // The adapter receives only this activity as context, and the LinearLayoutManager stacks
        // its items in one vertical list.
        suggestedContentAdapter = new SuggestedContentAdapter(this);
        rvSuggestedContent.setAdapter(suggestedContentAdapter);
        rvSuggestedContent.setLayoutManager(new LinearLayoutManager(this));

        tvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing sets no result, so the screen that opened this one gets no data back.
                finish();
            }
        });
    }
}
