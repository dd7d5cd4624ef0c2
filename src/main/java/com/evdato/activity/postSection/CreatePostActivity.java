/*
 * Runs the post composer screen: the user writes text, attaches images from the camera, the device
 * gallery, a saved design or an editor result, picks Twitter, LinkedIn or Facebook targets, then
 * posts at once or schedules through date and time dialogs. onCreate wires the views, stores the
 * screen size in DisplayMatrix and starts requests for Twitter profiles and saved-design
 * thumbnails, whose results come back through the public on...Response and on...Error methods.
 * Attachments live in taggableImagesPathList, and the chosen targets live in lists handed to
 * SocialContainerCardListener; posting reads both. A TextWatcher on the editor keeps per-network
 * remaining-character counters current and drops tagged friends whose tags were deleted. In
 * calendar-editor mode the screen is prefilled from a scheduled event and is locked to scheduling.
 */
package com.evdato.activity.postSection;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.facebook.GraphResponse;
import com.google.gson.Gson;
import com.evdato.R;
import com.evdato.activity.SuggestedContentActivity;
import com.evdato.activity.assistant.AssistantFirstBuildHomeActivity;
import com.evdato.adapter.TagContainerContentAdapter;
import com.evdato.adapter.TaggableImagesListAdapter;
import com.evdato.adapter.assistantAdapter.CreatePostHashTagsAdapter;
import com.evdato.adapter.createPostAdapter.MyDesignGalleryAdapter;
import com.evdato.customViews.RoundedImageConverter;
import com.evdato.facebook.model.FacebookData;
import com.evdato.facebook.model.FacebookFriend;
import com.evdato.facebook.model.FacebookGroup;
import com.evdato.facebook.model.FacebookPage;
import com.evdato.facebook.model.TagContainerTempModel;
import com.evdato.facebook.model.TaggedFacebookFriend;
import com.evdato.listener.SocialContainerCardListener;
import com.evdato.listener.smoListeners.createPostListeners.HashTagContainerListener;
import com.evdato.listener.smoListeners.tagContainerListeners.TagContainerHeaderCardListener;
import com.evdato.model.composerModel.TwitterPostingData;
import com.evdato.model.composerModel.TwitterSchedulingData;
import com.evdato.model.smoModels.PostThumbnailModel;
import com.evdato.model.smoModels.TaggableImage;
import com.evdato.network.ServerSetting;
import com.evdato.network.okHttp.requests.composerRequests.BitlyLinkShortnerRequest;
import com.evdato.network.okHttp.requests.smo.FacebookPostingRequest;
import com.evdato.network.okHttp.requests.smo.MyDesignPostThumbnailsRequest;
import com.evdato.network.okHttp.requests.smo.TwitterGetProfileDataRequest;
import com.evdato.network.retrofit.twitterPostNowRequest.TwitterPostingRequest;
import com.evdato.network.retrofit.twitterScheduleRequest.TwitterScheduleRequest;
import com.evdato.twitter.TwitterProfile;
import com.evdato.utils.CalanderEventsLayoutManager;
import com.evdato.utils.DisplayMatrix;
import com.evdato.utils.Preferences;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener: onClick dispatches by view id for the buttons registered in
 * onCreate, plus llPostContentEditor, which is registered in hashTagsCardInitializer.
 */
public class CreatePostActivity extends Activity implements View.OnClickListener {

    private final static String TAG = CreatePostActivity.class.getCanonicalName();
    /**
     * Request code handled exactly like REQUEST_EDITOR_AS_RESULT in onActivityResult: a "text"
     * extra is taken as an image URL and added as the first, editable attachment.
     */
    public static final int FACEBOOK_ASK_FOR_LOGIN = 1722;
    public static final int REQUEST_EDITOR_AS_RESULT = 1100;
    public LinearLayout llSocialNetworksCardsContainer;
    public LinearLayout llMyDesignGallery, llTagContainerHeader, llTagContentContainer, llPostContentEditor, llTagViewHolder;
    public EditText etPostContentEditor;
    public HashTagContainerListener hashTagContainerListener;
    public TaggableImagesListAdapter taggableImagesListAdapter;
    public boolean isFbListShortlisted = false, isTwitterListShortlisted = false, isLinkedinListShortlisted = false, isProfileSelectedForPosting = false, isFacebookGroupListUpdated = false, isFacebookPagesListUpdated = false, isUserIconUpdated = false;
    public LinearLayout llCreatePostSocialPlateformSelector, llSelectedSocialPlateformIconContainer;
    /**
     * Request codes for the camera and gallery pickers. REQUEST_IMAGE_CAPTURE shares the value 100
     * with POST_NOW, but the two never meet, because POST_NOW is only matched inside
     * makePostableTwitterImagesFileList and never in onActivityResult.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 100, SELECT_PICTURE = 200;
    /**
     * Codes passed to makePostableTwitterImagesFileList to choose between posting at once and
     * opening the scheduling dialogs.
     */
    private static final int POST_NOW = 100, SCHEDULE_POST = 101;
    /**
     * imagePath and templateId come from the launch intent, and userToken comes from Preferences
     * and goes with every request. activityType selects calendar-editor mode.
     */
    private String imagePath, userToken, activityType, templateId;
    private LinearLayout llScheduledTimeContainer;
    /**
     * Per-network character limits. updateSocialPlateformsCharCountCheck subtracts the text length
     * from each one to get the remaining count shown under the editor.
     */
    private int fbPostCharCount = 2000, instaPostCharCount = 2200, twitterPostCharCount = 280, linkedinPostCharCount = 689;
    /**
     * Replaced by a new empty list on each call to makePostableTwitterImagesFileList. fbPost reads
     * its size and serializes it.
     */
    List<String> taggableImagesList;
    private RecyclerView rvMyDesignGallery, rvTagContainerContentHolder, rvTaggableImageHolder, rvHashTagsContainer;
    private ImageView ivSelectedSocialIconsDropIcon, ivCreatePostPost, ivFBCharCountIcon, ivInstagramCharCountIcon, ivTwitterCharCountIcon, ivLinkedinCharCountIcon, ivCreatePostCamera, ivCreatePostPin, ivSuggestedHashTags, ivSuggestedContent, ivLinkShortner;
    public TextView tvCreatePostBottomNav;
    private CardView cvHashTagContainer;
    private TextView tvMyDesignNoItem, tvFBCharCount, tvInstagramCharCount, tvTwitterCharCount, tvLinkedinCharCount, tvComposerScheduledTime;
    private ScrollView svCreatePostActivityContentContainer, svSocialNetworksCardsContainer;
    private List<FacebookFriend> facebookFriendList;
    private TagContainerContentAdapter tagContainerContentAdapter;
    private ProgressBar pbSocialAccountsProgress, pbCreatePostProgress;
    /**
     * isSelectedSocialIconsBarClicked is true while the social cards replace the composer content.
     * isNabBarVisible is set by setBottomNavigationHeight and lifts the popup dialogs.
     */
    private boolean isSelectedSocialIconsBarClicked = false, isNabBarVisible = false;
    /**
     * Targets chosen by tapping social cards. The lists are handed to SocialContainerCardListener.
     * fbPost reads the page and group lists, and postOnTwitter and scheduleOnTwitter read the
     * profile list for access tokens.
     */
    private List<FacebookGroup> postableFBGroupsLists = new ArrayList<>();
    private List<FacebookPage> postableFBPagesLists = new ArrayList<>();
    /**
     * Friends tagged in the text. The TextWatcher removes any friend whose tag string is no longer
     * found in the editor.
     */
    private List<TaggedFacebookFriend> taggableFBFriendsList = new ArrayList<>();
    private List<TwitterProfile> postableTwitterProfiles = new ArrayList<>();
    private TextView tvSchedulePost;
    /**
     * 0 posts at once, 2 schedules, and 1 (Best Time) only shows a notice. Set by
     * askForPostTiming, and forced to 2 in calendar-editor mode. It starts at 0, so the action
     * button posts immediately until the user picks another timing.
     */
    private int postingType = 0;
    private CalanderEventsLayoutManager hashTagLayoutManager;
    private Preferences preferences;
    /**
     * Ordered attachments. An editable entry at index 0 marks a template or editor image, which
     * scheduling reports as containsTemplateImage.
     */
    private List<TaggableImage> taggableImagesPathList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //full screen without action bar

        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // ADJUST_RESIZE shrinks the layout when the keyboard opens, so the editor and bottom
        // controls stay on screen. The keyboard starts hidden.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_create_post);

        ivSuggestedContent = (ImageView) findViewById(R.id.ivSuggestedContent);
        ivSuggestedHashTags = (ImageView) findViewById(R.id.ivSuggestedHashtags);
        tvCreatePostBottomNav = (TextView) findViewById(R.id.tvCreatePostBottomNav);
        ivSelectedSocialIconsDropIcon = (ImageView) findViewById(R.id.ivSelectedSocialIconsDropIcon);
        ivCreatePostPost = (ImageView) findViewById(R.id.ivPostCreatePost);
        tvSchedulePost = (TextView) findViewById(R.id.tvSchedulePost);
        ivFBCharCountIcon = (ImageView) findViewById(R.id.ivFBCharCountIcon);
        ivInstagramCharCountIcon = (ImageView) findViewById(R.id.ivInstagramCharCountIcon);
        ivTwitterCharCountIcon = (ImageView) findViewById(R.id.ivTwitterCharCountIcon);
        ivLinkedinCharCountIcon = (ImageView) findViewById(R.id.ivLinkedinCharCountIcon);
        etPostContentEditor = (EditText) findViewById(R.id.etPostContentEditor);
        ivCreatePostCamera = (ImageView) findViewById(R.id.ivCreatePostCamera);
        ivCreatePostPin = (ImageView) findViewById(R.id.ivCreatePostPin);
        ivLinkShortner = (ImageView) findViewById(R.id.ivLinkShortner);
        tvMyDesignNoItem = (TextView) findViewById(R.id.tvMyDesignNoItem);
        llCreatePostSocialPlateformSelector = (LinearLayout) findViewById(R.id.llCreatePostSocialPlateformSelector);
        llSelectedSocialPlateformIconContainer = (LinearLayout) findViewById(R.id.llSelectedSocialPlateformIconContainer);
        llPostContentEditor = (LinearLayout) findViewById(R.id.llPostContentEditor);
        llTagContentContainer = (LinearLayout) findViewById(R.id.llTagContentContainer);
        llTagContainerHeader = (LinearLayout) findViewById(R.id.llTagContainerHeader);
        llMyDesignGallery = (LinearLayout) findViewById(R.id.llMyDesignGallery);
        llTagViewHolder = (LinearLayout) findViewById(R.id.llTagView);
        llScheduledTimeContainer = (LinearLayout) findViewById(R.id.llScheduledTimeContainer);
        rvMyDesignGallery = (RecyclerView) findViewById(R.id.rvMyDesignGallery);
        svSocialNetworksCardsContainer = (ScrollView) findViewById(R.id.svSocialNetworksCardsContainer);
        llSocialNetworksCardsContainer = (LinearLayout) findViewById(R.id.llSocialNetworksCardsContainer);
        svCreatePostActivityContentContainer = (ScrollView) findViewById(R.id.svCreatePostActivityContentContainer);
        rvTagContainerContentHolder = (RecyclerView) findViewById(R.id.rvTagContainerContentHolder);
        rvTaggableImageHolder = (RecyclerView) findViewById(R.id.rvtaggableImagesHolder);
        rvHashTagsContainer = (RecyclerView) findViewById(R.id.rvHashTagContainer);
        cvHashTagContainer = (CardView) findViewById(R.id.cvHashTagContainer);
        pbSocialAccountsProgress = (ProgressBar) findViewById(R.id.pbSocialAccountsProgress);
        pbCreatePostProgress = (ProgressBar) findViewById(R.id.pbCreatePostProgress);
        tvFBCharCount = (TextView) findViewById(R.id.tvFBCharCount);
        tvInstagramCharCount = (TextView) findViewById(R.id.tvInstagramCharCount);
        tvTwitterCharCount = (TextView) findViewById(R.id.tvTwitterCharCount);
        tvLinkedinCharCount = (TextView) findViewById(R.id.tvLinkedinCharCount);
        tvComposerScheduledTime = (TextView) findViewById(R.id.tvComposerScheduledTime);

        // Must exist before userToken is read from it below.
        preferences = new Preferences(this);

        // DisplayMatrix keeps the screen size in static state that the popup positioning and the
        // gallery slide animations read, so it is filled before any of them can run.
        updateDisplayMatrix();
        userToken = preferences.getPreferences().getString("userToken", null);
        Log.d(TAG, "userToken: " + userToken);
        // Starts the Twitter profile fetch at once. Its answer arrives in
        // onTwitterGetProfileRequestResponse, which builds the selectable Twitter cards.
        new TwitterGetProfileDataRequest(CreatePostActivity.this).send(userToken);

        ivCreatePostCamera.setOnClickListener(this);
        ivCreatePostPin.setOnClickListener(this);
        ivLinkShortner.setOnClickListener(this);
        llCreatePostSocialPlateformSelector.setOnClickListener(this);
        ivSuggestedHashTags.setOnClickListener(this);
        ivSuggestedContent.setOnClickListener(this);
        ivCreatePostPost.setOnClickListener(this);
        tvSchedulePost.setOnClickListener(this);
        // Read before initializeTaggableImagesList, which makes this image the first, editable
        // attachment when it is present.
        imagePath = getIntent().getStringExtra("imageUri");
        templateId = getIntent().getStringExtra("tempalteID");

        Log.d("templateImagePath: " + imagePath, "templateID: " + templateId);
        initializeTaggableImagesList();
        initializePostContentEditor();
        hashTagsCardInitializer();
        // Read after the editor and the image list are set up, because calendar-editor mode fills
        // both. The intent must carry this extra, since it is compared without a null check.
        activityType = getIntent().getStringExtra("activityType");
        if (activityType.equals("cretePostActivityAsCalendarResult")) {
            makeActivityTypeAsCalebdarEventsEditor();
        }
        // Thumbnails for the My Designs gallery load in the background. The answer arrives in
        // onMyDesignThumbnailsListResponse or in its error callback.
        new MyDesignPostThumbnailsRequest(this).send(userToken);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results that carry an Intent are handled. The result code is not examined, so each
        // branch depends on its extras being present.
        if (data != null) {
            switch (requestCode) {
                // Both codes deliver an image URL in the "text" extra. It goes to index 0 as an
                // editable entry, so a later schedule reports it as the template image.
                case REQUEST_EDITOR_AS_RESULT:
                case FACEBOOK_ASK_FOR_LOGIN: {
                    String url = data.getStringExtra("text");
                    if (url != null) {
                        TaggableImage taggableImage = new TaggableImage();
                        taggableImage.setImageUrl(url);
                        taggableImage.setEditable(true);
                        taggableImagesPathList.add(0, taggableImage);
                        taggableImagesListAdapter.notifyDataSetChanged();
                    }
                    break;
                }
                // Without an output file, the camera returns only a small thumbnail Bitmap in the
                // "data" extra. It is written into MediaStore to get a content URI, that URI is
                // resolved to a file path, and the path is appended after the existing
                // attachments.
                case REQUEST_IMAGE_CAPTURE: {
                    Bitmap imageBitmap = (Bitmap) data.getExtras().get("data");
                    Uri tempUri = getImageUri(getApplicationContext(), imageBitmap);
                    Log.d(TAG, "onActivityResult tempUri: " + tempUri);
                    // CALL THIS METHOD TO GET THE ACTUAL PATH
                    String actutalPath = getRealPathFromURI(tempUri);

                    TaggableImage imageCaptured = new TaggableImage();
                    imageCaptured.setImageUrl(actutalPath);
                    taggableImagesPathList.add(imageCaptured);
                    taggableImagesListAdapter.notifyDataSetChanged();
                    break;
                }
                // The picked content URI is stored as a string. makePostableTwitterImagesFileList
                // later reads it back through MediaStore.Images.Media.getBitmap.
                case SELECT_PICTURE: {

                    Uri selectedImageUri = data.getData();

                    TaggableImage taggableImage = new TaggableImage();
                    taggableImage.setImageUrl(selectedImageUri.toString());
                    taggableImagesPathList.add(taggableImage);
                    taggableImagesListAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * Confirms leaving the composer. The popup layout is adapted: its discard view is hidden and
     * the add-to-designs view is relabelled to act as discard, which finishes the activity. Keep
     * editing only closes the dialog.
     */
    private void backPressPopUp() {
        AlertDialog.Builder builder = new AlertDialog.Builder(CreatePostActivity.this);
        View promptsView = LayoutInflater.from(CreatePostActivity.this).inflate(R.layout.post_editor_on_back_press_popup, null);
        builder.setView(promptsView);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        TextView tvDiscardChanges = (TextView) promptsView.findViewById(R.id.tvDiscardChanges);
        tvDiscardChanges.setVisibility(View.GONE);
        TextView tvOverwriteExisting = (TextView) promptsView.findViewById(R.id.tvAddToMyDesigns);
        tvOverwriteExisting.setText("DISCARD CHANGES");
        TextView tvKeepEditing = (TextView) promptsView.findViewById(R.id.tvKeepEditing);

        tvOverwriteExisting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
                finish();
            }
        });
        tvKeepEditing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
            }
        });
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivCreatePostCamera: {
                askToChooseImageResource();
                break;
            }
            // Each URL found in the text is shortened by its own request, and
            // onLinkShortnerRequestResponse swaps it into the text when the request returns. With
            // no URL, the spinner is hidden at once and a notice is shown.
            case R.id.ivLinkShortner: {
                pbCreatePostProgress.setVisibility(View.VISIBLE);
                //pattern to find URL in string
                String messageBody =String.valueOf(etPostContentEditor.getText());
                List<String> urlsList = extractUrls(messageBody);
                if(urlsList.size()==0){
                    pbCreatePostProgress.setVisibility(View.GONE);
                    Toast.makeText(this, "No link detected!", Toast.LENGTH_SHORT).show();
                }

                for (String link : urlsList) {
                    Log.d(TAG, "LinkShortner urls: " + link);
                    shortenUrlRequest(link);
                }
                break;
            }
            case R.id.llCreatePostSocialPlateformSelector: {
                llCreatePostSocialPlateformSelectorClicked();
                break;
            }
            case R.id.ivSuggestedHashtags: {
                hashTagIconClicked();
                break;
            }
            case R.id.ivSuggestedContent: {
                startActivity(new Intent(this, SuggestedContentActivity.class));
                break;
            }
            case R.id.ivCreatePostPin: {
                startActivity(new Intent(this, PostLocationTagActivity.class));
                break;
            }
            // Registered in hashTagsCardInitializer. Tapping the editor area slides the hashtag
            // card away.
            case R.id.llPostContentEditor: {
                hashTagContainerListener.removeHashTagsCardFromWindow();
                break;
            }
            // The action button's behaviour follows postingType, which askForPostTiming sets. 0
            // posts now, 2 prepares the images and then asks for a date and time, and 1 only shows
            // a notice.
            case R.id.tvSchedulePost: {
                switch (postingType) {
                    case 0: {
                        pbCreatePostProgress.setVisibility(View.VISIBLE);
                        makePostableTwitterImagesFileList(POST_NOW);
                        break;
                    }
                    case 2: {
                        makePostableTwitterImagesFileList(SCHEDULE_POST);
                        break;
                    }
                    case 1:{
                        Toast.makeText(this, "Scheduling feature is currently not active!", Toast.LENGTH_SHORT).show();
                        break;
                    }
                }
                break;
            }
            // In calendar-editor mode the timing is already locked to scheduling, so the timing
            // dialog is not offered.
            case R.id.ivPostCreatePost: {
                if(activityType.equals("cretePostActivityAsCalendarResult")){
                    Toast.makeText(this, "You can only edit or reschedule your post here!", Toast.LENGTH_SHORT).show();
                }else {
                    askForPostTiming();
                }
                break;
            }

        }
    }

    /**
     * Lets the user pick post now, custom time or best time. Each choice sets postingType and the
     * action button label, then closes the dialog.
     */
    private void askForPostTiming() {
        AlertDialog.Builder builder = new AlertDialog.Builder(CreatePostActivity.this);
        View promptsView = LayoutInflater.from(CreatePostActivity.this).inflate(R.layout.ask_for_post_timing, null);
        builder.setView(promptsView);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        LinearLayout llPostNow = (LinearLayout) promptsView.findViewById(R.id.llPostNow);
        LinearLayout llCustomTime = (LinearLayout) promptsView.findViewById(R.id.llCustomTime);
        LinearLayout llBestTime = (LinearLayout) promptsView.findViewById(R.id.llBestTime);


        llPostNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvSchedulePost.setText("Post Now");
                postingType = 0;
                alertDialog.cancel();
            }
        });

        llCustomTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvSchedulePost.setText("Schedule");
                postingType = 2;
                alertDialog.cancel();
            }
        });
        llBestTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvSchedulePost.setText("Best Time");
                postingType = 1;
                alertDialog.cancel();
            }
        });

        // Offsets are measured from the dialog's gravity position. If the camera icon, less 100
        // pixels, sits below mid-screen, the dialog moves down by the value
        // DisplayMatrix.getHeightRatio gives for 260; otherwise it moves up by the value for 240.
        // Example: on a 1920-pixel screen with the icon at y 1500, 1400 > 960 picks the downward
        // branch. A visible navigation bar lifts it by the value for 80.
        final WindowManager.LayoutParams wmlp = alertDialog.getWindow().getAttributes();
        int[] location = new int[2];
        ivCreatePostCamera.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];

        wmlp.x = 0;   //x position
        if (y - 100 > DisplayMatrix.getScreenHeight() / 2) {
            wmlp.y = DisplayMatrix.getHeightRatio(260);   //y position
        } else {
            wmlp.y = DisplayMatrix.getHeightRatio(-240);
        }
        if (isNabBarVisible) {
            wmlp.y -= DisplayMatrix.getHeightRatio(80);
        }

        alertDialog.getWindow().setAttributes(wmlp);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Every attached image is reloaded from its URL as a bitmap, inserted again into MediaStore
     * and resolved to a file path. A web image (a chosen design, or an image of a scheduled post)
     * is downloaded on a worker thread, since Android allows no network on the main thread. An
     * image that fails to load is left out, so the file list can be shorter than the attached list.
     */
    private void makePostableTwitterImagesFileList(int requestCode) {
        // Files in the same order as the attachments they came from, without any that failed to
        // load.
        List<File> postableImagesFileList = new ArrayList<>();
        taggableImagesList = new ArrayList<>();
        if (taggableImagesPathList.size() > 0) {
            for (int i = 0; i < taggableImagesPathList.size(); i++) {
                try {
                    final String imageUrl = taggableImagesPathList.get(i).getImageUrl();
                    Bitmap bitmap;
                    // http and https entries are fetched over the network after passing through
                    // ServerSetting.url. Any other entry is parsed as a URI and read through the
                    // content resolver.
                    if (imageUrl.startsWith("http://") || imageUrl.startsWith("https://")) {
                        FutureTask<Bitmap> download = new FutureTask<>(new Callable<Bitmap>() {
                            @Override
                            public Bitmap call() throws IOException {
                                try (InputStream in = new URL(ServerSetting.url(imageUrl)).openStream()) {
                                    return BitmapFactory.decodeStream(in);
                                }
                            }
                        });
                        // get() waits on the calling thread until the worker finishes. A failed
                        // download arrives as an ExecutionException, and the catch below skips
                        // that image.
                        new Thread(download).start();
                        bitmap = download.get();
                    } else {
                        bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), Uri.parse(imageUrl));
                    }
                    // The bitmap is stored again in MediaStore, and the new entry's file path is
                    // what gets uploaded. Each posting attempt therefore adds copies to the
                    // device's media store.
                    Uri uri = getImageUri(this, bitmap);
                    File file = new File(getRealPathFromURI(uri));
                    postableImagesFileList.add(file);
                } catch (IOException | InterruptedException | ExecutionException e) {
                    e.printStackTrace();
                }
            }
        }

        // The progress bar shown here stays visible until a posting or scheduling callback hides
        // it, or until postOnTwitter or scheduleOnTwitter finds no selected profile.
        switch (requestCode) {
            case POST_NOW: {
                pbCreatePostProgress.setVisibility(View.VISIBLE);
                postOnTwitter(postableImagesFileList);
                break;
            }
            case SCHEDULE_POST: {
                pbCreatePostProgress.setVisibility(View.VISIBLE);
                // containsTemplateImage is true only when there is at least one attachment and the
                // first one is editable. An empty list short-circuits before get(0) is reached.
                showDatePicker(postableImagesFileList, !taggableImagesPathList.isEmpty() && taggableImagesPathList.get(0).isEditable());
                break;
            }
        }
    }

    /**
     * First of two dialogs. OK copies the day, month and year into a Calendar that starts at the
     * current moment, then hands it with the files to showTimePicker. DatePicker months are
     * zero-based like Calendar.MONTH, so no adjustment is needed.
     */
    private void showDatePicker(List<File> postableImagesFileList, boolean containsTemplateImage) {
        AlertDialog.Builder builder = new AlertDialog.Builder(CreatePostActivity.this);
        View promptsView = LayoutInflater.from(CreatePostActivity.this).inflate(R.layout.scheduling_calendar_dilogue, null);
        builder.setView(promptsView);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        TextView tvCancel = (TextView) promptsView.findViewById(R.id.tvSchedulingCalenderCancel);
        TextView tvOk = (TextView) promptsView.findViewById(R.id.tvSchedulingCalenderOk);
        final DatePicker datePicker = (DatePicker) promptsView.findViewById(R.id.dpSchedulingCalendar);


        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
            }
        });

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.DAY_OF_MONTH, datePicker.getDayOfMonth());
                calendar.set(Calendar.MONTH, datePicker.getMonth());
                calendar.set(Calendar.YEAR, datePicker.getYear());
                alertDialog.cancel();
                showTimePicker(calendar,postableImagesFileList,containsTemplateImage);

            }
        });
    }

    /**
     * Second dialog. OK sets the hour (0 to 23) and the minute on the Calendar from showDatePicker
     * and passes its epoch milliseconds to scheduleOnTwitter. Seconds and milliseconds keep the
     * values they had when the Calendar was created.
     */
    private void showTimePicker(final Calendar calendar, final List<File> postableImagesFileList, final boolean containsTemplateImage) {
        AlertDialog.Builder builder = new AlertDialog.Builder(CreatePostActivity.this);
        View promptsView = LayoutInflater.from(CreatePostActivity.this).inflate(R.layout.scheduling_clock_dilogue, null);
        builder.setView(promptsView);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        TextView tvCancel = (TextView) promptsView.findViewById(R.id.tvSchedulingClockCancel);
        TextView tvOk = (TextView) promptsView.findViewById(R.id.tvSchedulingClockOk);
        final TimePicker timePicker = (TimePicker) promptsView.findViewById(R.id.tpSchedulingCalendar);


        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
            }
        });

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendar.set(Calendar.HOUR_OF_DAY, timePicker.getHour());
                calendar.set(Calendar.MINUTE, timePicker.getMinute());
                alertDialog.cancel();
                scheduleOnTwitter(postableImagesFileList,containsTemplateImage,calendar.getTimeInMillis());

            }
        });
    }

    /**
     * Schedules the post for every selected profile. Tokens are collected in selection order, and
     * the request carries them with the text, the template flag, templateId and the time as a
     * millisecond string. With nothing selected, it shows a notice and clears the spinner instead.
     */
    private void scheduleOnTwitter(List<File> postableImagesFileList, boolean containsTemplateImage, long milliseconds) {
        String postMessage = String.valueOf(etPostContentEditor.getText());
        List<String> twitterPageTokens = new ArrayList<>();
        for (int i = 0; i < postableTwitterProfiles.size(); i++) {
            twitterPageTokens.add(postableTwitterProfiles.get(i).getAccessToken());
        }


        if (postableTwitterProfiles.size() != 0) {
            TwitterSchedulingData twitterSchedulingData = new TwitterSchedulingData();
            twitterSchedulingData.setUserToken(userToken);
            twitterSchedulingData.setAccessTokenList(twitterPageTokens);
            twitterSchedulingData.setMessage(postMessage);
            twitterSchedulingData.setContainTemplateImage(containsTemplateImage);
            twitterSchedulingData.setTemplateId(templateId);
            twitterSchedulingData.setScheduledTime(String.valueOf(milliseconds));
            new TwitterScheduleRequest(postableImagesFileList, this, twitterSchedulingData);

        } else {
            Toast.makeText(CreatePostActivity.this, "Please select atleast one plateform for posting!", Toast.LENGTH_SHORT).show();
            pbCreatePostProgress.setVisibility(View.GONE);
        }
    }

    /**
     * Scheduling callbacks. Both clear the spinner, and success shows the dialog that returns to
     * the home screen.
     */
    public void onTwitterSchedulingFailed(String error) {
        pbCreatePostProgress.setVisibility(View.GONE);
        Toast.makeText(CreatePostActivity.this, "Twitter scheduling failed!", Toast.LENGTH_SHORT).show();
    }

    public void onTwitterSchedulingSuccess(String response) {
        pbCreatePostProgress.setVisibility(View.GONE);
        successDilogue();
    }

    /**
     * Toggles between the composer content and the list of social cards. The arrow icon turns to
     * 135 degrees when the list opens and back to 0 when it closes, and the flag records which
     * view is shown.
     */
    private void llCreatePostSocialPlateformSelectorClicked() {
        if (isSelectedSocialIconsBarClicked) {
            ivSelectedSocialIconsDropIcon.animate()
                    .rotation(0f)
                    .setDuration(300);
            svCreatePostActivityContentContainer.setVisibility(View.VISIBLE);
            svSocialNetworksCardsContainer.setVisibility(View.GONE);
            isSelectedSocialIconsBarClicked = false;

        } else {
            ivSelectedSocialIconsDropIcon.animate()
                    .rotation(135)
                    .setDuration(300);
            isSelectedSocialIconsBarClicked = true;
            svCreatePostActivityContentContainer.setVisibility(View.GONE);
            svSocialNetworksCardsContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores the screen's pixel size. It must run before the dialogs or animations read
     * DisplayMatrix.getScreenHeight.
     */
    private void updateDisplayMatrix() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        DisplayMatrix.setScreenHeight(metrics.heightPixels);
        DisplayMatrix.setScreenWidth(metrics.widthPixels);

    }

    /**
     * Hides the keyboard attached to the window of the currently focused view.
     */
    private void removeKeyBoard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }


    /**
     * Offers the camera, the device gallery or saved designs as the image source. Each choice
     * starts its flow and closes the dialog. It is placed by the same rule as the timing dialog,
     * but with the values for 330 and 170 and a navigation-bar lift of 70.
     */
    private void askToChooseImageResource() {
        AlertDialog.Builder builder = new AlertDialog.Builder(CreatePostActivity.this);
        View promptsView = LayoutInflater.from(CreatePostActivity.this).inflate(R.layout.ask_for_image_resource, null);
        builder.setView(promptsView);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        LinearLayout llCamera = (LinearLayout) promptsView.findViewById(R.id.llCamera);
        LinearLayout llGallery = (LinearLayout) promptsView.findViewById(R.id.llGallery);
        LinearLayout llMyDesignGallerySelection = (LinearLayout) promptsView.findViewById(R.id.llMyDesignGallerySelection);


        llCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cameraIconClicked();
                alertDialog.cancel();
            }
        });

        llGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                galleryIconClicked();
                alertDialog.cancel();
            }
        });
        llMyDesignGallerySelection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMyDesignGallery();
                alertDialog.cancel();
            }
        });

        final WindowManager.LayoutParams wmlp = alertDialog.getWindow().getAttributes();
        int[] location = new int[2];
        ivCreatePostCamera.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];

        wmlp.x = 0;   //x position
        if (y - 100 > DisplayMatrix.getScreenHeight() / 2) {
            wmlp.y = DisplayMatrix.getHeightRatio(330);   //y position
        } else {
            wmlp.y = DisplayMatrix.getHeightRatio(-170);
        }
        if (isNabBarVisible) {
            wmlp.y -= DisplayMatrix.getHeightRatio(70);
        }

        alertDialog.getWindow().setAttributes(wmlp);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }


    /**
     * Makes the gallery visible before sliding it in, so it can be seen during the slide.
     */
    private void showMyDesignGallery() {
        llMyDesignGallery.setVisibility(View.VISIBLE);
        animateMyDesignGalleryToTop();
    }

    /**
     * The ObjectAnimator has no target and serves only as a value source. The listener moves the
     * gallery from y equal to the screen height, just below the bottom edge, to y 0 over 300 ms.
     */
    private void animateMyDesignGalleryToTop() {
        ObjectAnimator animator = new ObjectAnimator();
        animator.setDuration(300);
        animator.setFloatValues(DisplayMatrix.getScreenHeight(), 0);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = ((float) animation.getAnimatedValue());
                llMyDesignGallery.setY(value);
            }
        });
        animator.start();
    }

    /**
     * Reverse slide. The gallery is set GONE only when the animation ends, so onBackPressed still
     * sees it as visible while it slides out.
     */
    public void removeMyDesignGalleryCardFromWindow() {
        ObjectAnimator animator = new ObjectAnimator();
        animator.setDuration(300);
        animator.setFloatValues(0, DisplayMatrix.getScreenHeight());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = ((float) animation.getAnimatedValue());
                llMyDesignGallery.setY(value);
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                llMyDesignGallery.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    /**
     * Closes the friend-tag panel first, so only one suggestion panel is open. It then gives the
     * hashtag list its touch handler and moves the card into place.
     */
    private void hashTagIconClicked() {
        if (llTagContentContainer.getVisibility() == View.VISIBLE) {
            llTagContentContainer.setVisibility(View.GONE);
        }
        rvHashTagsContainer.setOnTouchListener(hashTagContainerListener);
        hashTagContainerListener.moveHashTagsToInitialPosition();
    }

    /**
     * The same layout manager goes to the RecyclerView, to the touch listener and to the adapter,
     * which also receives the editor. Registering the editor area's click here enables the
     * llPostContentEditor case in onClick.
     */
    private void hashTagsCardInitializer() {

        hashTagLayoutManager = new CalanderEventsLayoutManager(this);
        rvHashTagsContainer.setLayoutManager(hashTagLayoutManager);
        hashTagContainerListener = new HashTagContainerListener(this, cvHashTagContainer, rvHashTagsContainer, hashTagLayoutManager);
        CreatePostHashTagsAdapter hashTagsAdapter = new CreatePostHashTagsAdapter(this, hashTagLayoutManager, rvHashTagsContainer, hashTagContainerListener, etPostContentEditor);
        rvHashTagsContainer.setAdapter(hashTagsAdapter);
        llPostContentEditor.setOnClickListener(this);


    }

    /**
     * Has the signature an android:onClick attribute needs. It opens the preview screen without
     * any extras.
     */
    public void showPreview(View view) {
        Intent previewIntent = new Intent(this, PostPreviewActivity.class);
        startActivity(previewIntent);
    }

    /**
     * The chosen image comes back to onActivityResult under SELECT_PICTURE.
     */
    private void galleryIconClicked() {
        Intent intent = new Intent();
        // Show only images, no videos or anything else
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // Always show the chooser (if there are multiple options available)
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), SELECT_PICTURE);
    }

    /**
     * resolveActivity returns null when no app can take pictures. In that case a notice is shown
     * instead of starting an intent that would throw ActivityNotFoundException.
     */
    private void cameraIconClicked() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
        } else {
            Toast.makeText(this, "Camra not found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Saves the bitmap into the shared media store with the title "Title" and returns the content
     * URI of the new entry. Each call adds a new image to the store.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Reads the first row's DATA column, which is the file path MediaStore keeps for the entry.
     * The URI must name a MediaStore image row, such as the ones getImageUri returns.
     */
    public String getRealPathFromURI(Uri contentUri) {
        Cursor cursor = this.getContentResolver().query(contentUri, null, null, null, null);
        cursor.moveToFirst();
        int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        return cursor.getString(idx);
    }

    /**
     * Each element must hold post_id and thumbnail_post_url strings, or getString throws and the
     * exception goes to the caller. An empty array shows the no-item label and still installs an
     * empty gallery.
     */
    public void onMyDesignThumbnailsListResponse(JSONArray thumbnailsArray) throws JSONException {
        List<PostThumbnailModel> postThumbnailsList = new ArrayList<>();
        if (thumbnailsArray.length() == 0) {
            tvMyDesignNoItem.setVisibility(View.VISIBLE);
        } else {
            for (int i = 0; i < thumbnailsArray.length(); i++) {
                JSONObject thumbnailObject = thumbnailsArray.getJSONObject(i);
                String postId = thumbnailObject.getString("post_id");
                String thumbnailUrl = thumbnailObject.getString("thumbnail_post_url");
                PostThumbnailModel postThumbnailModel = new PostThumbnailModel();
                postThumbnailModel.setPostId(postId);
                postThumbnailModel.setPostThumbnailUrl(thumbnailUrl);
                postThumbnailsList.add(postThumbnailModel);
            }
        }
        myDesignsGalleryInitializer(postThumbnailsList);
    }

    public void onMyDesignThumbnailsListResponseError(String error) {
        Toast.makeText(this, "Check Your Internet Connection or Internal Error!!", Toast.LENGTH_SHORT).show();
    }

    /**
     * A design picked in the gallery arrives as an image URL and is appended after the existing
     * attachments. Posting downloads it when it is an http or https URL.
     */
    public void onMyDesignThumbnailsImageResponse(String imageUrl) {
        TaggableImage designImage = new TaggableImage();
        designImage.setImageUrl(imageUrl);
        taggableImagesPathList.add(designImage);
        taggableImagesListAdapter.notifyDataSetChanged();
    }

    public void onMyDesignThumbnailsImageResponseError(String error) {
        Toast.makeText(this, "Can't load Image, Check Your Internet Connection or Internal Error!!", Toast.LENGTH_SHORT).show();
    }

    /**
     * Three-column vertical grid. The adapter receives userToken for its own requests.
     */
    private void myDesignsGalleryInitializer(List<PostThumbnailModel> postThumbnailsList) {
        MyDesignGalleryAdapter myDesignGalleryAdapter = new MyDesignGalleryAdapter(this, postThumbnailsList, userToken);
        rvMyDesignGallery.setAdapter(myDesignGalleryAdapter);
        rvMyDesignGallery.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
    }

    /**
     * Builds the header row of the tag panel: one card labelled Facebook Friends, one labelled
     * Twitter, then three labelled Instagram. Only the first card's underline starts visible. All
     * five underline views go to TagContainerTempModel, and each card's
     * TagContainerHeaderCardListener holds its own underline. The friend list below is filled only
     * when FacebookFriend returns a list.
     */
    private void tagContainerHeaderInitializer() {
        List<TextView> underlineList = new ArrayList<TextView>();
        // Clearing first lets the method run again without duplicating the header cards.
        llTagContainerHeader.removeAllViews();
        final View tagFbContainerCard = LayoutInflater.from(this).inflate(R.layout.tag_container_header_card, null);
        ((ImageView) tagFbContainerCard.findViewById(R.id.ivTagContainerHeaderCardIcon)).setImageResource(R.drawable.instagram_gray_icon);
        ((TextView) tagFbContainerCard.findViewById(R.id.tvTagContainerHeaderCardName)).setText("Facebook Friends");
        TextView tvUnderlne = (TextView) tagFbContainerCard.findViewById(R.id.tvTagContainerHeaderCardUnderline);
        tvUnderlne.setVisibility(View.VISIBLE);
        underlineList.add(tvUnderlne);
        llTagContainerHeader.addView(tagFbContainerCard);
        tagFbContainerCard.setOnClickListener(new TagContainerHeaderCardListener(this, tvUnderlne));

        final View tagTwitterContainerCard = LayoutInflater.from(this).inflate(R.layout.tag_container_header_card, null);
        ((ImageView) tagTwitterContainerCard.findViewById(R.id.ivTagContainerHeaderCardIcon)).setImageResource(R.drawable.twitter_icon_strocked);
        ((TextView) tagTwitterContainerCard.findViewById(R.id.tvTagContainerHeaderCardName)).setText("Twitter");
        TextView tvTwitterHeaderUnderline = (TextView) tagTwitterContainerCard.findViewById(R.id.tvTagContainerHeaderCardUnderline);
        tvTwitterHeaderUnderline.setVisibility(View.GONE);
        underlineList.add(tvTwitterHeaderUnderline);
        llTagContainerHeader.addView(tagTwitterContainerCard);
        tagTwitterContainerCard.setOnClickListener(new TagContainerHeaderCardListener(this, tvTwitterHeaderUnderline));


        for (int i = 0; i < 3; i++) {
            final View tagInstagramContainerCard = LayoutInflater.from(this).inflate(R.layout.tag_container_header_card, null);
            ((ImageView) tagInstagramContainerCard.findViewById(R.id.ivTagContainerHeaderCardIcon)).setImageResource(R.drawable.facebook_circular_blue_logo);
            ((TextView) tagInstagramContainerCard.findViewById(R.id.tvTagContainerHeaderCardName)).setText("Instagram");
            TextView tvInstagramHeaderUnderline = (TextView) tagInstagramContainerCard.findViewById(R.id.tvTagContainerHeaderCardUnderline);
            tvInstagramHeaderUnderline.setVisibility(View.GONE);
            underlineList.add(tvInstagramHeaderUnderline);
            llTagContainerHeader.addView(tagInstagramContainerCard);
            tagInstagramContainerCard.setOnClickListener(new TagContainerHeaderCardListener(this, tvInstagramHeaderUnderline));
        }
        TagContainerTempModel.setUnderLineList(underlineList);


        facebookFriendList = FacebookFriend.getFacebookFriendList();
        if (facebookFriendList != null) {
            tagContainerContentAdapter = new TagContainerContentAdapter(this, facebookFriendList, taggableFBFriendsList);
            rvTagContainerContentHolder.setAdapter(tagContainerContentAdapter);
            rvTagContainerContentHolder.setLayoutManager(new LinearLayoutManager(this));
        }

    }

    /**
     * Closes the top-most layer first: the tag panel, then the social-cards view, then the hashtag
     * card, then the design gallery. Only when all of them are closed does back ask about
     * discarding the post.
     */
    @Override
    public void onBackPressed() {
        if (llTagContentContainer.getVisibility() == View.VISIBLE) {
            llTagContentContainer.setVisibility(View.GONE);
        } else if (svCreatePostActivityContentContainer.getVisibility() == View.GONE) {
            svCreatePostActivityContentContainer.setVisibility(View.VISIBLE);
            svSocialNetworksCardsContainer.setVisibility(View.GONE);
        } else if (cvHashTagContainer.getVisibility() == View.VISIBLE) {
            hashTagContainerListener.removeHashTagsCardFromWindow();
        } else if (llMyDesignGallery.getVisibility() == View.VISIBLE) {
            removeMyDesignGalleryCardFromWindow();
        } else {
            backPressPopUp();
        }
    }

    /**
     * LinkedIn profile callback. It clears the account spinner and rebuilds the cards.
     */
    public void onLinkedinGetProfileRequestResponse(List<TwitterProfile> linkedinProfilesList) {
        isLinkedinListShortlisted = true;
        pbSocialAccountsProgress.setVisibility(View.GONE);
        addLinkedinViewsIntoSocialPlateformsContainer(linkedinProfilesList);
    }

    public void onTwitterGetProfileRequestError(String message) {
        Toast.makeText(this, "User taggable plateform data error!!", Toast.LENGTH_SHORT).show();
    }

    /**
     * Twitter profile callback. It clears the account spinner and rebuilds the cards.
     */
    public void onTwitterGetProfileRequestResponse(List<TwitterProfile> twitterProfilesList) {
        isTwitterListShortlisted = true;
        pbSocialAccountsProgress.setVisibility(View.GONE);
        addTwitterViewsIntoSocialPlateformsContainer(twitterProfilesList);
    }

    /**
     * Rebuilds the social-card list from scratch. Each add...Views method clears the container
     * first, so the cards shown are those from the last profile response to arrive.
     */
    private void addTwitterViewsIntoSocialPlateformsContainer(List<TwitterProfile> twitterProfilesList) {
        llSocialNetworksCardsContainer.removeAllViews();
        for (int i = 0; i < twitterProfilesList.size(); i++) {
            final TwitterProfile twitterProfile = twitterProfilesList.get(i);
            View socialContainerCard = LayoutInflater.from(this).inflate(R.layout.social_container_card, null);
            final LinearLayout llsocialContainerCard = (LinearLayout) socialContainerCard.findViewById(R.id.llsocialContainerCard);

            final ImageView ivSocialContainerCardImage = (ImageView) socialContainerCard.findViewById(R.id.ivSocialContainerCardImage);
            TextView tvSocialContainerCardName = (TextView) socialContainerCard.findViewById(R.id.tvSocialContainerCardName);
            tvSocialContainerCardName.setText(twitterProfile.getUserName());
            // The profile image is loaded as a center-cropped bitmap. The target replaces Glide's
            // default display with RoundedImageConverter's cropped copy at size 200.
            Glide.with(this).load(twitterProfile.getProfileUrl()).asBitmap().centerCrop().into(new BitmapImageViewTarget(ivSocialContainerCardImage) {
                @Override
                protected void setResource(Bitmap resource) {
                    RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), resource);
                    circularBitmapDrawable.setCircular(true);
                    Bitmap output = RoundedImageConverter.getCroppedBitmap(resource, 200);
                    ivSocialContainerCardImage.setImageBitmap(output);
                }
            });
            llSocialNetworksCardsContainer.addView(socialContainerCard);
            // The listener receives postableTwitterProfiles and this profile. That list is what
            // postOnTwitter and scheduleOnTwitter turn into access tokens.
            llsocialContainerCard.setOnClickListener(new SocialContainerCardListener(llsocialContainerCard, ivSocialContainerCardImage, this, "twitterProfile", postableTwitterProfiles, twitterProfile));
        }
    }

    /**
     * Uses the same card layout as Twitter, tagged "linkedinProfile". Its cards are handed
     * postableTwitterProfiles, the same list the Twitter cards use.
     */
    private void addLinkedinViewsIntoSocialPlateformsContainer(List<TwitterProfile> linkedinProfilesList) {
        llSocialNetworksCardsContainer.removeAllViews();
        for (int i = 0; i < linkedinProfilesList.size(); i++) {
            final TwitterProfile twitterProfile = linkedinProfilesList.get(i);
            View socialContainerCard = LayoutInflater.from(this).inflate(R.layout.social_container_card, null);
            final LinearLayout llsocialContainerCard = (LinearLayout) socialContainerCard.findViewById(R.id.llsocialContainerCard);

            final ImageView ivSocialContainerCardImage = (ImageView) socialContainerCard.findViewById(R.id.ivSocialContainerCardImage);
            TextView tvSocialContainerCardName = (TextView) socialContainerCard.findViewById(R.id.tvSocialContainerCardName);
            tvSocialContainerCardName.setText(twitterProfile.getUserName());
            Glide.with(this).load(twitterProfile.getProfileUrl()).asBitmap().centerCrop().into(new BitmapImageViewTarget(ivSocialContainerCardImage) {
                @Override
                protected void setResource(Bitmap resource) {
                    RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), resource);
                    circularBitmapDrawable.setCircular(true);
                    Bitmap output = RoundedImageConverter.getCroppedBitmap(resource, 200);
                    ivSocialContainerCardImage.setImageBitmap(output);
                }
            });
            llSocialNetworksCardsContainer.addView(socialContainerCard);
            llsocialContainerCard.setOnClickListener(new SocialContainerCardListener(llsocialContainerCard, ivSocialContainerCardImage, this, "linkedinProfile", postableTwitterProfiles, twitterProfile));
        }
    }

    public void onFacebookGetProfileRequestError(String message) {
        Toast.makeText(this, "User taggable plateform data error!!", Toast.LENGTH_SHORT).show();
    }

    /**
     * Sets isFbListShortlisted before building the cards, because the builder checks that flag.
     */
    public void onFacebookGetProfileRequestResponse(FacebookData facebookData) {
        isFbListShortlisted = true;
        pbSocialAccountsProgress.setVisibility(View.GONE);

        addFacebookViewsIntoSocialPlateformsContainer(facebookData);
    }

    /**
     * Lists the pages first, then the groups, then one card for the user's own profile. Pages and
     * groups are handed their own selection lists, and the profile card receives no list.
     */
    private void addFacebookViewsIntoSocialPlateformsContainer(FacebookData facebookData) {

        List<FacebookPage> userPagesList = facebookData.getUserPagesList();
        List<FacebookGroup> userGroupsList = facebookData.getUserGroupList();
        llSocialNetworksCardsContainer.removeAllViews();
        if (isFbListShortlisted) {
            for (int i = 0; i < userPagesList.size(); i++) {
                final FacebookPage facebookPage = userPagesList.get(i);
                View socialContainerCard = LayoutInflater.from(this).inflate(R.layout.social_container_card, null);
                final LinearLayout llsocialContainerCard = (LinearLayout) socialContainerCard.findViewById(R.id.llsocialContainerCard);

                final ImageView ivSocialContainerCardImage = (ImageView) socialContainerCard.findViewById(R.id.ivSocialContainerCardImage);
                TextView tvSocialContainerCardName = (TextView) socialContainerCard.findViewById(R.id.tvSocialContainerCardName);
                tvSocialContainerCardName.setText(facebookPage.getPageName());
                Glide.with(this).load(facebookPage.getPageIcon()).asBitmap().centerCrop().into(new BitmapImageViewTarget(ivSocialContainerCardImage) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        Bitmap output = RoundedImageConverter.getCroppedBitmap(resource, 200);
                        ivSocialContainerCardImage.setImageBitmap(output);
                    }
                });
                llSocialNetworksCardsContainer.addView(socialContainerCard);
                llsocialContainerCard.setOnClickListener(new SocialContainerCardListener(ivSocialContainerCardImage, llsocialContainerCard, this, "page", postableFBPagesLists, facebookPage));
            }


            for (int i = 0; i < userGroupsList.size(); i++) {
                final FacebookGroup facebookGroup = userGroupsList.get(i);
                View socialContainerCard = LayoutInflater.from(this).inflate(R.layout.social_container_card, null);
                final LinearLayout llsocialContainerCard = (LinearLayout) socialContainerCard.findViewById(R.id.llsocialContainerCard);

                final ImageView ivSocialContainerCardImage = (ImageView) socialContainerCard.findViewById(R.id.ivSocialContainerCardImage);
                TextView tvSocialContainerCardName = (TextView) socialContainerCard.findViewById(R.id.tvSocialContainerCardName);
                tvSocialContainerCardName.setText(facebookGroup.getGroupName());
                // Group icons arrive as ready bitmaps, so no image load is needed.
                ivSocialContainerCardImage.setImageBitmap(facebookGroup.getGroupIcon());
                llSocialNetworksCardsContainer.addView(socialContainerCard);
                llsocialContainerCard.setOnClickListener(new SocialContainerCardListener(llsocialContainerCard, ivSocialContainerCardImage, this, "group", postableFBGroupsLists, facebookGroup));
            }

            View socialContainerCard = LayoutInflater.from(this).inflate(R.layout.social_container_card, null);
            final LinearLayout llsocialContainerCard = (LinearLayout) socialContainerCard.findViewById(R.id.llsocialContainerCard);

            final ImageView ivSocialContainerCardImage = (ImageView) socialContainerCard.findViewById(R.id.ivSocialContainerCardImage);
            TextView tvSocialContainerCardName = (TextView) socialContainerCard.findViewById(R.id.tvSocialContainerCardName);
            tvSocialContainerCardName.setText(facebookData.getUserName());
            Glide.with(this).load(facebookData.getUserImageUrl()).asBitmap().centerCrop().into(new BitmapImageViewTarget(ivSocialContainerCardImage) {
                @Override
                protected void setResource(Bitmap resource) {
                    RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(getResources(), resource);
                    circularBitmapDrawable.setCircular(true);
                    Bitmap output = RoundedImageConverter.getCroppedBitmap(resource, 200);
                    ivSocialContainerCardImage.setImageBitmap(output);
                }
            });
            llSocialNetworksCardsContainer.addView(socialContainerCard);
            llsocialContainerCard.setOnClickListener(new SocialContainerCardListener(llsocialContainerCard, ivSocialContainerCardImage, this, "profile"));
        }
    }

    /**
     * Facebook posting callbacks. Both clear the spinner, and success opens the dialog that
     * returns home.
     */
    public void onFacebookPostingRequestResponse(String response) {
        pbCreatePostProgress.setVisibility(View.GONE);
        pbSocialAccountsProgress.setVisibility(View.GONE);
        successDilogue();
    }

    public void onFacebookPostingRequestError(String error) {
        pbCreatePostProgress.setVisibility(View.GONE);
        Toast.makeText(this, "Posting unsuccessful!!", Toast.LENGTH_SHORT).show();
    }

    /**
     * Clears the account spinner and shows the success dialog for a Graph API response.
     */
    private void fbPublishResult(GraphResponse response) {
        pbSocialAccountsProgress.setVisibility(View.GONE);
        successDilogue();
    }

    /**
     * Gathers the Facebook post: tagged friend ids (logged), the selected pages and groups merged
     * into one id array with pages first, "1" or "0" for posting to the user's own profile, the
     * text, and the image list. Each array is sent as a JSON string.
     */
    private void fbPost(){
        String postMessage = String.valueOf(etPostContentEditor.getText());
        List<String> facebookFriendsList = new ArrayList<>();
        JSONArray inJson = new JSONArray();
        for (int i = 0; i < taggableFBFriendsList.size(); i++) {
            facebookFriendsList.add(taggableFBFriendsList.get(i).getFriendId());
        }
        inJson = new JSONArray(facebookFriendsList);
        String taggedFriends = inJson.toString();
        Log.d(TAG, "fbPost taggedFriends: " + taggedFriends);
        String images = String.valueOf(taggableImagesList.size());
        Log.d(TAG, "fbPost fbPages: " + postableFBPagesLists.size());
        Log.d(TAG, "fbPost fbGroups: " + postableFBGroupsLists.size());
        Log.d(TAG, "fbPost userItself: " + isProfileSelectedForPosting);
        Log.d(TAG, "fbPost message: " + postMessage);
        Log.d(TAG, "fbPost images: " + taggableImagesList.size());
        List<String> pageNGroupList = new ArrayList<>();
        List<String> friendsFinalList = new ArrayList<>();
        for (int i = 0; i < postableFBPagesLists.size(); i++) {
            pageNGroupList.add(postableFBPagesLists.get(i).getPageId());
        }
        for (int i = 0; i < postableFBGroupsLists.size(); i++) {
            pageNGroupList.add(postableFBGroupsLists.get(i).getGroupId());
        }
        Log.d(TAG, "fbPost inJson: " + postableFBPagesLists);
        JSONArray pagesNGroupsJson = new JSONArray(pageNGroupList);
        JSONArray friendsJson = new JSONArray(friendsFinalList);
        JSONArray imagesJson = new JSONArray(taggableImagesList);
        String isUserSelected = "0";
        if (isProfileSelectedForPosting)
            isUserSelected = "1";
        Log.d(TAG, "onClick isProfileChecked: " + isUserSelected);

        // At least one page, group or the user's own profile must be chosen. Otherwise a notice is
        // shown and the spinner is cleared.
        if (postableFBPagesLists.size() == 0 && postableFBGroupsLists.size() == 0 && !isProfileSelectedForPosting) {
            Toast.makeText(CreatePostActivity.this, "Please select atleast one plateform for posting!", Toast.LENGTH_SHORT).show();
            pbCreatePostProgress.setVisibility(View.GONE);
        } else {
            new FacebookPostingRequest(CreatePostActivity.this).send(userToken, String.valueOf(friendsJson), String.valueOf(pagesNGroupsJson), isUserSelected, postMessage, String.valueOf(imagesJson));
        }

    }

    /**
     * Posts at once to every selected profile, using their access tokens and the prepared image
     * files. An empty selection shows a notice and hides the spinner set in onClick.
     */
    private void postOnTwitter(List<File> postableImagesFileList) {
        String postMessage = String.valueOf(etPostContentEditor.getText());
        List<String> twitterPageTokens = new ArrayList<>();
        for (int i = 0; i < postableTwitterProfiles.size(); i++) {
            twitterPageTokens.add(postableTwitterProfiles.get(i).getAccessToken());
        }
        if (postableTwitterProfiles.size() != 0) {
            TwitterPostingData twitterPostingData = new TwitterPostingData();
            twitterPostingData.setUserToken(userToken);
            twitterPostingData.setAccessToken(twitterPageTokens);
            twitterPostingData.setMessage(postMessage);
            new TwitterPostingRequest(postableImagesFileList, this, twitterPostingData);

        } else {
            Toast.makeText(CreatePostActivity.this, "Please select atleast one plateform for posting!", Toast.LENGTH_SHORT).show();
            pbCreatePostProgress.setVisibility(View.GONE);
        }
    }

    public void onTwitterPostingFailed(String error) {
        pbCreatePostProgress.setVisibility(View.GONE);
        Toast.makeText(CreatePostActivity.this, "Twitter Posting unsuccessful!!", Toast.LENGTH_SHORT).show();
    }

    public void onTwitterPostingSuccess(String response) {
        pbCreatePostProgress.setVisibility(View.GONE);
        pbSocialAccountsProgress.setVisibility(View.GONE);
        successDilogue();
    }

    /**
     * Touches outside cannot dismiss it. The only exit is the button, which finishes this screen
     * and opens AssistantFirstBuildHomeActivity.
     */
    public void successDilogue() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View promptsView = LayoutInflater.from(this).inflate(R.layout.success_dilogue, null);

        builder.setView(promptsView);
        AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
        Button btnReturnToHome = (Button) promptsView.findViewById(R.id.btReturnToHome);

        btnReturnToHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
                startActivity(new Intent(getApplicationContext(), AssistantFirstBuildHomeActivity.class));
            }
        });

        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    }

    /**
     * Treats a navigation height of 100 pixels or more as a visible bar. The spacer view takes
     * that height, and isNabBarVisible lifts the popups. Example: 144 sets the spacer to 144,
     * while 0 leaves everything unchanged.
     */
    private void setBottomNavigationHeight() {
        int navigationHeight = DisplayMatrix.getBottomNavigationHeight(this);
        Log.d(TAG, "navBarHeight: " + navigationHeight);
        if (navigationHeight >= 100) {
            isNabBarVisible = true;
            LinearLayout.LayoutParams changesButtonsLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            changesButtonsLayoutParams.height = navigationHeight;
            tvCreatePostBottomNav.setLayoutParams(changesButtonsLayoutParams);
            tvCreatePostBottomNav.setVisibility(View.VISIBLE);
        }
    }

    private void initializePostContentEditor() {
        // initialText and initCursorPosition hold the text and cursor position from just before
        // each change, for onTextChanged to compare against.
        etPostContentEditor.addTextChangedListener(new TextWatcher() {

            String initialText = null;
            int initCursorPosition = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.d(TAG, "textChange beforeTextChanged: " + s);
                Log.d(TAG, "textChange cursorPosition: " + etPostContentEditor.getSelectionStart());
                initialText = String.valueOf(s);
                initCursorPosition = etPostContentEditor.getSelectionStart();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int cursorNow = etPostContentEditor.getSelectionStart();
                // The watcher tells typing from deleting by cursor movement alone. A forward move
                // counts as an insertion of the character before the new cursor. Anything else
                // counts as a deletion of the character before the old cursor, read from the
                // snapshot taken in beforeTextChanged. With the old cursor at the start there is no
                // such character, and none is read.
                if (cursorNow - initCursorPosition > 0) {
                    char charAtCursor = s.charAt(cursorNow - 1);
                    Log.d(TAG, "onTextChanged added: " + charAtCursor);
                } else {
                    char deletedChar = initCursorPosition > 0 ? initialText.charAt(initCursorPosition - 1) : 0;
                    Log.d(TAG, "onTextChanged deleted: " + deletedChar);
                    String newText = etPostContentEditor.getText().toString();
                    // drop every tagged friend whose tag is no longer in the text
                    for (int i = 0; i < taggableFBFriendsList.size(); i++) {
                        if (!newText.contains(taggableFBFriendsList.get(i).getFriendBuilder())) {
                            Log.d(TAG, "onTextChanged tagremoved: " + taggableFBFriendsList.get(i).getFriendName());
                            // The i-- after a removal re-checks the index the next friend slid
                            // into. Example: with [A, B] and A removed at i 0, i goes back to 0 so
                            // that B is checked.
                            taggableFBFriendsList.remove(i);
                            i--;
                        }
                    }
                    // Deleting a trigger character closes its suggestion panel: @ for friend tags,
                    // # for hashtags.
                    if (deletedChar == '@') {
                        llTagContentContainer.setVisibility(View.GONE);
                    } else if (deletedChar == '#') {
                        cvHashTagContainer.setVisibility(View.GONE);
                    }

                }
                // Counters are refreshed after every edit, whether it inserted or deleted text.
                updateSocialPlateformsCharCountCheck();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Remaining count is the limit minus the text length in UTF-16 units. Example: 300 characters
     * leave 1700 for Facebook, 1900 for Instagram, 389 for LinkedIn and -20 for Twitter. Only the
     * Twitter counter and icon turn red; the others stay gray.
     */
    private void updateSocialPlateformsCharCountCheck() {
        int contentLength = String.valueOf(etPostContentEditor.getText()).length();
        int fbChar = fbPostCharCount - contentLength;
        int instaChar = instaPostCharCount - contentLength;
        int twitChar = twitterPostCharCount - contentLength;
        int linkedinChar = linkedinPostCharCount - contentLength;
        tvFBCharCount.setText(String.valueOf(fbChar));
        tvInstagramCharCount.setText(String.valueOf(instaChar));
        tvTwitterCharCount.setText(String.valueOf(twitChar));
        tvLinkedinCharCount.setText(String.valueOf(linkedinChar));
        if (fbChar < 0) {
            tvFBCharCount.setTextColor(Color.RED);
            ivFBCharCountIcon.setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
        } else {
            tvFBCharCount.setTextColor(Color.parseColor("#7b7a7a"));
            ivFBCharCountIcon.setColorFilter(Color.LTGRAY, PorterDuff.Mode.SRC_IN);
        }
        if (instaChar < 0) {
            tvInstagramCharCount.setTextColor(Color.RED);
            ivInstagramCharCountIcon.setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
        } else {
            tvInstagramCharCount.setTextColor(Color.parseColor("#7b7a7a"));
            ivInstagramCharCountIcon.setColorFilter(Color.LTGRAY, PorterDuff.Mode.SRC_IN);
        }
        if (twitChar < 0) {
            tvTwitterCharCount.setTextColor(Color.RED);
            ivTwitterCharCountIcon.setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
        } else {
            tvTwitterCharCount.setTextColor(Color.parseColor("#7b7a7a"));
            ivTwitterCharCountIcon.setColorFilter(Color.LTGRAY, PorterDuff.Mode.SRC_IN);
        }
        if (linkedinChar < 0) {
            tvLinkedinCharCount.setTextColor(Color.RED);
            ivLinkedinCharCountIcon.setColorFilter(Color.RED, PorterDuff.Mode.SRC_IN);
        } else {
            tvLinkedinCharCount.setTextColor(Color.parseColor("#7b7a7a"));
            ivLinkedinCharCountIcon.setColorFilter(Color.LTGRAY, PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * The adapter shares this list, so later add calls followed by notifyDataSetChanged appear in
     * the horizontal strip. templateId is passed to the adapter too.
     */
    private void initializeTaggableImagesList() {
        taggableImagesPathList = new ArrayList<>();
        if (imagePath != null) {
            TaggableImage templateImage = new TaggableImage();
            templateImage.setImageUrl(imagePath);
            templateImage.setEditable(true);
            taggableImagesPathList.add(templateImage);
        }
        taggableImagesListAdapter = new TaggableImagesListAdapter(this, taggableImagesPathList,  templateId );
        rvTaggableImageHolder.setAdapter(taggableImagesListAdapter);
        rvTaggableImageHolder.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    }

    /**
     * Trims the match, which can begin with the whitespace that the extraction pattern takes in
     * front of a link.
     */
    private void shortenUrlRequest(String url) {
        new BitlyLinkShortnerRequest(CreatePostActivity.this).send(url.trim());
    }


    /**
     * Replaces every literal occurrence of the original link with the short one. setText triggers
     * the TextWatcher, so the counters are updated. Example: a 60-character link replaced by a
     * 20-character one gives Twitter 40 more remaining characters.
     */
    public void onLinkShortnerRequestResponse(String shortenedUrl, String actualLink) {
        pbCreatePostProgress.setVisibility(View.GONE);
        String inputText = String.valueOf(etPostContentEditor.getText());
        String modifiedText = inputText.replace(actualLink, shortenedUrl);
        etPostContentEditor.setText(modifiedText);
    }

    public void onLinkShortnerRequestError(String error) {
        pbCreatePostProgress.setVisibility(View.GONE);
        Toast.makeText(CreatePostActivity.this, "Please enter a valid URL!", Toast.LENGTH_SHORT).show();
    }


    /**
     * Prefills the composer from a scheduled event passed as JSON in the "dayEvent" extra. The
     * event fields sit under its nameValuePairs object, and Gson maps them onto
     * TwitterSchedulingData. The first image is editable only if the event says it holds a
     * template. The screen is then locked to scheduling and shows the scheduled time.
     */
    private void makeActivityTypeAsCalebdarEventsEditor() {
        String value = getIntent().getStringExtra("dayEvent");
        TwitterSchedulingData twitterSchedulingData = null;
        try {
            JSONObject jsonPOJO = new JSONObject(value);
            JSONObject eventObject = jsonPOJO.getJSONObject("nameValuePairs");
            Gson gson = new Gson();
            twitterSchedulingData = gson.fromJson(String.valueOf(eventObject), TwitterSchedulingData.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A failure while setting the text is logged and does not stop the rest of the prefill.
        try{
            etPostContentEditor.setText(twitterSchedulingData.getMessage());
        }catch (Exception e){
            Log.w(TAG, "editText StringIndexOutOfBoundsException: "+e.toString() );
        }
        updateSocialPlateformsCharCountCheck();
        for (int i = 0; i < twitterSchedulingData.getPostableImagesList().size(); i++) {
            if(i==0 && twitterSchedulingData.isContainTemplateImage()){
                TaggableImage templateImage = new TaggableImage();
                templateImage.setImageUrl(twitterSchedulingData.getPostableImagesList().get(i));
                templateImage.setEditable(true);
                taggableImagesPathList.add(templateImage);
            }else {
                TaggableImage postImage = new TaggableImage();
                postImage.setImageUrl(twitterSchedulingData.getPostableImagesList().get(i));
                postImage.setEditable(false);
                taggableImagesPathList.add(postImage);
            }

            // Runs once per image inside the loop, so three images trigger three refreshes.
            taggableImagesListAdapter.notifyDataSetChanged();
        }
        // Locks the mode to scheduling. onClick refuses to reopen the timing dialog while
        // activityType marks calendar-editor mode.
        postingType = 2;
        tvSchedulePost.setText("Schedule");
        llScheduledTimeContainer.setVisibility(View.VISIBLE);

        // getScheduledTime must be a millisecond count written as a decimal string, the form
        // scheduleOnTwitter sends, or parseLong throws.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(Long.parseLong(twitterSchedulingData.getScheduledTime()));
        int hour = c.get(Calendar.HOUR_OF_DAY);
        String minutes = String.valueOf(c.get(Calendar.MINUTE));

        // Pads the minute to two digits: 7 becomes "07", and 10 and above are unchanged.
        if (c.get(Calendar.MINUTE) < 10) {
            minutes = "0" + minutes;
        }

        String amPm = "AM";
        // Converts to a 12-hour label. For example, 15:07 becomes hour 3 with "PM", so it reads
        // "Scheduled for 3:07 PM". Noon and midnight read as hour 12.
        if (hour >= 12) {
            amPm = "PM";
            hour -= 12;
        }
        if (hour == 0) {
            hour = 12;
        }
        tvComposerScheduledTime.setText("Scheduled for " + String.valueOf(hour) + ":" + minutes + " " + amPm);

    }

    private List<String> extractUrls(String input)
    {
        List<String> result = new ArrayList<>();

        String regex = "(?:^|[\\W])((ht|f)tp(s?):\\/\\/|www\\.)"
                + "(([\\w\\-]+\\.){1,}?([\\w\\-.~]+\\/?)*"
                + "[\\p{Alnum}.,%_=?&#\\-+()\\[\\]\\*$~@!:/{};']*)";

        Pattern p = Pattern.compile(regex, Pattern.CASE_INSENSITIVE | Pattern.MULTILINE | Pattern.DOTALL);
        Matcher m = p.matcher(input);

        while(m.find())
        {
            result.add(input.substring(m.start(0),m.end(0)));
        }

        return result;
    }

}
