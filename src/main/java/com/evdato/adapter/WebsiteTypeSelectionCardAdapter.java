/*
 * Shows website type cards whose backgrounds come from a list of drawable resource ids, each with
 * a button that opens the website editor with that card's position. The RecyclerView passed to the
 * constructor is only stored. Like the template selection adapter, it carries a slide-in helper
 * for positions past 5 and a centre scale-up helper.
 */
package com.evdato.adapter;

import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;

import com.evdato.R;
import com.evdato.activity.websiteSection.WebsiteEditorActivity;
import com.evdato.activity.websiteSection.WebsiteTypeSelectionActivity;
import com.evdato.holder.WebsiteTypeSelectionCardHolder;

import java.util.List;

public class WebsiteTypeSelectionCardAdapter extends RecyclerView.Adapter<WebsiteTypeSelectionCardHolder> {

    private WebsiteTypeSelectionActivity activity;
    private static final String TAG = "SliderAdapter";
    private static final long FADE_DURATION = 1000;
    private RecyclerView rvSlider;
    private List<Integer> resourcesList;

    public WebsiteTypeSelectionCardAdapter(WebsiteTypeSelectionActivity activity, RecyclerView rvSlider, List<Integer> resourcesList
    ) {
        this.activity = activity;
        this.rvSlider = rvSlider;
        this.resourcesList = resourcesList;
    }


    /**
     * Slides the view in from the left for positions beyond 5.
     */
    private void setAnimation(View viewToAnimate, int position) {
        // Only positions 6 and above get the slide-in; earlier cards appear without animation.
        if (position > 5) {
            Animation animation = AnimationUtils.loadAnimation(activity, android.R.anim.slide_in_left);
            viewToAnimate.startAnimation(animation);
        }
    }


    /**
     * Apply scale animation
     */
    private void setScaleAnimation(View view) {
        // The pivot is half the view's own size on each axis, so the card grows outward from its
        // centre over 1000 ms.
        ScaleAnimation anim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(FADE_DURATION);

        view.startAnimation(anim);
    }

    @Override
    public int getItemCount() {
        return resourcesList.size();
    }

    @Override
    public void onBindViewHolder(WebsiteTypeSelectionCardHolder holder, final int position) {
        // Setting the background from the resource id lets the framework load the drawable, unlike
        // the template adapter, which decodes a bitmap itself.
        holder.cardBackground.setBackgroundResource(resourcesList.get(position));
        holder.btViewThemes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // The editor gets the bind-time position under "position", the same key the
               // template selection adapter uses.
               activity.startActivity(new Intent(activity, WebsiteEditorActivity.class).putExtra("position", position));
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public WebsiteTypeSelectionCardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.website_type_selection_card, parent, false);
        return new WebsiteTypeSelectionCardHolder(view);
    }

}
