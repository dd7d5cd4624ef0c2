/*
 * Reacts to a click on a friend card in the tag container by creating an AddTagCard for that
 * friend's name and id. It also holds helpers for a mention flow. That flow renders a mention_card
 * layout into a bitmap, wraps the bitmap in an ImageSpan over one space, splices it into the post
 * editor in place of the character before the cursor, and records the friend with that span in the
 * shared tagged-friends list. The click path calls only addTagCardIntoContainer.
 */
package com.evdato.listener.smoListeners.tagContainerListeners;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdato.R;
import com.evdato.activity.postSection.CreatePostActivity;
import com.evdato.facebook.model.FacebookFriend;
import com.evdato.facebook.model.TaggedFacebookFriend;
import com.evdato.model.composerModel.AddTagCard;

import java.util.List;

/**
 * Listener for the tag container content cards
 * <p>
 * Add tags into the screen by clicking on cards
 */
public class TagContainerContentCardListener implements View.OnClickListener {

    private static final String TAG = TagContainerContentCardListener.class.getCanonicalName();
    private CreatePostActivity activity;
    private int position;
    private FacebookFriend facebookFriend;
    /**
     * List owned by the caller; addingMentionViewIntoEditor appends to it, so the caller sees each
     * new tagged friend.
     */
    private List<TaggedFacebookFriend> taggableFBFriendsList;

    public TagContainerContentCardListener(CreatePostActivity activity, int position,
                                           FacebookFriend facebookFriend,
                                           List<TaggedFacebookFriend> taggableFBFriendsList) {

        this.activity = activity;
        this.position = position;
        this.facebookFriend = facebookFriend;
        this.taggableFBFriendsList = taggableFBFriendsList;
    }


    /**
     * Adds tagged Friends card while clicking on the content card
     */
    private void addTagCardIntoContainer() {

        String friendName = facebookFriend.getFriendName();
        String friendId = facebookFriend.getFriendId();

        // The instance is not kept; any effect comes from the AddTagCard constructor itself.
        new AddTagCard(activity, friendName, friendId);

    }


    /**
     * Adds mention card view into editor
     */
    private void addingMentionViewIntoEditor() {
        String friendName = facebookFriend.getFriendName();
        String friendId = facebookFriend.getFriendId();

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Log.v("clicked", widget.getClass().getSimpleName());
            }
        };


        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflated without a parent, so it gets explicit wrap-content params; it is only drawn to
        // a bitmap, never attached.
        View mentionCardView = inflater.inflate(R.layout.mention_card, null);
        mentionCardView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        ((TextView) mentionCardView.findViewById(R.id.tvMentionCardName)).setText(friendName);


        SpannableStringBuilder edittextSpannableStringBuilder = getSpannableStringBuilder(getDrawableFromTExtView(mentionCardView));

        // A selection of -1, which EditText reports when there is none, is clamped to 0.
        int start = Math.max(activity.etPostContentEditor.getSelectionStart(), 0);
        int end = Math.max(activity.etPostContentEditor.getSelectionEnd(), 0);

        // Replaces from one before the cursor, so the character just before it is swapped for the
        // image; e.g. a cursor at 5 with no selection replaces the range 4 to 5.
        activity.etPostContentEditor.getText().replace(Math.min(start - 1, end), Math.max(start - 1, end),
                edittextSpannableStringBuilder, 0, edittextSpannableStringBuilder.length());


        TaggedFacebookFriend taggedFacebookFriend = new TaggedFacebookFriend();

        taggedFacebookFriend.setFriendName(friendName);
        taggedFacebookFriend.setFriendId(friendId);
        // Stores the same builder that was inserted, tying this friend record to its span text.
        taggedFacebookFriend.setFriendBuilder(edittextSpannableStringBuilder);

        taggableFBFriendsList.add(taggedFacebookFriend);


    }

    /**
     * Converts the view into Drawable object
     */
    public static BitmapDrawable getDrawableFromTExtView(View mentionCardView) {

        // An UNSPECIFIED spec of size 0 lets the view measure to its own wrap-content size, since
        // no parent constrains it.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        mentionCardView.measure(spec, spec);
        // Layout gives the view a real width and height; without it getWidth and getHeight stay 0,
        // and createBitmap would throw IllegalArgumentException.
        mentionCardView.layout(0, 0, mentionCardView.getMeasuredWidth(), mentionCardView.getMeasuredHeight());

        Bitmap b = Bitmap.createBitmap(mentionCardView.getWidth(), mentionCardView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);

        c.translate(-mentionCardView.getScrollX(), -mentionCardView.getScrollY());
        mentionCardView.draw(c);
        mentionCardView.setDrawingCacheEnabled(true);
        Bitmap cacheBmp = mentionCardView.getDrawingCache();
        // Copies the drawing cache into a mutable ARGB_8888 bitmap that survives the
        // destroyDrawingCache call below.
        Bitmap viewBmp = cacheBmp.copy(Bitmap.Config.ARGB_8888, true);
        mentionCardView.destroyDrawingCache();

        return new BitmapDrawable(viewBmp);
    }

    private void removeAtTheRateFromEditor() {

    }

    private void removeMentionContainer() {
        activity.llTagContentContainer.setVisibility(View.GONE);
    }


    public TextView createContactTextView(String contact) {
        TextView tv = new TextView(activity);
        tv.setText(contact);
        // Size 20 is in scaled pixels, the unit setTextSize(float) uses.
        tv.setTextSize(20);
        tv.setBackgroundResource(R.drawable.button_rounded_filled_purple);
        // The offline presence icon goes in the right slot, after the text.
        tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, android.R.drawable.presence_offline, 0);
        return tv;
    }

    public SpannableStringBuilder getSpannableStringBuilder(Drawable drawable) {
        // enlarge the bounds by half of the intrinsic size
        int extraSpaceWidth = (drawable.getIntrinsicWidth() * 50) / 100;
        // Integer math truncates: an intrinsic 101 x 40 drawable grows by 50 x 20, to 151 x 60.
        int extraSpaceHeight = (drawable.getIntrinsicHeight() * 50) / 100;

        drawable.setBounds(0, 0, drawable.getIntrinsicWidth() + extraSpaceWidth, drawable.getIntrinsicHeight() + extraSpaceHeight);

        SpannableStringBuilder ssb = new SpannableStringBuilder();

        // The single space is a placeholder character that the image span covers, so the image
        // takes up one character in the text.
        ssb.append(" ");
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed at either edge from joining the image span.
        ssb.setSpan(
                new ImageSpan(drawable),
                ssb.length() - " ".length(),
                ssb.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;

    }


    @Override
    public void onClick(View v) {

        // A click only adds the tag card; it does not insert a mention into the editor.
        addTagCardIntoContainer();


    }
}
