/*
 * Drives the home screen where a user browses post templates, filters them by saved categories and
 * opens a slide-up payment card for premium ones. onCreate binds views, sizes the main containers
 * through DisplayMatrix, wires click, touch and spinner listeners, and sends a purchase-amount
 * request; the spinner listener then decides which template list to request. Each list request
 * reports back into onPostListResponse or onPostListResponseError on this activity, and the amount
 * request into templateAmountRequestResponse or templateAmountRequestError. Selected categories
 * live in preferences as a JSON array that getSelectedCategories re-reads on every call, while
 * clickedTemplateId and templatePurchaseAmount are the shared state the pay button hands to the
 * payment class.
 */
package com.evdato.activity.assistant;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.evdato.R;
import com.evdato.adapter.TemplateListAdapter;
import com.evdato.appEvents.Events;
import com.evdato.fragments.BottomNavigationFragment;
import com.evdato.listener.firstBuilsHomeListeners.AlreadySelectedCategoryRemoveVIewListener;
import com.evdato.listener.smoListeners.AssistantFirstBuildHomeTouchListener;
import com.evdato.listener.smoListeners.smoHomeClickListeners.TemplateClickDetector;
import com.evdato.model.firstBuildHome.Category;
import com.evdato.model.smoModels.PostThumbnailModel;
import com.evdato.network.okHttp.requests.smo.PostListRequest;
import com.evdato.network.okHttp.requests.smoPaymentRequests.GetTemplatePurchaseAmountRequest;
import com.evdato.payments.Paytm;
import com.evdato.utils.DisplayMatrix;
import com.evdato.utils.Preferences;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for its own views and as the TemplateClickDetector the adapter
 * reports into, so the adapter records the chosen template here before the pay button is pressed.
 */
public class AssistantFirstBuildHomeActivity extends Activity
                    implements View.OnClickListener, TemplateClickDetector {

    public static final String TAG = AssistantFirstBuildHomeActivity.class.getCanonicalName();
    public static final String HOME_LOGO_SLIDER_CHECK = "home_check";
    /**
     * Request code for AssistantSearchCategoriesActivity; onActivityResult reloads categories only
     * for this code, and all four places that open the search screen use it.
     */
    private static final int SEARCH_CATEGORIES = 100;



    // template types ---- used by the template types spinner and the recycler view adapter
    public final static int ALL_TEMPLATES=0;
    /**
     * These values are also passed as postType to PostListRequest and TemplateListAdapter, so
     * changing one changes what those requests and the adapter receive; the purchased type is also
     * written as the literal 3 in some calls below.
     */
    public final static int MY_DESIGNS_TEMPLATES=1;
    public final static int TEMPLATE_BY_CATEGORIES=2;
    public final static int PURCHASED_TEMPLATES=3;

    private LinearLayout llAssistantDataWrapper;
    private LinearLayout llMyDesignNoPostView;
    private LinearLayout llHomeLogoScreen;
    private LinearLayout llHomeTemplateContainer;
    private LinearLayout llCategoriesSearchView;     // this layouts show categories view with search bar
    private LinearLayout llCategoriesSelectionView;  // this layout show user previous selected category in horizontal scroll view
    private LinearLayout llSearchCategoryContainer;  // which on clicked start AssistantSearchCategoryActivity for new selection
    private LinearLayout llPaymentCard;              // for showing payment card while clicking on premium template
    private HorizontalScrollView hsvCategoriesSelectionView;
    private ImageView ivSentToPostCreator;
    private RecyclerView rvTemplatesView;
    private Spinner spTemplatesTypes;
    private TemplateListAdapter templateListAdapter;
    private EditText etSearchCategories;                // which on clicked start AssistantSearchCategoryActivity for new selection
    private ProgressBar pbFirstBuildHome;
    private TextView tvCreateFirstPost;
    private TextView tvNoTemplateLayoutText;
    private TextView tvTemplateTotalAmount;
    private TextView tvTemplatePayableAmount;
    private Button btPayButton;
    private View firstBuildShadowView;                  // view with black shadow in firstbuildactivity

    private Preferences preferences;         // it stores user data like token etc on mobile
    private Events events;                  // it manages user dashboard or funnel events
    private ProgressDialog progressDialog;
    /**
     * Computed once in onCreate; it is the Y the card slides away from in
     * removePaymentCardFromWindow and is also handed to the adapter that shows the card.
     */
    private int paymentCardHeight;          // height ratio based position of the payment card
    private String userToken;
    private List<PostThumbnailModel> templateThumbnailList;
    private boolean isShowProgressForPostThumbnails =true;
    private boolean isPaymentSuccessful=false;
    private int templatesType;
    /**
     * Null until the adapter reports a click through onTemplateClicked; the pay button sends
     * whatever value is held at that moment.
     */
    private String clickedTemplateId;
    /**
     * Raw amount text from the amount request; it stays null until templateAmountRequestResponse
     * runs.
     */
    private String templatePurchaseAmount;


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ivSentToPostCreator:
                Toast.makeText(this, "We are building this feature currently!", Toast.LENGTH_SHORT).show();
                break;

            case R.id.llSearchCategoryContainer:
                /**
                 * clicking on this view user will move to Assistant Search Activity
                 */
                Intent intent1 = new Intent(this, AssistantSearchCategoriesActivity.class);
                startActivityForResult(intent1, SEARCH_CATEGORIES);
                break;

            case R.id.etSearchCategories:
            /**
             * clicking on the search bar user will move to Assistant Search Activity
             */
                Intent intent2 = new Intent(this, AssistantSearchCategoriesActivity.class);
                startActivityForResult(intent2, SEARCH_CATEGORIES);
                break;

            case R.id.btPayButton:
                Log.d(TAG, "payButtonClick clickedTemplateId: "+clickedTemplateId);

                // Hands the token, the last clicked template id and the fetched amount to the
                // payment class; the id or amount can still be null if no template was clicked or
                // the amount reply has not arrived yet.
                Paytm paytm = new Paytm(this,this,userToken,clickedTemplateId,templatePurchaseAmount);
                break;

            case R.id.tvCreateFirstPost:
                // on clicked move to the first spinner item
                spTemplatesTypes.setSelection(0);
                break;

            case R.id.firstBuildShadowView:
                // Tapping the dimmed backdrop dismisses the card, the same as a back press while
                // the card is visible.
                removePaymentCardFromWindow();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /**
         * Hide the title bar
         */
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // The window feature request just above has to come before setContentView; the platform
        // rejects features requested after the content is set.
        setContentView(R.layout.activity_assistant_first_build_home);

        llAssistantDataWrapper = (LinearLayout) findViewById(R.id.llAssistantDataWrapper);
        llHomeLogoScreen = (LinearLayout) findViewById(R.id.llHomeLogoScreen);
        llHomeTemplateContainer = (LinearLayout) findViewById(R.id.llHomeTemplateContainer);
        llCategoriesSearchView = (LinearLayout) findViewById(R.id.llCategoriesSearchView);
        llCategoriesSelectionView = (LinearLayout) findViewById(R.id.llCategoriesSelectionView);
        llPaymentCard = (LinearLayout) findViewById(R.id.llPaymentCard);
        llSearchCategoryContainer = (LinearLayout) findViewById(R.id.llSearchCategoryContainer);
        hsvCategoriesSelectionView = (HorizontalScrollView) findViewById(R.id.hsvCategoriesSelectionView);
        rvTemplatesView = (RecyclerView) findViewById(R.id.rvTemplatesView);
        ivSentToPostCreator = (ImageView) findViewById(R.id.ivSentToPostCreator);
        pbFirstBuildHome = (ProgressBar) findViewById(R.id.pbFirstBuildHome);
        etSearchCategories = (EditText) findViewById(R.id.etSearchCategories);
        spTemplatesTypes = (Spinner) findViewById(R.id.spTemplatesTypes);
        tvCreateFirstPost = (TextView) findViewById(R.id.tvCreateFirstPost);
        tvNoTemplateLayoutText = (TextView) findViewById(R.id.tvNoTemplateLayoutText);
        tvTemplateTotalAmount = (TextView) findViewById(R.id.tvTemplateTotalAmount);
        tvTemplatePayableAmount = (TextView) findViewById(R.id.tvTemplatePayableAmount);
        llMyDesignNoPostView = (LinearLayout) findViewById(R.id.llMyDesignNoPostView);
        btPayButton = (Button) findViewById(R.id.btPayButton);
        firstBuildShadowView = findViewById(R.id.firstBuildShadowView);

        events = new Events(this);
        preferences = new Preferences(this);
        // Records this screen as the checkpointed one; userToken is null when none is stored and
        // is sent as-is with every request below.
        preferences.getEditor().putInt("checkpointedActivity", AssistantActivity.HOME_ACTIVITY).apply();
        userToken = preferences.getPreferences().getString("userToken", null);

        /**
         * Store the current screen size in display matrix
         */

        updateDisplayMatrix();
        loadBottomNavigation();

        // By now updateDisplayMatrix has stored this display's size, which
        // removePaymentCardFromWindow later reads back as the slide end point; the same
        // height-ratio helper sizes the wrapper, logo screen and template container below.
        paymentCardHeight = DisplayMatrix.getHeightRatio(350);

        /***
         * Features
         * 1. to set dashboard width and height for first build and setup height for its child containers
         * 2. Added extra 5px top margin with home template container
         */

        LinearLayout.LayoutParams llAssistantDataWrapperLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        llAssistantDataWrapperLayout.height = DisplayMatrix.getHeightRatio(1800);
        llAssistantDataWrapper.setLayoutParams(llAssistantDataWrapperLayout);

        LinearLayout.LayoutParams llHomeLogoScreenLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        llHomeLogoScreenLayout.height = DisplayMatrix.getHeightRatio(900);
        llHomeLogoScreen.setLayoutParams(llHomeLogoScreenLayout);

        LinearLayout.LayoutParams llHomeTemplateContainerLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        llHomeTemplateContainerLayout.height = DisplayMatrix.getHeightRatio(895);
        // topMargin is in raw pixels and is not run through DisplayMatrix, so the 5px gap is the
        // same on every screen.
        llHomeTemplateContainerLayout.topMargin = 5;
        llHomeTemplateContainer.setLayoutParams(llHomeTemplateContainerLayout);

        /**
         * Adding all gesture for first build activity
         */

        AssistantFirstBuildHomeTouchListener wrapperTouchListener = new AssistantFirstBuildHomeTouchListener(this, llAssistantDataWrapper);
        // The touch listener is given the wrapper itself so it can move that layout in response to
        // gestures.
        llAssistantDataWrapper.setOnTouchListener(wrapperTouchListener);

        /**
         * Adding on click listener to top view
         */

        ivSentToPostCreator.setOnClickListener(this);
        // All five views share onClick, which tells them apart by view id.
        llSearchCategoryContainer.setOnClickListener(this);
        etSearchCategories.setOnClickListener(this);
        tvCreateFirstPost.setOnClickListener(this);
        btPayButton.setOnClickListener(this);
        firstBuildShadowView.setOnClickListener(this);

        /**
         * Adding listener to spinner and Requesting templates to server
         */
        addSpinnerListenerAndRequestForTemplates();

        /**
         * check if categories were selected before, if so set HOME_LOGO_SLIDER_CHECK in preference
         */

        List<Category> categoryList = getSelectedCategories();
        // The flag is only ever set to true here; an empty list leaves any earlier value in place.
        if(categoryList.size()>0){
            preferences.getEditor().putBoolean(HOME_LOGO_SLIDER_CHECK,true).apply();
        }

        isShowProgressForPostThumbnails=false;
        wrapperTouchListener.animateLayoutToTop(10);

        // Sent once per onCreate; the reply fills in templatePurchaseAmount and the two amount
        // labels.
        GetTemplatePurchaseAmountRequest templatePurchaseAmountRequest = new GetTemplatePurchaseAmountRequest(this);
        templatePurchaseAmountRequest.send(userToken);


        // Only onSingleTapUp does any work; every other callback ignores its event.
        final GestureDetector gesture = new GestureDetector(this,
                new GestureDetector.OnGestureListener() {

                    @Override
                    public boolean onDown(MotionEvent e) {
                        return false;
                    }

                    @Override
                    public boolean onFling(MotionEvent e1, MotionEvent e2,
                                           float velocityX, float velocityY) {
                        return false;
                    }

                    @Override
                    public void onLongPress(MotionEvent e) {
                    }

                    @Override
                    public boolean onScroll(MotionEvent e1, MotionEvent e2,
                                            float distanceX, float distanceY) {
                        return false;
                    }

                    @Override
                    public void onShowPress(MotionEvent e) {
                    }

                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        // Only a tap, not a drag, reaches this callback, so scrolling through the
                        // chip row does not open the search screen.
                        Intent intent1 = new Intent(AssistantFirstBuildHomeActivity.this, AssistantSearchCategoriesActivity.class);
                        startActivityForResult(intent1, SEARCH_CATEGORIES);

                        return false;
                    }
                });

        hsvCategoriesSelectionView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                gesture.onTouchEvent(event);
                // Returning false leaves the event to the scroll view so it keeps scrolling; the
                // detector only watches the stream.
                return false;
            }
        });


        events.pushHomeScreenEvent();
    }

    /**
     * Called once the payment flow hands control back: the card slides away and a non-cancelable
     * spinner dialog stays up until one of the two payment result callbacks below cancels it.
     */
    public void removePaymentCardAndShowLoading(){
        removePaymentCardFromWindow();
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Fetching Payment result...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }


    public void removePaymentCardFromWindow(){
        // No target is set on the animator; the update listener moves the card itself. If
        // paymentCardHeight were 600 on a 1920-pixel-tall screen, the card's top would move from
        // 600 to 1920, just past the bottom edge, over 300 ms.
        ObjectAnimator animator = new ObjectAnimator();
        animator.setDuration(300);
        animator.setFloatValues(paymentCardHeight,DisplayMatrix.getScreenHeight());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float y=(Float) animation.getAnimatedValue();
                llPaymentCard.setY(y);
            }
        });

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Hiding only at the end keeps the card visible while it slides, and the backdrop
                // is hidden together with it.
                llPaymentCard.setVisibility(View.GONE);
                firstBuildShadowView.setVisibility(View.GONE);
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
     * it is a Override method of interface TemplateClickDetector
     * we send clicked template id from adapter to here and store it in local variable
     * that will be use later in paying instance
     * @param templateId
     */
    @Override
    public void onTemplateClicked(String templateId){
        this.clickedTemplateId = templateId;
    }

    /**
     * Relies on progressDialog having been created by removePaymentCardAndShowLoading. Moving the
     * spinner to position 2 fires onItemSelected, which reloads the list for the label at that
     * position, unless it is already the selected one.
     */
    public void paytmPaymentSuccessRequestResponse(String r){
        progressDialog.cancel();
        spTemplatesTypes.setSelection(2);
        events.pushFinishPaymentEvent();
    }

    /**
     * Cancels the same dialog; nothing else is reset, so the card state and clickedTemplateId stay
     * as they were.
     */
    public void paytmPaymentSuccessRequestError(String r){
        progressDialog.cancel();
        Toast.makeText(this, "Error in payment, Be patient it'll resolved soon!", Toast.LENGTH_LONG).show();
    }

    /**
     * add selected categories in horizontal scroll view
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked: any return that carries an Intent reloads, while a return
        // with no data, such as backing out of the search screen, leaves the current list
        // untouched.
        if (data != null) {
            switch (requestCode){
                case SEARCH_CATEGORIES:
                    // calling to user previous saved categories from preferences and add it in horizontal scroll view
                    checkPreviousSelectedCategoryAnsLoadTemplateThumbnails();
                    break;
            }
        }
    }

    /**
     * It return category selected by user in a List<Category> response
     *
     * @return categoryList
     */

    private List<Category> getSelectedCategories() {
        // Starts empty so callers always get a list: with no stored value it returns empty, and if
        // parsing fails partway it keeps the categories read so far, so a three-element array
        // whose second element fails yields one category.
        List<Category> categoryList = new ArrayList<>();
        String categorySelected = preferences.getPreferences().getString("selectedTemplateCategories", null);
        if (categorySelected != null) {
            try {
                JSONArray selectedCategoriesArray = new JSONArray(categorySelected);
                for (int i = 0; i < selectedCategoriesArray.length(); i++) {
                    JSONObject object = selectedCategoriesArray.getJSONObject(i);
                    // Each element is turned back into text because fromJson is given a JSON
                    // string here, not an org.json object.
                    String jsonString = String.valueOf(object);
                    Gson gson = new Gson();
                    Category category = gson.fromJson(jsonString, Category.class);
                    Log.d(TAG, "getSelectedCategories: " + category.getCategoryName());
                    categoryList.add(category);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return categoryList;
    }

    /**
     * Keeps the input order and any duplicates, so the id array sent to the server lists keys in
     * their stored order.
     */
    private List<String> getSelectedCategoriesId(List<Category> categories){

        List<String> selectedCategoryIdList = new ArrayList<>();

        for(Category category:categories){
            selectedCategoryIdList.add(category.getCategoryKey());
            Log.d(TAG, "getSelectedCategoriesId: "+category.getCategoryKey());
        }

        return selectedCategoryIdList;
    }

    /**
     * For loading bottom navigation bar
     */

    private void loadBottomNavigation(){
        BottomNavigationFragment navigationFragment = new BottomNavigationFragment();
        // Passes this activity's launch extras on as the fragment's arguments.
        navigationFragment.setArguments(getIntent().getExtras());
        getFragmentManager().beginTransaction().add(R.id.fmBottomNav, navigationFragment).commit();

    }

    private void loadMyDesignTemplatesThumbnails(int postType,String selectedCategories){
        // Hides the empty-state view and shows the progress bar before sending, so an old empty
        // message is not shown while loading; both response callbacks hide the progress bar again.
        llMyDesignNoPostView.setVisibility(View.GONE);
        pbFirstBuildHome.setVisibility(View.VISIBLE);

        PostListRequest listRequest = new PostListRequest(this);
        listRequest.send(userToken,postType,selectedCategories);
    }

    private void loadPurchasedTemplatesThumbnails(int postType,String selectedCategories){
        // Same steps as loadMyDesignTemplatesThumbnails; only the postType the caller passes
        // differs.
        llMyDesignNoPostView.setVisibility(View.GONE);
        pbFirstBuildHome.setVisibility(View.VISIBLE);

        PostListRequest listRequest = new PostListRequest(this);
        listRequest.send(userToken,postType,selectedCategories);
    }

    private void updateDisplayMatrix(){
        // Stores the display size in pixels in the shared DisplayMatrix, which later sizing and
        // animation code reads.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        DisplayMatrix.setScreenHeight(metrics.heightPixels);
        DisplayMatrix.setScreenWidth(metrics.widthPixels);
    }

    @Override
    public void onBackPressed() {
        // While the payment card is showing, back closes the card instead of leaving the screen.
        if(llPaymentCard.getVisibility()==View.VISIBLE){
            removePaymentCardFromWindow();
        }else{
            super.onBackPressed();
        }
    }

    public void templateAmountRequestResponse(String r){
        // The amount is shown verbatim after a rupee sign in both the total and payable fields, so
        // a reply of 49 shows ₹49 twice; no discount is worked out here.
        templatePurchaseAmount= r;
        tvTemplateTotalAmount.setText("₹"+r);
        tvTemplatePayableAmount.setText("₹"+r);

    }

    public void templateAmountRequestError(String r){
        Log.d(TAG, "templateAmountRequestError: "+r);
    }

    public void addSpinnerListenerAndRequestForTemplates() {
        // Like any Spinner, this listener also fires for the initial selection once the view is
        // laid out, which is what loads the first list after onCreate.
        spTemplatesTypes.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                        // The item's display text must match one of these exact labels; any other
                        // label leaves templatesType and the shown list unchanged.
                        String item = String.valueOf(parent.getItemAtPosition(position));
                        if(item.equals("Evdato Templates")){
                            templatesType=ALL_TEMPLATES;
                            checkPreviousSelectedCategoryAnsLoadTemplateThumbnails();
                        } else if(item.equals("My Designs")){
                            templatesType=MY_DESIGNS_TEMPLATES;
                            // The literal text null is sent as the category argument for both
                            // personal lists, unlike the empty string used when requesting all
                            // templates.
                            loadMyDesignTemplatesThumbnails(MY_DESIGNS_TEMPLATES,"null");
                        }else if(item.equals("Purchased Templates")){
                            templatesType=PURCHASED_TEMPLATES;
                            loadPurchasedTemplatesThumbnails(3,"null");
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                        //Another interface callback
                    }
                }
        );
    }

    public void checkPreviousSelectedCategoryAnsLoadTemplateThumbnails() {
        // Resets the empty-state view and shows the progress bar before either branch sends its
        // request.
        llMyDesignNoPostView.setVisibility(View.GONE);
        pbFirstBuildHome.setVisibility(View.VISIBLE);

        List<Category> categoryList = getSelectedCategories();
        /**
         * if categories were selected, load templates by them and show them in category linear layout container
         */
        if (categoryList.size() > 0) {
            // Category keys are sent as one JSON array string, so keys k1 and k2 become
            // ["k1","k2"] with type TEMPLATE_BY_CATEGORIES.
            List<String> selectedCategoryIdList = getSelectedCategoriesId(categoryList);

            JSONArray jsonArray = new JSONArray(selectedCategoryIdList);
            String selectedCategoriesIdArray = jsonArray.toString();
            PostListRequest listRequest = new PostListRequest(this);
            listRequest.send(userToken,TEMPLATE_BY_CATEGORIES,selectedCategoriesIdArray);

            llCategoriesSearchView.setVisibility(View.GONE);
            hsvCategoriesSelectionView.setVisibility(View.VISIBLE);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            // MATCH_PARENT lets the chip row take the space the hidden search bar leaves behind.
            hsvCategoriesSelectionView.setLayoutParams(params);

            llCategoriesSelectionView.removeAllViews(); // it will remove all view in linear layout and then again adding view below
            // Adding previous selected views in category selection view
            for (final Category category : categoryList) {
                // inflate a view for each selected category
                final View selectedCategoryLayout = LayoutInflater.from(this).inflate(R.layout.selected_template_category_view, null);
                TextView tvCategoriesName = (TextView) selectedCategoryLayout.findViewById(R.id.tvCategoryName);
                ImageView ivRemoveCategoryIcon = (ImageView) selectedCategoryLayout.findViewById(R.id.ivRemoveCategoryView);
                tvCategoriesName.setText(category.getCategoryName());

                // Chips appear in stored order, one per saved category.
                llCategoriesSelectionView.addView(selectedCategoryLayout);

                // Each chip's remove listener is bound to that category, the categoryList built in
                // this call, the chip container and preferences, so removal acts on this call's
                // list and views.
                ivRemoveCategoryIcon.setOnClickListener(new AlreadySelectedCategoryRemoveVIewListener(this,llCategoriesSelectionView,selectedCategoryLayout,categoryList,category,preferences));
                selectedCategoryLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // on clicking user we start Activity for select new categories
                        Intent intent1 = new Intent(AssistantFirstBuildHomeActivity.this, AssistantSearchCategoriesActivity.class);
                        startActivityForResult(intent1, SEARCH_CATEGORIES);
                    }
                });
            }


        } else {

            // No saved categories: show the search bar instead of chips, clear chips left from an
            // earlier call, and request all templates with an empty category string.
            llCategoriesSearchView.setVisibility(View.VISIBLE);
            hsvCategoriesSelectionView.setVisibility(View.GONE);
            llCategoriesSelectionView.removeAllViews();

            PostListRequest listRequest = new PostListRequest(this);
            listRequest.send(userToken,ALL_TEMPLATES,"");
        }

    }

    public void onPostListResponse(JSONArray templatesThumbnailArray, int postType) throws JSONException{

        // The list is replaced on every response, so results never pile up across spinner changes.
        templateThumbnailList= new ArrayList<>();
        Log.d(TAG, "onPostListResponse: "+templatesThumbnailArray);
        for( int i = 0; i < templatesThumbnailArray.length(); i++ ){
            JSONObject object=templatesThumbnailArray.getJSONObject(i);
            String postId=object.getString("post_id");
            String postThumbnailUrl=object.getString("thumbnail_post_url");
            // Free unless the field is exactly 0, purchased only if it is exactly 1: values 1 and
            // 0 give a free, unpurchased template, while 0 and 2 give a premium one not yet
            // bought. getString throws JSONException when a key is missing, and that goes up to
            // the caller.
            boolean templateFree = !object.getString("is_template_free").equals("0");
            boolean templatePurchased = object.getString("is_template_purchased").equals("1");
            PostThumbnailModel postThumbnailModel = new PostThumbnailModel();
            postThumbnailModel.setPostId(postId);
            postThumbnailModel.setPostThumbnailUrl(postThumbnailUrl);
            postThumbnailModel.setTemplateFree(templateFree);
            postThumbnailModel.setTemplatePurchased(templatePurchased);
            templateThumbnailList.add(postThumbnailModel);
        }

        // Only these two types change the empty-state texts; for all-templates and category lists
        // whatever text was last set stays in place.
        if(postType==MY_DESIGNS_TEMPLATES){
            tvNoTemplateLayoutText.setText("We don't find any template in\nyour designs.");
            tvCreateFirstPost.setText("Create your first post");
        } else if(postType==3){
            tvNoTemplateLayoutText.setText("We don't find any template in\nyour purchases.");
            tvCreateFirstPost.setText("Purchase your first premium post");
        }

        // An empty response shows the empty-state view for any postType, including the
        // all-templates and category lists.
        if(templateThumbnailList.size()==0){
            llMyDesignNoPostView.setVisibility(View.VISIBLE);
        }else{
            llMyDesignNoPostView.setVisibility(View.GONE);
        }

        // A new adapter is built on each response and given the payment card, backdrop and card
        // height so it can slide the card in; the grid has 3 columns.
        templateListAdapter = new TemplateListAdapter(this,templateThumbnailList,postType,llPaymentCard,this,paymentCardHeight,firstBuildShadowView);
        rvTemplatesView.setAdapter(templateListAdapter);
        rvTemplatesView.setLayoutManager(new GridLayoutManager(this,3,GridLayoutManager.VERTICAL,false));
        pbFirstBuildHome.setVisibility(View.GONE);
    }

    public void onPostListResponseError(String r){
        // Hides the progress bar but keeps the previous adapter, so the last loaded list stays on
        // screen under the error toast.
        pbFirstBuildHome.setVisibility(View.GONE);
        Toast.makeText(this, "couldn't load templates", Toast.LENGTH_SHORT).show();
    }

}
