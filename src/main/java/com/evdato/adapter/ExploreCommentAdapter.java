/*
 * Binds ExploreCommentCard models to comment rows: user icon, comment text, user name, a like
 * count line that is hidden at zero, a short relative age, and a like button whose listener holds
 * both the row and the card. The age is worked out in setPostedTime from the current clock at bind
 * time, so it is not refreshed while a row stays on screen. The time unit fields are shared by all
 * rows and are rewritten on each bind.
 */
package com.evdato.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evdato.R;
import com.evdato.activity.explore.ExploreCommentActivity;
import com.evdato.holder.ExploreCommentHolder;
import com.evdato.listener.exploreListeners.CommentCardClickListener;
import com.evdato.model.ExploreCommentCard;

import java.util.Calendar;
import java.util.List;

public class ExploreCommentAdapter extends RecyclerView.Adapter<ExploreCommentHolder> {
    private static final String TAG = "ExploreCommentAdapter";

    private ExploreCommentActivity activity;
    private List<ExploreCommentCard> exploreCommentCardList;
    /**
     * Scratch values for setPostedTime; they only hold the last row's age and are meaningful only
     * during that call.
     */
    private long days, hours, minutes;
    private long weeks;
    private long seconds;

    public ExploreCommentAdapter(ExploreCommentActivity exploreCommentActivity, List<ExploreCommentCard> exploreCommentCards) {
        activity = exploreCommentActivity;
        exploreCommentCardList = exploreCommentCards;
    }

    private void setPostLikes(ExploreCommentHolder exploreCommentHolder, ExploreCommentCard exploreCommentCard) {
        // GONE rather than INVISIBLE, so a comment without likes leaves no empty gap.
        if (exploreCommentCard.getLikesCount() == 0) {
            exploreCommentHolder.tvExploreCommentCardLikes.setVisibility(View.GONE);
        } else {
            // A recycled row may come from a zero-like comment, so the line is shown again.
            exploreCommentHolder.tvExploreCommentCardLikes.setVisibility(View.VISIBLE);
            // For example, 12 likes shows as "12 likes".
            exploreCommentHolder.tvExploreCommentCardLikes.setText(exploreCommentCard.getLikesCount() + " likes");
        }
    }

    private void setPostedTime(ExploreCommentHolder exploreCommentHolder, Calendar postedTime) {
        Log.d(TAG, "setPostedTime: " + Calendar.getInstance().getTimeInMillis());
        long currentTime = Calendar.getInstance().getTimeInMillis();

        // The comment's age in whole units; the largest unit that is at least one is shown.
        seconds = (currentTime - postedTime.getTimeInMillis()) / 1000;
        // Integer division truncates at each step: 90000 seconds (25 hours) gives 1500 minutes, 25
        // hours, 1 day and 0 weeks, so "1d" is shown.
        minutes = seconds / 60;
        hours = minutes / 60;
        days = hours / 24;
        weeks = days / 7;
        // Fallback for ages under a minute, e.g. "45s"; any larger unit below overwrites it. A
        // posted time in the future gives a negative count that passes none of the checks, e.g.
        // "-5s".
        exploreCommentHolder.tvExploreCommentCardPostedTime.setText(seconds + "s");

        // Weeks have no larger unit above them, so 60 days shows as "8w".
        if (weeks > 0) {
            exploreCommentHolder.tvExploreCommentCardPostedTime.setText(weeks + "w");
        } else if (days > 0) {
            exploreCommentHolder.tvExploreCommentCardPostedTime.setText(days + "d");
        } else if (hours > 0) {
            exploreCommentHolder.tvExploreCommentCardPostedTime.setText(hours + "h");
        } else if (minutes > 0) {
            exploreCommentHolder.tvExploreCommentCardPostedTime.setText(minutes + "m");
        }
        Log.d("Timeee seconds: " + seconds, "Timeee minutes: " + minutes);
        Log.d("Timeee hours: " + hours, "Timeee days: " + days);
    }

    @Override
    public int getItemCount() {
        return exploreCommentCardList.size();
    }

    @Override
    public void onBindViewHolder(ExploreCommentHolder exploreCommentHolder, int i) {
        ExploreCommentCard exploreCommentCard = exploreCommentCardList.get(i);
        exploreCommentHolder.ivExploreCommentCardUserIcon.setImageBitmap(exploreCommentCard.getUserIcon());
        exploreCommentHolder.tvExploreCommentCardComment.setText(exploreCommentCard.getCommentText());
        exploreCommentHolder.tvExploreCommentCardUserName.setText(exploreCommentCard.getUserName());

        setPostLikes(exploreCommentHolder, exploreCommentCard);

        setPostedTime(exploreCommentHolder, exploreCommentCard.getPostedTime());
        // The listener gets the holder as well as the card so it can update this row's views when
        // the like button is tapped. It starts unliked, so a recycled row's button is reset to
        // match.
        exploreCommentHolder.ivExploreCommentCardLikeButton.setImageResource(R.drawable.like_purple_icon);
        CommentCardClickListener commentCardClickListener = new CommentCardClickListener(exploreCommentHolder, exploreCommentCard);
        exploreCommentHolder.ivExploreCommentCardLikeButton.setOnClickListener(commentCardClickListener);
    }

    @Override
    public ExploreCommentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching applies the card's own layout params;
        // RecyclerView attaches the view itself.
        View view = LayoutInflater.from(activity).inflate(R.layout.explore_comment_card, parent, false);
        return new ExploreCommentHolder(view);
    }
}
