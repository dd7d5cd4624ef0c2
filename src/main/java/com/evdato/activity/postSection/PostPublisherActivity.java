/*
 * Shows publisher cards in two tabs, Scheduled and Posted, plus a spinner of social network names
 * read from a string-array resource. The list starts in scheduled mode. Tapping a tab recolors
 * both tab labels, shows only that tab's underline, and puts a new PublisherAdapter built for that
 * tab's mode on the list, with POST_PUBLISHER always passed as the third argument.
 */
package com.evdato.activity.postSection;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.evdato.R;
import com.evdato.activity.TrasnlucentActivity;
import com.evdato.adapter.PublisherAdapter;

public class PostPublisherActivity extends TrasnlucentActivity {
    /**
     * Mode values handed to PublisherAdapter; SCHEDULED is used at start and by the Scheduled tab,
     * POSTED by the Posted tab.
     */
    private static final int SCHEDULED = 0;
    private static final int POSTED = 1;
    private static final int POST_PUBLISHER = 100;
    private LinearLayout llPosted, llScheduled;
    private TextView tvPosted;
    private TextView tvScheduled;
    private TextView tvScheduledUnderline;
    private TextView tvPostedUnderline;
    private RecyclerView rvPublisherCardHolder;
    private PublisherAdapter publisherAdapter;
    private Spinner spPublisherSocialList;
    private ArrayAdapter<CharSequence> publisherSpinnerAdapter;
    private ImageView ivPublisherBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_publisher);
        llPosted = findViewById(R.id.llPosted);
        llScheduled = findViewById(R.id.llScheduled);
        tvPosted = findViewById(R.id.tvPosted);
        tvScheduled = findViewById(R.id.tvScheduled);
        tvScheduledUnderline = findViewById(R.id.tvScheduledUnderline);
        tvPostedUnderline = findViewById(R.id.tvPostedUnderline);

        rvPublisherCardHolder = findViewById(R.id.rvPublisherCardHolder);
        ivPublisherBack = findViewById(R.id.ivPublisherBack);
        ivPublisherBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        //setting up adapter for spinner Adapter


        spPublisherSocialList = findViewById(R.id.spPublisherSocialList);
        String[] socialNetworkName = getResources().getStringArray(R.array.social_network_list_array);
        // The closed spinner uses occasion_spinner_layout, while the open list uses the platform's
        // one-line dropdown row.
        publisherSpinnerAdapter = new ArrayAdapter<CharSequence>(this, R.layout.occasion_spinner_layout, socialNetworkName);
        publisherSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        spPublisherSocialList.setAdapter(publisherSpinnerAdapter);
        // The first adapter is built in SCHEDULED mode, matching the tab the list opens on.
        publisherAdapter = new PublisherAdapter(PostPublisherActivity.this, SCHEDULED, POST_PUBLISHER);
        rvPublisherCardHolder.setAdapter(publisherAdapter);
        rvPublisherCardHolder.setLayoutManager(new LinearLayoutManager(PostPublisherActivity.this));

        llPosted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The Posted label takes the highlight color and the Scheduled label the plain
                // one; the Scheduled listener below swaps them.
                tvPosted.setTextColor(Color.parseColor("#0cdcd5"));
                tvScheduled.setTextColor(Color.parseColor("#ffffff"));
                tvPostedUnderline.setVisibility(View.VISIBLE);
                tvScheduledUnderline.setVisibility(View.GONE);
                // A new adapter and layout manager replace the old ones on each tap, even when the
                // same tab is tapped again.
                publisherAdapter = new PublisherAdapter(PostPublisherActivity.this, POSTED, POST_PUBLISHER);
                rvPublisherCardHolder.setAdapter(publisherAdapter);
                rvPublisherCardHolder.setLayoutManager(new LinearLayoutManager(PostPublisherActivity.this));

            }
        });
        llScheduled.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                tvPosted.setTextColor(Color.parseColor("#ffffff"));
                tvScheduled.setTextColor(Color.parseColor("#0cdcd5"));
                tvPostedUnderline.setVisibility(View.GONE);
                tvScheduledUnderline.setVisibility(View.VISIBLE);
                // Same swap as the Posted tab, built with SCHEDULED so the list matches the
                // highlighted tab.
                publisherAdapter = new PublisherAdapter(PostPublisherActivity.this, SCHEDULED, POST_PUBLISHER);
                rvPublisherCardHolder.setAdapter(publisherAdapter);
                rvPublisherCardHolder.setLayoutManager(new LinearLayoutManager(PostPublisherActivity.this));

            }
        });
    }
}
