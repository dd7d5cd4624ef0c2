/*
 * Toggles a social account card between selected and unselected for CreatePostActivity. On the
 * first click it greys the card, records the account in the list or flag for its type, and adds a
 * small icon built from the card's image to the activity's selected-icon container. A second click
 * on the card, or a click on that icon, undoes both and whitens the card. Each constructor fills
 * only the list and model for one type, so the type string must match the constructor used.
 * isCardClicked and tagIconView carry the state between clicks.
 */
package com.evdato.listener;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evdato.R;
import com.evdato.activity.postSection.CreatePostActivity;
import com.evdato.facebook.model.FacebookGroup;
import com.evdato.facebook.model.FacebookPage;
import com.evdato.twitter.TwitterProfile;

import java.util.List;

public class SocialContainerCardListener implements View.OnClickListener {

    /**
     * Log tag for onClick's debug message.
     */
    private static final String TAG = "SocialContainerCardListener";
    private CreatePostActivity activity;
    /**
     * Flipped by onClick and reset by the icon's own click handler, so both ways of deselecting
     * keep it in step with the card colour.
     */
    private boolean isCardClicked = false;// to check if card is selected or unselected
    private ImageView ivCardImage;
    /**
     * Icon added by the latest selection; removal works on this view, so it must be set before a
     * deselect runs.
     */
    private View tagIconView;
    private LinearLayout llsocialContainerCard;
    private String type;

    /**
     * Values compared against type with equals; any other value records nothing, but a selection
     * still adds an icon without a label.
     */
    private static final String PROFILE = "profile";
    private static final String PAGE = "page";
    private static final String GROUP = "group";
    private static final String TWITTER_PROFILE = "twitterProfile";
    private static final String LINKEDIN_PROFILE = "linkedinProfile";

    /**
     * Caller's list, changed in place, so the activity sees each add and remove directly.
     */
    private List<FacebookPage> postableFBPagesLists;
    private FacebookPage facebookPage;

    private List<FacebookGroup> postableFBGroupsLists;
    private FacebookGroup facebookGroup;

    protected TwitterProfile twitterProfile;
    private List<TwitterProfile> twitterProfilesList;
    /**
     * Wrap-content params shared by every icon this listener adds.
     */
    private LinearLayout.LayoutParams iconParams;

    /**
     * Constructor for PAGE cards; the group and Twitter lists stay null here, so type must not be
     * GROUP or TWITTER_PROFILE.
     */
    public SocialContainerCardListener(ImageView ivCardImage, LinearLayout llsocialContainerCard, CreatePostActivity activity, String type, List<FacebookPage> postableFBPages, FacebookPage facebookPage) {
        this.llsocialContainerCard = llsocialContainerCard;// layout of social card
        this.activity = activity;// createPostActivity instance
        this.ivCardImage = ivCardImage;// social plateform icon image
        this.type = type;// type of card(i.e page, group, profile, twitter or linkedin)
        this.postableFBPagesLists = postableFBPages;// list to store the selected postable page
        this.facebookPage = facebookPage;// model for page facebook
        iconParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Constructor for cards needing no list, PROFILE and LINKEDIN_PROFILE; note the layout comes
     * before the image here, unlike the page constructor.
     */
    public SocialContainerCardListener(LinearLayout llsocialContainerCard,
                                      ImageView ivCardImage, CreatePostActivity activity, String type) {
        this.llsocialContainerCard = llsocialContainerCard;
        this.activity = activity;
        this.ivCardImage = ivCardImage;
        this.type = type;
        iconParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Constructor for GROUP cards; the page and Twitter lists stay null.
     */
    public SocialContainerCardListener(LinearLayout llsocialContainerCard, ImageView ivCardImage, CreatePostActivity activity, String type, List<FacebookGroup> postableFBGroups, FacebookGroup facebookGroup) {
        this.llsocialContainerCard = llsocialContainerCard;
        this.activity = activity;
        this.ivCardImage = ivCardImage;
        this.type = type;
        this.postableFBGroupsLists = postableFBGroups;
        this.facebookGroup = facebookGroup;
        iconParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Constructor for TWITTER_PROFILE cards; the page and group lists stay null.
     */
    public SocialContainerCardListener(LinearLayout llsocialContainerCard,
                                       ImageView ivCardImage,
                                       CreatePostActivity activity,
                                       String type,
                                       List<TwitterProfile> selectedPostableTwitterProfileLists,
                                       TwitterProfile twitterProfile) {
        this.llsocialContainerCard = llsocialContainerCard;
        this.activity = activity;
        this.ivCardImage = ivCardImage;
        this.type = type;
        this.twitterProfilesList = selectedPostableTwitterProfileLists;
        this.twitterProfile = twitterProfile;
        iconParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Works in two passes on type: the first records the selection, the second picks the small
     * label drawn over the account image.
     */
    private void addSocialPalteformIconToContainer() {

        if (type.equals(PAGE)) {
            postableFBPagesLists.add(facebookPage);
        } else if (type.equals(GROUP)) {
            postableFBGroupsLists.add(facebookGroup);
        } else if (type.equals(PROFILE)) {
            // A profile is tracked by a flag on the activity rather than a list, so at most one
            // profile can be marked.
            activity.isProfileSelectedForPosting = true;
        } else if (type.equals(TWITTER_PROFILE)) {
            twitterProfilesList.add(twitterProfile);
        } else if (type.equals(LINKEDIN_PROFILE)) {

        }

        Drawable drawable = ivCardImage.getDrawable();
        // The card image must hold a BitmapDrawable, otherwise this cast throws.
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        // Inflated with a null parent, so the layout root's own layout parameters are dropped;
        // iconParams is set below to size the icon instead.
        tagIconView = LayoutInflater.from(activity).inflate(R.layout.social_plateform_accounts_icon, null);

        ImageView ivMainIcon = (ImageView) tagIconView.findViewById(R.id.ivsocial_account_main_icon);
        ImageView ivLabelIcon = (ImageView) tagIconView.findViewById(R.id.ivsocial_account_label_icon);

        if (type.equals(PAGE)) {
            ivLabelIcon.setImageResource(R.drawable.facebook_page_icon);
        } else if (type.equals(GROUP)) {
            ivLabelIcon.setImageResource(R.drawable.facebook_group_icon);
        } else if (type.equals(PROFILE)) {
        } else if (type.equals(TWITTER_PROFILE)) {
            ivLabelIcon.setImageResource(R.drawable.twitter_circular_colored_icon);
        } else if (type.equals(LINKEDIN_PROFILE)) {
        }
        // Copies the card's bitmap into the icon, so the icon shows the same picture as the card.
        ivMainIcon.setImageBitmap(bitmap);
        tagIconView.setLayoutParams(iconParams);
        activity.llSelectedSocialPlateformIconContainer.addView(tagIconView);
        // Clicking the icon deselects the card the same way a second card click does.
        tagIconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the field when clicked, which is the latest icon this listener added.
                removeIconFromContainer(tagIconView);
                llsocialContainerCard.setBackgroundResource(R.color.cleanWhite);
                isCardClicked = false;
            }
        });
    }

    /**
     * Mirror of the recording pass in addSocialPalteformIconToContainer; List.remove drops the
     * first equal entry and leaves the list unchanged if none is found.
     */
    private void removeIconFromContainer(View tagIconView) {

        if (type.equals(PAGE)) {
            postableFBPagesLists.remove(facebookPage);
        } else if (type.equals(GROUP)) {
            postableFBGroupsLists.remove(facebookGroup);
        } else if (type.equals(PROFILE)) {
            activity.isProfileSelectedForPosting = false;
        } else if (type.equals(TWITTER_PROFILE)) {
            twitterProfilesList.remove(twitterProfile);
        } else if (type.equals(LINKEDIN_PROFILE)) {

        }
        activity.llSelectedSocialPlateformIconContainer.removeView(tagIconView);
    }

    @Override
    public void onClick(View v) {
        Log.d(TAG, "onClick: clicked");
        // Unselected card: grey it, then record and show the icon before the flag is set.
        if (!isCardClicked) {
            llsocialContainerCard.setBackgroundResource(R.color.grayLine);
            addSocialPalteformIconToContainer();
            isCardClicked = true;
        } else {
            // Selected card: restore white and undo the selection.
            llsocialContainerCard.setBackgroundResource(R.color.cleanWhite);
            removeIconFromContainer(tagIconView);
            isCardClicked = false;
        }
    }
}
