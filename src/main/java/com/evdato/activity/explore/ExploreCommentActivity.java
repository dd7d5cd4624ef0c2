/*
 * Shows a vertical list of comment cards with a back icon that closes the screen. The cards are
 * built locally from three parallel constant arrays, one card per entry. Every card shares one
 * round-cropped icon, and each card's posted time lies further in the past as its index grows. The
 * finished list goes to the adapter once, in onCreate.
 */
package com.evdato.activity.explore;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.evdato.R;
import com.evdato.adapter.ExploreCommentAdapter;
import com.evdato.customViews.RoundedImageConverter;
import com.evdato.model.ExploreCommentCard;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Comments of an explore post. The comments are built here; their likes can be toggled.
 */
public class ExploreCommentActivity extends Activity {

    /**
     * The three arrays are read by the same index i. The loop runs to COMMENTS.length, so
     * USER_NAMES and LIKES need at least as many entries, or the loop throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final String[] USER_NAMES = {"Riya Sharma", "Aman Verma", "Neha Gupta", "Karan Mehta", "Sara Khan"};
    private static final String[] COMMENTS = {"Love this post!", "Great tips, thanks for sharing.",
            "Where was this taken?", "Can't wait to try it.", "This made my day."};
    private static final int[] LIKES = {12, 0, 3, 1, 0};

    private RecyclerView rvExploreComments;
    private ImageView ivExploreCommentBack;

    private List<ExploreCommentCard> getCommentCards() {
        // The icon is decoded and cropped once, outside the loop, and the same bitmap instance is
        // set on every card.
        Bitmap userIcon = BitmapFactory.decodeResource(getResources(), R.drawable.riya_notification_icon);
        userIcon = RoundedImageConverter.getCroppedBitmap(userIcon, 500);

        List<ExploreCommentCard> commentCards = new ArrayList<>();
        for (int i = 0; i < COMMENTS.length; i++) {
            ExploreCommentCard commentCard = new ExploreCommentCard();
            commentCard.setUserIcon(userIcon);
            commentCard.setUserName(USER_NAMES[i]);
            commentCard.setCommentText(COMMENTS[i]);
            commentCard.setLikesCount(LIKES[i]);
            Calendar postedTime = Calendar.getInstance();
            // Each card is 7 minutes older than the one before it: index 0 is 7 minutes before now
            // and index 4 is 35 minutes before now.
            postedTime.add(Calendar.MINUTE, -(i + 1) * 7);
            commentCard.setPostedTime(postedTime);
            commentCards.add(commentCard);
        }
        return commentCards;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView; Android throws if the feature is
        // requested after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_explore_comment);

        rvExploreComments = (RecyclerView) findViewById(R.id.rvExploreComments);
        ivExploreCommentBack = (ImageView) findViewById(R.id.ivExploreCommentBack);

        // Without a layout manager the RecyclerView lays out no items, so it is set before the
        // adapter.
        rvExploreComments.setLayoutManager(new LinearLayoutManager(this));
        rvExploreComments.setAdapter(new ExploreCommentAdapter(this, getCommentCards()));

        ivExploreCommentBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
