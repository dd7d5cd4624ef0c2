/*
 * Shows website template previews from a list of drawable resource ids; each card decodes its
 * drawable and opens the website editor when tapped. The editor receives no resource id, only the
 * card's index into this list under the "position" key. Two animation helpers are defined: a left
 * slide-in for positions past 5 and a scale-up from the card's centre.
 */
package com.evdato.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;

import com.evdato.R;
import com.evdato.activity.websiteSection.WebsiteEditorActivity;
import com.evdato.activity.websiteSection.WebsiteTemplateSelectionActivity;
import com.evdato.holder.WebsiteTemplateSelectionCardHolder;

import java.util.List;

public class WebsiteTemplateSelectionCardAdapter extends RecyclerView.Adapter<WebsiteTemplateSelectionCardHolder> {

    private WebsiteTemplateSelectionActivity activity;
    private static final String TAG = "SliderAdapter";
    private static final long FADE_DURATION = 1000;
    private List<Integer> resourcesList;

    public WebsiteTemplateSelectionCardAdapter(WebsiteTemplateSelectionActivity activity, List<Integer> resourcesList) {
        this.activity = activity;
        this.resourcesList = resourcesList;
    }


    /**
     * Slides the view in from the left for positions beyond 5.
     */
    private void setAnimation(View viewToAnimate, int position) {
        // Positions 0 through 5 never animate; position 6 is the first to slide in.
        if (position > 5) {
            Animation animation = AnimationUtils.loadAnimation(activity, android.R.anim.slide_in_left);
            viewToAnimate.startAnimation(animation);
        }
    }


    /**
     * Apply scale animation
     */
    private void setScaleAnimation(View view) {
        // Scales both axes from 0 to full size around the view's centre (0.5 of its own width and
        // height) over FADE_DURATION, which is 1000 ms.
        ScaleAnimation anim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(FADE_DURATION);

        view.startAnimation(anim);
    }

    @Override
    public int getItemCount() {
        return resourcesList.size();
    }

    @Override
    public void onBindViewHolder(WebsiteTemplateSelectionCardHolder holder, final int position) {
        // The full drawable is decoded on every bind, on the calling thread, with no sampling.
        Bitmap mainContainerBackground = BitmapFactory.decodeResource(activity.getResources(), resourcesList.get(position));
        holder.ivWebsiteTemplateSelectionCard.setImageBitmap(mainContainerBackground);
        holder.ivWebsiteTemplateSelectionCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the value captured at bind time, declared final so the listener can
                // read it.
                activity.startActivity(new Intent(activity, WebsiteEditorActivity.class).putExtra("position", position));
            }
        });
    }

    @Override
    public WebsiteTemplateSelectionCardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.d(TAG, "onBindViewHolder: " + resourcesList.size());
        View view = LayoutInflater.from(activity).inflate(R.layout.website_templates_selection_card, parent, false);
        return new WebsiteTemplateSelectionCardHolder(view);
    }

}
