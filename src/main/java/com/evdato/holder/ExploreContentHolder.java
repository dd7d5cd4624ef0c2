/*
 * Keeps the views of one post card as public fields, resolved once from the row view: user icon,
 * post text, like button and counter, comment icon and comment text.
 */
package com.evdato.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdato.R;

public class ExploreContentHolder extends RecyclerView.ViewHolder {
    public ImageView ivExploreCardUserIcon;
    public TextView tvExploreCardPostContent;
    public ImageView ivExploreLikeButton;
    public TextView tvLikeCounter;
    public ImageView ivExploreCommentButton;
    public TextView tvExploreComment;

    public ExploreContentHolder(View itemView) {
        super(itemView);
        ivExploreCardUserIcon = (ImageView) itemView.findViewById(R.id.ivExploreCardUserIcon);
        tvExploreCardPostContent = (TextView) itemView.findViewById(R.id.tvExploreCardPostContent);
        // The field is named ivExploreLikeButton but is read from the id ivLikeButton, and the
        // comment icon below likewise comes from the id ivExploreComment.
        ivExploreLikeButton = (ImageView) itemView.findViewById(R.id.ivLikeButton);
        tvLikeCounter = (TextView) itemView.findViewById(R.id.tvLikeCounter);
        ivExploreCommentButton = (ImageView) itemView.findViewById(R.id.ivExploreComment);
        tvExploreComment = (TextView) itemView.findViewById(R.id.tvExploreComment);
    }
}
