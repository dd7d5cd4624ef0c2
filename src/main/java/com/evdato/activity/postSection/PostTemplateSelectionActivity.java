/*
 * Runs the template picker screen, with an occasion spinner, a three-column grid for featured
 * templates, and two tabs (Featured and Trending). onCreate binds every view first, because the
 * spacer sizing and the listeners use those fields. Which tab is active is held only in the label
 * colors and underline visibility. No field records it, and neither tab changes the grid's
 * contents.
 */
package com.evdato.activity.postSection;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.evdato.R;
import com.evdato.activity.TrasnlucentActivity;
import com.evdato.adapter.TemplateListAdapter;
import com.evdato.utils.DisplayMatrix;

import java.util.ArrayList;
import java.util.List;

public class PostTemplateSelectionActivity extends TrasnlucentActivity {
    
    private Spinner spOccasionSelection;
    private ImageView ivTemplateSelectionBack;
    private RecyclerView rvFeaturedTemplates;
    private List<Integer> templateThumbnailList;
    private TemplateListAdapter templateListAdapter;
    private TextView tvTrendingText;
    private TextView tvFeaturedText;
    private LinearLayout llTrending;
    private LinearLayout llFeatured;
    private TextView tvTrendingUnderline;
    private TextView tvFeaturedUnderline;
    private ArrayAdapter<CharSequence> occasionSelectionAdapter;
    private TextView tvPostSelectionBottomNav;
    
    /**
     * A reported bar height of 100 or more becomes the spacer's exact height and makes it visible.
     * A smaller value, such as 0, leaves the spacer as the layout defines it. Only the height is
     * overridden, so the width stays WRAP_CONTENT.
     */
    private void setBottomNavigationHeight(){
        int bottomNavigationHeight = DisplayMatrix.getBottomNavigationHeight(this);
        Log.d(TAG, "navBarHeight: " + bottomNavigationHeight);
        if (bottomNavigationHeight >= 100) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.height = bottomNavigationHeight;
            tvPostSelectionBottomNav.setLayoutParams(layoutParams);
            tvPostSelectionBottomNav.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * Swaps in a new empty list and adds nothing, so the list is empty after this call.
     */
    private void updateTemplateList(){
        templateThumbnailList = new ArrayList<>();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template_selection);
        spOccasionSelection = findViewById(R.id.spOccasionSelection);
        rvFeaturedTemplates = findViewById(R.id.rvFeaturedTemplate);
        tvTrendingText = findViewById(R.id.tvTrendingText);
        tvFeaturedText = findViewById(R.id.tvFeaturedText);
        tvTrendingUnderline = findViewById(R.id.tvTrendingUnderline);
        tvFeaturedUnderline = findViewById(R.id.tvFeaturedUnderline);
        tvPostSelectionBottomNav = findViewById(R.id.tvPostSelectionBottomNav);
        ivTemplateSelectionBack = findViewById(R.id.ivTemplateSelectionBack);
        llTrending = findViewById(R.id.llTrending);
        llFeatured = findViewById(R.id.llFeatured);

        // Both calls come after the lookups, because setBottomNavigationHeight writes to
        // tvPostSelectionBottomNav.
        updateTemplateList();
        setBottomNavigationHeight();

        ivTemplateSelectionBack = findViewById(R.id.ivTemplateSelectionBack);
        ivTemplateSelectionBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Each occasion_array entry becomes one spinner row. The closed spinner uses
        // occasion_spinner_layout and the open list uses the platform's one-line dropdown row.
        String[] OccasionSelectionItem = getResources().getStringArray(R.array.occasion_array);
        occasionSelectionAdapter = new ArrayAdapter<CharSequence>(this,R.layout.occasion_spinner_layout,OccasionSelectionItem);
        occasionSelectionAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        spOccasionSelection.setAdapter(occasionSelectionAdapter);
        rvFeaturedTemplates.setAdapter(templateListAdapter);
        // Three columns with vertical, non-reversed scrolling, so items fill left to right and
        // then wrap to the next row.
        rvFeaturedTemplates.setLayoutManager(new GridLayoutManager(this,3,GridLayoutManager.VERTICAL,false));

        // Selecting Featured gives its label the accent color, resets Trending to white and swaps
        // the underlines. GONE makes the hidden underline take no space.
        llFeatured.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvFeaturedText.setTextColor(Color.parseColor("#832FF4"));
                tvTrendingText.setTextColor(Color.parseColor("#ffffff"));
                tvFeaturedUnderline.setVisibility(View.VISIBLE);
                tvTrendingUnderline.setVisibility(View.GONE);
            }
        });

        // Mirrors the Featured handler; the two must stay in step so that one tab looks selected
        // after any tap.
        llTrending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvTrendingText.setTextColor(Color.parseColor("#832FF4"));
                tvFeaturedText.setTextColor(Color.parseColor("#ffffff"));
                tvFeaturedUnderline.setVisibility(View.GONE);
                tvTrendingUnderline.setVisibility(View.VISIBLE);
            }
        });
    }
}
