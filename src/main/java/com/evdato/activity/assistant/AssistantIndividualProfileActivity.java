/*
 * Collects an individual user's profile, made of an optional website URL, an industry and a
 * sub-category, then submits it. onCreate requests the industry category list, and
 * IndustryCategoriesLisResponse fills the industry spinner and sets isIndustryListLoaded. Picking
 * an industry in onItemSelected stores the matching Category from categoryList and requests its
 * sub-categories, which onIndustrySubCategoriesList puts into the second spinner. Done validates
 * the input, saves the chosen category as JSON and sends the user type request.
 * onSettingUserTypeResponse then sets a result or opens the first-build home screen, depending on
 * the "type" extra.
 */
package com.evdato.activity.assistant;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Patterns;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.evdato.R;
import com.evdato.appEvents.Events;
import com.evdato.model.firstBuildHome.Category;
import com.evdato.network.okHttp.requests.assistant.IndividualTypeIndustryCategoriesListRequest;
import com.evdato.network.okHttp.requests.assistant.IndividualTypeIndustrySubCategoriesListRequest;
import com.evdato.network.okHttp.requests.assistant.IndividualUserTypeRequest;
import com.evdato.utils.Log;
import com.evdato.utils.Preferences;

import java.util.ArrayList;
import java.util.List;

public class AssistantIndividualProfileActivity extends Activity implements View.OnTouchListener, AdapterView.OnItemSelectedListener {
    private static final String TAG = AssistantIndividualProfileActivity.class.getCanonicalName();
    private TextView tvIndividualUserNameUnderLine;
    private TextView tvIndividualSelectIndustryUnderLine;
    private TextView tvIndividualSubCategoryUnderline;
    private Spinner spIndividualSelectIndustry;
    private Spinner spIndividualSubCategory;
    private EditText etIndividualUserName;
    private TextView tvSkipIndividual;
    private Button btIndividualUserDone;
    private ProgressBar pbIndividualProfile;

    private String userToken;
    /**
     * The industry name shown in the spinner. It stays null until the spinner reports a selection,
     * and checkForSelectedData rejects null.
     */
    private String selectedInsudtry;
    private String selectedSubIndustry;
    private String websiteUrl;
    /**
     * The key of the category at the selected spinner position. It is sent with both the
     * sub-category request and the user type request.
     */
    private String selectedIndustryKey;

    /**
     * Starts empty and is replaced by the loaded list. Its positions line up with the industry
     * spinner's items because the adapter is built from it in the same order.
     */
    private List<Category> categoryList;

    private Handler handler;
    /**
     * The "type" extra, default 1. With 202, Skip is hidden and success returns result 202. With
     * GUIDE_SCREEN_LOGIN_FLOW_TYPE, success opens the first-build home screen. Any other value
     * returns 203.
     */
    private int type;
    /**
     * Blocks Done until the category list has arrived. An error response leaves it false.
     */
    private boolean isIndustryListLoaded = false;

    private Preferences preferences;
    private Category selectedCategory;
    //Events
    private Events events;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        );

        setContentView(R.layout.activity_assistant_individual_profile);

        type = getIntent().getIntExtra("type", 1);

        categoryList = new ArrayList<>();

        preferences = new Preferences(this);

        // May be null when no token is stored. It is passed unchanged to every request.
        userToken = preferences.getPreferences().getString("userToken", null);

        Log.d(TAG, "userToken: " + userToken);

        new IndividualTypeIndustryCategoriesListRequest(this).send(userToken);

        //Events Setup
        events = new Events(this);
        events.pushUserTypeDataEvent();


        tvIndividualUserNameUnderLine = (TextView) findViewById(R.id.tvIndividualUserNameUnderLine);
        tvIndividualSelectIndustryUnderLine = (TextView) findViewById(R.id.tvIndividualSelectIndustryUnderLine);
        tvIndividualSubCategoryUnderline = (TextView) findViewById(R.id.tvIndividualSubCategoryUnderline);
        tvSkipIndividual = (TextView) findViewById(R.id.tvSkipIndividual);
        pbIndividualProfile = (ProgressBar) findViewById(R.id.pbIndividualProfile);
        spIndividualSelectIndustry = (Spinner) findViewById(R.id.spIndividualSelectIndustry);
        spIndividualSubCategory = (Spinner) findViewById(R.id.spIndividualSubCategory);
        etIndividualUserName = (EditText) findViewById(R.id.etIndividualUserName);
        btIndividualUserDone = (Button) findViewById(R.id.btIndividualProfileDone);

        handler = new Handler();

        // For type 202 the user cannot skip and must submit a profile.
        if (type == 202) {
            tvSkipIndividual.setVisibility(View.GONE);
        }

        // One listener serves both spinners. onItemSelected tells them apart by view id.
        spIndividualSelectIndustry.setOnItemSelectedListener(this);
        spIndividualSubCategory.setOnItemSelectedListener(this);

        tvSkipIndividual.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pbIndividualProfile.setVisibility(View.GONE);
                // commit() writes the flag synchronously before this screen finishes. Skipping
                // sends no profile request.
                preferences.getEditor().putBoolean("isShownUserTypeScreens", true).commit();
                startActivity(new Intent(AssistantIndividualProfileActivity.this, AssistantFirstBuildHomeActivity.class));
                finish();
            }
        });

        btIndividualUserDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isIndustryListLoaded) {
                    if (checkForSelectedData()) {
                        Log.d("selectedInsudtry: " + selectedInsudtry, "selectedSubIndustry: " + selectedSubIndustry);

                        // The single chosen Category is stored as a one-element JSON array under
                        // "selectedTemplateCategories".
                        List<Category> selectedCategoriess = new ArrayList<>();
                        selectedCategoriess.add(selectedCategory);

                        Gson gson = new Gson();
                        String selectedTemplateCategoriesJson = gson.toJson(selectedCategoriess);
                        preferences.getEditor().putString("selectedTemplateCategories", selectedTemplateCategoriesJson).apply();

                        pbIndividualProfile.setVisibility(View.VISIBLE);
                        // Sends the account type "Individual", the website URL (which may be
                        // empty) and the industry key, plus two empty strings. The sub-category is
                        // not part of this request.
                        new IndividualUserTypeRequest(AssistantIndividualProfileActivity.this).send(userToken, "Individual", websiteUrl, selectedIndustryKey, "", "");

                        // The event is pushed right after the request is sent, without waiting for
                        // its response, and carries the sub-category as well.
                        events.pushUserTypeData(websiteUrl, selectedInsudtry, selectedSubIndustry);
                    }
                } else {
                    Toast.makeText(AssistantIndividualProfileActivity.this, "Please wait for Industry Categories List!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Side effect: copies the text field into websiteUrl. An empty URL passes, but a non-empty one
     * must fully match Patterns.WEB_URL; text with a space, such as "my site", fails. An industry
     * must also be chosen and must not be the "Select Industry" entry. The sub-category is not
     * checked.
     */
    private boolean checkForSelectedData() {
        websiteUrl = String.valueOf(etIndividualUserName.getText());
        if (!websiteUrl.equals("") && !android.util.Patterns.WEB_URL.matcher(websiteUrl).matches()) {
            Toast.makeText(this, "Plaese gives a valid website url", Toast.LENGTH_SHORT).show();
            return false;
        } else {
            if (selectedInsudtry == null || selectedInsudtry.equals("Select Industry")) {
                Toast.makeText(this, "Plaese select suitable Category and SubCategory", Toast.LENGTH_SHORT).show();
                return false;
            } else {
                return true;
            }
        }
    }


    /**
     * Builds the names in categoryList order, so spinner position i maps to categoryList.get(i). A
     * Spinner normally reports its first item as selected once an adapter is set, which triggers a
     * sub-category request for that item.
     */
    public void IndustryCategoriesLisResponse(List<Category> categoryList) {

        isIndustryListLoaded = true;

        this.categoryList = categoryList;

        String[] industryCategoriesList = new String[categoryList.size()];
        for (int i = 0; i < categoryList.size(); i++) {
            industryCategoriesList[i] = categoryList.get(i).getCategoryName();
        }

        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, R.layout.spinner_layout, industryCategoriesList);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);

        spIndividualSelectIndustry.setAdapter(spinnerArrayAdapter);

        pbIndividualProfile.setVisibility(View.GONE);
    }

    /**
     * Only shows a toast. isIndustryListLoaded stays false, so Done keeps asking the user to wait.
     */
    public void onIndustryCategoriesListError(String error) {
        Toast.makeText(AssistantIndividualProfileActivity.this, "Check your internet connection or internal issue!!", Toast.LENGTH_SHORT).show();
    }

    /**
     * Replacing the adapter resets the sub-category spinner to the new list's items, and it
     * reports a selection again.
     */
    public void onIndustrySubCategoriesList(List<String> subIndustriesList) {
        String[] subIndustries = new String[subIndustriesList.size()];
        subIndustries = subIndustriesList.toArray(subIndustries);

        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, R.layout.spinner_layout, subIndustries);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);

        spIndividualSubCategory.setAdapter(spinnerArrayAdapter);

        pbIndividualProfile.setVisibility(View.GONE);
    }

    public void onIndustrySubCategoriesListError(String error) {
        Toast.makeText(AssistantIndividualProfileActivity.this, "Check your internet connection or internal issue!!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning false leaves the touch event unconsumed, so normal handling continues.
        return false;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        switch (adapterView.getId()) {
            case R.id.spIndividualSelectIndustry:
                selectedInsudtry = String.valueOf(adapterView.getItemAtPosition(i));
                // Depends on the spinner and categoryList sharing index order. Position i reads
                // the key of the i-th loaded Category.
                selectedIndustryKey = String.valueOf(categoryList.get(i).getCategoryKey());
                Log.d(TAG, "onItemSelected selectedPosition: " + i);
                Log.d(TAG, "onItemSelected: " + selectedInsudtry);
                Log.d(TAG, "onItemSelected: " + categoryList.get(i).getCategoryKey());
                selectedCategory = categoryList.get(i);
                // Each industry selection, including the automatic first one, sends a fresh
                // sub-category request.
                new IndividualTypeIndustrySubCategoriesListRequest(this).send(userToken, selectedIndustryKey);

                break;
            case R.id.spIndividualSubCategory:
                // Used only for logging and the analytics event.
                selectedSubIndustry = String.valueOf(adapterView.getItemAtPosition(i));
                Log.d(TAG, "onItemSelected: " + selectedSubIndustry);
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        Log.d(TAG, "onNothingSelected: " + adapterView.getId());
    }

    /**
     * Every branch sets "isShownUserTypeScreens" with commit() and finishes. The guide-login
     * branch sets no result, so a caller waiting for one gets the default cancelled result.
     */
    public void onSettingUserTypeResponse(String response) {
        if (type == 202) {
            pbIndividualProfile.setVisibility(View.GONE);
            setResult(202, new Intent());
        } else if (type == AssistantLoginActivity.GUIDE_SCREEN_LOGIN_FLOW_TYPE) {
            startActivity(new Intent(AssistantIndividualProfileActivity.this, AssistantFirstBuildHomeActivity.class));
        } else {
            pbIndividualProfile.setVisibility(View.GONE);
            setResult(203, new Intent());
        }
        preferences.getEditor().putBoolean("isShownUserTypeScreens", true).commit();
        finish();
    }

    public void onSettingUserTypeError(String error) {
        // Hides the progress bar and keeps the screen open so the user can press Done again.
        pbIndividualProfile.setVisibility(View.GONE);
        Toast.makeText(AssistantIndividualProfileActivity.this, "network error " + error, Toast.LENGTH_SHORT).show();
    }
}
