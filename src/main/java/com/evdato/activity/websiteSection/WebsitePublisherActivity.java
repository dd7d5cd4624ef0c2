/*
 * Lists website cards in a RecyclerView under two tabs, published and saved, and lets the user go
 * back or start creating a new website. Each tab tap recolours the two tab labels and swaps which
 * underline is visible. It also installs a freshly built PublisherAdapter for that mode, together
 * with a new LinearLayoutManager. The screen opens in saved mode, and the create icon opens
 * WebsiteTypeSelectionActivity with a string extra under the key "type".
 */
package com.evdato.activity.websiteSection;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdato.R;
import com.evdato.adapter.PublisherAdapter;

public class WebsitePublisherActivity extends Activity {

    /**
     * Passed unchanged as the third PublisherAdapter argument on every construction; PUBLISHED and
     * SAVED are the two values of the second argument that the tabs switch between.
     */
    private static final int WEBSITE_PUBLISHER = 101;
    private static final int PUBLISHED = 1;
    private static final int SAVED = 0;

    private RecyclerView rvWebsitePublisherCardHolder;
    private LinearLayout llPublished, llSaved;
    private TextView tvPublished, tvSaved, tvPublishedUnderline, tvSavedUnderline;
    private ImageView ivWebsitePublisherBack, ivCreateNewWebsite;
    private PublisherAdapter publisherAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, or Android throws,
        // so these three calls stay above it.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Lets the layout extend under the system bars, with a translucent navigation bar drawn
        // over it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        setContentView(R.layout.activity_website_publisher);
        llPublished = findViewById(R.id.llWebsitePublished);
        llSaved = findViewById(R.id.llWebsiteSaved);

        tvPublished = findViewById(R.id.tvWebsitePublished);
        tvSaved = findViewById(R.id.tvWebsiteSaved);
        ivWebsitePublisherBack = findViewById(R.id.ivWebsitePublisherBack);
        ivCreateNewWebsite = findViewById(R.id.ivCreateNewWebsite);
        tvSavedUnderline = findViewById(R.id.tvWebsiteSavedUnderline);
        tvPublishedUnderline = findViewById(R.id.tvWebsitePublishedUnderline);

        rvWebsitePublisherCardHolder = findViewById(R.id.rvWebsitePublisherCardHolder);

        // The list starts as the saved one; the tab listeners below replace this adapter rather
        // than reuse it.
        publisherAdapter = new PublisherAdapter(this, SAVED, WEBSITE_PUBLISHER);
        rvWebsitePublisherCardHolder.setAdapter(publisherAdapter);
        rvWebsitePublisherCardHolder.setLayoutManager(new LinearLayoutManager(this));

        ivWebsitePublisherBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        llPublished.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selected tab gets the accent colour and its underline; the other goes white
                // and its underline becomes GONE, so it takes no space.
                tvPublished.setTextColor(Color.parseColor("#0cdcd5"));
                tvSaved.setTextColor(Color.parseColor("#ffffff"));
                tvPublishedUnderline.setVisibility(View.VISIBLE);
                tvSavedUnderline.setVisibility(View.GONE);

                // A new adapter replaces the old one, so the list is rebuilt from the start, and
                // the new layout manager shows it from the top.
                publisherAdapter = new PublisherAdapter(WebsitePublisherActivity.this, PUBLISHED, WEBSITE_PUBLISHER);
                rvWebsitePublisherCardHolder.setAdapter(publisherAdapter);
                rvWebsitePublisherCardHolder.setLayoutManager(new LinearLayoutManager(WebsitePublisherActivity.this));


            }
        });

        llSaved.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvPublished.setTextColor(Color.parseColor("#ffffff"));
                tvSaved.setTextColor(Color.parseColor("#0cdcd5"));
                tvPublishedUnderline.setVisibility(View.GONE);
                tvSavedUnderline.setVisibility(View.VISIBLE);

                publisherAdapter = new PublisherAdapter(WebsitePublisherActivity.this, SAVED, WEBSITE_PUBLISHER);
                rvWebsitePublisherCardHolder.setAdapter(publisherAdapter);
                rvWebsitePublisherCardHolder.setLayoutManager(new LinearLayoutManager(WebsitePublisherActivity.this));

            }
        });

        ivCreateNewWebsite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(WebsitePublisherActivity.this, WebsiteTypeSelectionActivity.class).putExtra("type", "websiteType"));
            }
        });
    }
}
