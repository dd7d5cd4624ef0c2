/*
 * Holds the seven views of one comment row, found once by id when the holder is built. An adapter
 * can then fill in the user icon, name, comment text, like count, reply control, posted time and
 * like button on each bind without calling findViewById again.
 */
package com.evdato.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdato.R;

public class ExploreCommentHolder extends RecyclerView.ViewHolder {
    public ImageView ivExploreCommentCardUserIcon;
    public TextView tvExploreCommentCardUserName;
    public TextView tvExploreCommentCardComment;
    public TextView tvExploreCommentCardLikes;
    public TextView tvExploreCommentCardReplyButton;
    public TextView tvExploreCommentCardPostedTime;
    public ImageView ivExploreCommentCardLikeButton;

    /**
     * Each lookup runs against itemView, so the row layout must contain every id. A missing id
     * leaves its field null, and a view of another type makes the cast throw ClassCastException.
     */
    public ExploreCommentHolder(View itemView) {
        super(itemView);
        ivExploreCommentCardUserIcon = (ImageView) itemView.findViewById(R.id.ivExploreCommentCardUserIcon);
        ivExploreCommentCardLikeButton = (ImageView) itemView.findViewById(R.id.ivExploreCommentCardLikeButton);
        tvExploreCommentCardUserName = (TextView) itemView.findViewById(R.id.tvExploreCommentCardUserName);
        tvExploreCommentCardComment = (TextView) itemView.findViewById(R.id.tvExploreCommentCardComment);
        tvExploreCommentCardLikes = (TextView) itemView.findViewById(R.id.tvExploreCommentCardLikes);
        tvExploreCommentCardReplyButton = (TextView) itemView.findViewById(R.id.tvExploreCommentCardReplyButton);
        tvExploreCommentCardPostedTime = (TextView) itemView.findViewById(R.id.tvExploreCommentCardPostedTime);
    }
}
