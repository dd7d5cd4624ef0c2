/*
 * Toggles the like state of one comment card in the view. Liking shows the card's like count plus
 * one and a filled icon. Unliking shows the plain count again, and the label is hidden when that
 * count is zero. The card's own count is never changed, and the state is held only in this
 * listener. For example a count of 4 toggles between "5 likes" and "4 likes", and a count of 0
 * shows "1 likes" and is then hidden.
 */
package com.evdato.listener.exploreListeners;

import android.view.View;

import com.evdato.R;
import com.evdato.holder.ExploreCommentHolder;
import com.evdato.model.ExploreCommentCard;

public class CommentCardClickListener implements View.OnClickListener {

    private ExploreCommentHolder holder;
    /**
     * Starts false, so the first click always likes.
     */
    private boolean isLikeButtonClicked = false;
    private ExploreCommentCard exploreCommentCard;


    public CommentCardClickListener(ExploreCommentHolder holder,ExploreCommentCard exploreCommentCard) {
        this.holder = holder;
        this.exploreCommentCard=exploreCommentCard;
    }

    public void onClick(View view) {

        int likesCounter;

        if (isLikeButtonClicked) {
            likesCounter=exploreCommentCard.getLikesCount();
            if(likesCounter==0){
                holder.tvExploreCommentCardLikes.setVisibility(View.GONE);
            }
            holder.ivExploreCommentCardLikeButton.setImageResource(R.drawable.like_purple_icon);
            holder.tvExploreCommentCardLikes.setText(likesCounter + " likes");
            isLikeButtonClicked = false;
        } else {
            // The label is made visible again, as an unlike of a zero count may have hidden it.
            holder.tvExploreCommentCardLikes.setVisibility(View.VISIBLE);
            holder.ivExploreCommentCardLikeButton.setImageResource(R.drawable.like_purple_filled_icon);
            likesCounter =exploreCommentCard.getLikesCount()+1;
            holder.tvExploreCommentCardLikes.setText(likesCounter + " likes");
            isLikeButtonClicked = true;
        }
    }
}
