/*
 * Shows a horizontal, one-card-at-a-time carousel of website type cards, built like the template
 * selection screen: three identical preview drawable ids go into WebsiteTypeSelectionCardAdapter.
 * Unlike that screen, the adapter also receives the RecyclerView itself, and a type field is set
 * to a fixed string in onCreate.
 */
package com.evdato.activity.websiteSection;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.view.Window;
import android.view.WindowManager;

import com.evdato.R;
import com.evdato.adapter.WebsiteTemplateSelectionCardAdapter;
import com.evdato.adapter.WebsiteTypeSelectionCardAdapter;

import java.util.ArrayList;
import java.util.List;

public class WebsiteTypeSelectionActivity extends Activity {

    private static final String TAG = "WebsiteTypeSelectionActivity";
    private RecyclerView rvWebsiteTypeSelection;
    private List<Integer> websiteResourcesList;
    private WebsiteTypeSelectionCardAdapter websiteTypeSelectionCardAdapter;
    private String type;
    private WebsiteTemplateSelectionCardAdapter websiteTemplateSelectionCardAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features are requested before setContentView, which Android requires.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        setContentView(R.layout.activity_website_type_selection);

        websiteResourcesList = new ArrayList<>();
        // The loop count fixes the number of cards at three; all entries point to the same
        // drawable.
        for (int i = 0; i < 3; i++) {
            websiteResourcesList.add(R.drawable.website_template_preview);
        }

        type = "websiteTypes";
        rvWebsiteTypeSelection = findViewById(R.id.rvWebsiteTypeSelection);

        // Snaps each scroll or fling so one card settles centred in view.
        SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(rvWebsiteTypeSelection);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        // The RecyclerView is passed in alongside the resource list, so the adapter can reach the
        // list view it is attached to.
        websiteTypeSelectionCardAdapter = new WebsiteTypeSelectionCardAdapter(this, rvWebsiteTypeSelection, websiteResourcesList);
        rvWebsiteTypeSelection.setAdapter(websiteTypeSelectionCardAdapter);
        rvWebsiteTypeSelection.setLayoutManager(linearLayoutManager);
    }
}
