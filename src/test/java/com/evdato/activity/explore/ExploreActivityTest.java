/*
 * Drives the explore feed and its comment screen under Robolectric by building each activity
 * directly and idling the main looper so the RecyclerViews lay out their first items. It then
 * clicks views inside those items and checks text, icons, visibility and started intents. The item
 * helper only works for positions that already have a bound view holder, which is why every test
 * idles the looper before calling it.
 */
package com.evdato.activity.explore;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdato.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Nothing in the app starts the explore feed yet, so it is opened directly. */
@RunWith(RobolectricTestRunner.class)
public class ExploreActivityTest {

    /**
     * findViewHolderForAdapterPosition gives null for a position that is not laid out, so callers
     * must idle the main looper first and only ask for visible rows.
     */
    private static View item(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Reads the resource id that Robolectric recorded when the drawable was inflated, so the like
     * state can be compared against R.drawable ids instead of pixels.
     */
    private static int icon(View card, int id) {
        return shadowOf(((ImageView) card.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void feedCardsLikeAndOpenComments() {
        ExploreActivity explore = Robolectric.buildActivity(ExploreActivity.class).setup().get();
        // Runs the pending layout passes so that item 0 has a view holder before item() looks it
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView feed = (RecyclerView) explore.findViewById(R.id.rvExploreContent);
        assertEquals(10, feed.getAdapter().getItemCount());
        View card = item(feed, 0);
        TextView likes = (TextView) card.findViewById(R.id.tvLikeCounter);

        // The like button toggles: the count starts at 32, so the first click gives 33 with the
        // filled icon and the second click restores 32 with the outline icon.
        card.findViewById(R.id.ivLikeButton).performClick();
        assertEquals("33 Likes", likes.getText().toString());
        assertEquals(R.drawable.like_purple_filled_icon, icon(card, R.id.ivLikeButton));
        card.findViewById(R.id.ivLikeButton).performClick();
        assertEquals("32 Likes", likes.getText().toString());
        assertEquals(R.drawable.like_purple_icon, icon(card, R.id.ivLikeButton));

        // getNextStartedActivity returns the intent the click recorded, which should target the
        // comment screen.
        card.findViewById(R.id.tvExploreComment).performClick();
        assertEquals(ExploreCommentActivity.class.getName(),
                shadowOf(explore).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void longPostIsCutToThreeLinesWithSeeMoreAndSeeLess() {
        ExploreActivity explore = Robolectric.buildActivity(ExploreActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView post = (TextView) item((RecyclerView) explore.findViewById(R.id.rvExploreContent), 0)
                .findViewById(R.id.tvExploreCardPostContent);
        // The view's tag holds the full post, while the shown text is a shorter copy that ends in
        // "... See More".
        String full = (String) post.getTag();

        assertTrue(post.getText().toString().endsWith("... See More"));
        assertTrue(post.getText().length() < full.length());
        Spanned text = (Spanned) post.getText();
        // The first ClickableSpan is the See More link; clicking it replaces the text with the
        // full post followed by " See Less".
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(post);
        assertEquals(full + " See Less", post.getText().toString());
    }

    @Test
    public void commentLikesShowAndHideTheirCount() {
        ExploreCommentActivity comments = Robolectric.buildActivity(ExploreCommentActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = (RecyclerView) comments.findViewById(R.id.rvExploreComments);
        // Five comments are shown; the first is already liked, so it shows its count "12 likes"
        // and a posted time of "7m".
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("12 likes", ((TextView) item(list, 0).findViewById(R.id.tvExploreCommentCardLikes)).getText().toString());
        assertEquals("7m", ((TextView) item(list, 0).findViewById(R.id.tvExploreCommentCardPostedTime)).getText().toString());

        View unliked = item(list, 1);
        TextView count = (TextView) unliked.findViewById(R.id.tvExploreCommentCardLikes);
        assertEquals("Great tips, thanks for sharing.",
                ((TextView) unliked.findViewById(R.id.tvExploreCommentCardComment)).getText().toString());
        // An unliked comment hides its count; liking it shows "1 likes" (the label stays plural),
        // and unliking it hides the count again.
        assertEquals(View.GONE, count.getVisibility());
        unliked.findViewById(R.id.ivExploreCommentCardLikeButton).performClick();
        assertEquals(View.VISIBLE, count.getVisibility());
        assertEquals("1 likes", count.getText().toString());
        unliked.findViewById(R.id.ivExploreCommentCardLikeButton).performClick();
        assertEquals(View.GONE, count.getVisibility());

        // The back icon finishes the comment activity.
        comments.findViewById(R.id.ivExploreCommentBack).performClick();
        assertTrue(comments.isFinishing());
    }
}
