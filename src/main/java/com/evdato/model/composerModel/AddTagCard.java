/*
 * Builds one removable tag chip showing a friend's name and appends it to the create-post screen's
 * tag holder as soon as the object is constructed. Tapping the chip shows or hides its remove
 * icon, and tapping that icon detaches the chip from the holder.
 */
package com.evdato.model.composerModel;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdato.R;
import com.evdato.activity.postSection.CreatePostActivity;

public class AddTagCard {
    /**
     * Flipped on every tap of the card, so the next tap does the opposite; it only drives the
     * remove icon's visibility.
     */
    private boolean isRemoveViewVisible = false;

    private CreatePostActivity activity;
    private String friendName;

    /**
     * Constructing the object is all it takes to show the card, so activity.llTagViewHolder must
     * already exist and this must run on the UI thread.
     */
    public AddTagCard(CreatePostActivity activity, String friendName, String friendId) {
        this.activity = activity;
        this.friendName = friendName;
        addCard();
    }

    private void addCard() {
        // Inflated with a null parent, so the layout root's own layout params are dropped; the
        // next line sets wrap-content params explicitly.
        final View tagCard = LayoutInflater.from(activity).inflate(R.layout.tag_card, null);
        tagCard.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        final TextView tvTagCardName = (TextView) tagCard.findViewById(R.id.tvTagCardName);
        final ImageView ivRemoveTagCard = (ImageView) tagCard.findViewById(R.id.ivRemoveTagCard);

        tvTagCardName.setText(friendName);

        ivRemoveTagCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the view leaves the holder.
                activity.llTagViewHolder.removeView(tagCard);
            }
        });

        activity.llTagViewHolder.addView(tagCard);

        tagCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Example: first tap sees false, shows the icon and stores true; a second tap
                // hides it again and stores false.
                if (isRemoveViewVisible) {
                    ivRemoveTagCard.setVisibility(View.GONE);
                    isRemoveViewVisible = false;
                } else {
                    ivRemoveTagCard.setVisibility(View.VISIBLE);
                    isRemoveViewVisible = true;
                }

            }
        });
    }
}
