/*
 * Shows three template preview cards in a horizontal RecyclerView that scrolls one card at a time.
 * Every entry is the same drawable resource id, so the cards differ only by position, and the list
 * is handed to WebsiteTemplateSelectionCardAdapter.
 */
package com.evdato.activity.websiteSection;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.view.Window;
import android.view.WindowManager;

import com.evdato.R;
import com.evdato.adapter.WebsiteTemplateSelectionCardAdapter;

import java.util.ArrayList;
import java.util.List;

public class WebsiteTemplateSelectionActivity extends AppCompatActivity {

    private static final String TAG = "WebsiteTemplateSelectionActivity";
    private RecyclerView rvWebsiteTemplateSelection;
    private List<Integer> websiteResourcesList;
    private WebsiteTemplateSelectionCardAdapter websiteTemplateSelectionCardAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, as Android requires for window features.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        setContentView(R.layout.activity_website_template_selection);

        // One card per editor template, positions 0 to 2.
        websiteResourcesList = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            websiteResourcesList.add(R.drawable.website_template_preview);
        }

        rvWebsiteTemplateSelection = findViewById(R.id.rvWebsiteTemplateSelection);
        // PagerSnapHelper stops each scroll or fling with a single card snapped into place, giving
        // page-like swiping.
        SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(rvWebsiteTemplateSelection);
        // Horizontal and not reversed, so position 0 is the first card at the start edge.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        websiteTemplateSelectionCardAdapter = new WebsiteTemplateSelectionCardAdapter(this, websiteResourcesList);
        rvWebsiteTemplateSelection.setAdapter(websiteTemplateSelectionCardAdapter);
        rvWebsiteTemplateSelection.setLayoutManager(linearLayoutManager);
    }
}
