/*
 * Feeds the explore screen a fixed ten cards, all bound from the same local resources rather than
 * a data list. Each bind sets a round-cropped user icon and makes the post text resizable through
 * ExploreActivity. It also attaches a like listener that gets the activity, the holder and the
 * position. Both the comment icon and the comment label open ExploreCommentActivity.
 */
package com.evdato.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evdato.R;
import com.evdato.activity.explore.ExploreActivity;
import com.evdato.activity.explore.ExploreCommentActivity;
import com.evdato.customViews.RoundedImageConverter;
import com.evdato.holder.ExploreContentHolder;
import com.evdato.listener.exploreListeners.ExploreCardLikeButtonClickListener;

public class ExploreContentAdapter extends RecyclerView.Adapter<ExploreContentHolder> {

    private ExploreActivity activity;

    public ExploreContentAdapter(ExploreActivity exploreActivity) {
        activity = exploreActivity;
    }

    @Override
    public int getItemCount() {
        // No backing list: the count is fixed at ten, and every position binds the same content.
        return 10;
    }

    @Override
    public void onBindViewHolder(ExploreContentHolder exploreFeedCardHolder, int i) {
        // Decoded and cropped again on every bind; nothing is cached between rows.
        Bitmap userIcon = BitmapFactory.decodeResource(activity.getResources(), R.drawable.riya_notification_icon);
        userIcon = RoundedImageConverter.getCroppedBitmap(userIcon, 500);
        exploreFeedCardHolder.ivExploreCardUserIcon.setImageBitmap(userIcon);

        ExploreActivity.makeTextViewResizable(exploreFeedCardHolder.tvExploreCardPostContent, 3, "See More", true);

        //toggling likes
        ExploreCardLikeButtonClickListener exploreCardLikeButtonClickListener = new ExploreCardLikeButtonClickListener(activity, exploreFeedCardHolder, i);
        exploreFeedCardHolder.ivExploreLikeButton.setOnClickListener(exploreCardLikeButtonClickListener);

        //comment button
        exploreFeedCardHolder.ivExploreCommentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.startActivity(new Intent(activity, ExploreCommentActivity.class));
            }
        });

        // The label forwards to the comment icon with performClick, so both run the one handler
        // above.
        exploreFeedCardHolder.tvExploreComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exploreFeedCardHolder.ivExploreCommentButton.performClick();
            }
        });
    }

    @Override
    public ExploreContentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.explore_card, null);
        return new ExploreContentHolder(view);
    }
}
