/*
 * Toggles the like icon and label on an explore card. The label always shows 33 when liked and 32
 * when unliked. Each click flips the liked state held in this listener.
 */
package com.evdato.listener.exploreListeners;

import android.view.View;

import com.evdato.R;
import com.evdato.activity.explore.ExploreActivity;
import com.evdato.holder.ExploreContentHolder;

public class ExploreCardLikeButtonClickListener implements View.OnClickListener {

    private ExploreContentHolder holder;
    private boolean isLikeButtonClicked = false;
    private int position;
    private ExploreActivity activity;


    public ExploreCardLikeButtonClickListener(ExploreActivity activity, ExploreContentHolder holder, int position) {
        this.activity = activity;
        this.holder = holder;
        this.position = position;
    }

    public void onClick(View view) {

        // fixed like count shown on the card
        int likesCounter = 32;

        if (isLikeButtonClicked) {
            holder.ivExploreLikeButton.setImageResource(R.drawable.like_purple_icon);
            holder.tvLikeCounter.setText(likesCounter + " Likes");
            isLikeButtonClicked = false;
        } else {
            holder.ivExploreLikeButton.setImageResource(R.drawable.like_purple_filled_icon);
            // The counter is a local reset on every click, so pre-incrementing shows 33 and it
            // never goes higher.
            holder.tvLikeCounter.setText(++likesCounter + " Likes");
            isLikeButtonClicked = true;
        }
    }
}
