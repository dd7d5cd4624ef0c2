/*
 * Collects a company profile for the onboarding chat. At creation it requests the industry
 * category list; when the list arrives it fills the industry spinner, and each industry selection
 * then requests that industry's sub-categories for the second spinner. Done is honoured only after
 * the category list has arrived and the form passes checkForSelectedData. It then stores the
 * chosen category, sends the profile as a "Business" user type and pushes the same fields to
 * CleverTap. The save response sets a result code chosen from the launching "type" extra and
 * finishes, and AssistantActivity reads that code in onActivityResult.
 */
package com.evdato.activity.assistant;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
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

import com.clevertap.android.sdk.CleverTapAPI;
import com.clevertap.android.sdk.exceptions.CleverTapMetaDataNotFoundException;
import com.clevertap.android.sdk.exceptions.CleverTapPermissionsNotSatisfied;
import com.google.gson.Gson;
import com.evdato.R;
import com.evdato.model.firstBuildHome.Category;
import com.evdato.network.okHttp.requests.assistant.CompanyTypeIndustryCategoriesListRequest;
import com.evdato.network.okHttp.requests.assistant.CompanyTypeIndustrySubCategoriesListRequest;
import com.evdato.network.okHttp.requests.assistant.CompanyUserTypeRequest;
import com.evdato.utils.Preferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AssistantCompanyProfileActivity extends Activity implements View.OnTouchListener, AdapterView.OnItemSelectedListener {

    private static final String TAG = "AssistantCompanyProfileActivity";
    private EditText etCompanyUserName, etCompanyWebsiteUrl;
    private Spinner spCompanySelectIndustry, spCompanySelectSubCategory, spSelectCompanySize;
    private Button btCompanyUserDone;
    private TextView tvCompanyUserNameUnderLine, tvCompanyWebsiteUrlUnderLine, tvCompanySelectIndustryUnderLine,
            tvCompanySelectSubCategoryUnderline, tvSelectCompanySizeUnderline;
    private ProgressBar pbCompanyProfile;
    /**
     * Form values are captured by the spinner listener and by checkForSelectedData;
     * selectedInsudtry and selectedCompanySize stay null until their spinners report a selection.
     */
    private String userToken, websiteUrl,companyName, selectedInsudtry, selectedIndustryKey, selectedSubIndustry, selectedCompanySize;
    private List<Category> categoryList;
    /**
     * Set by the category response and never cleared; it gates the Done button.
     */
    private boolean isIndustryListUpdated = false;
    private Preferences preferences;
    private Handler handler;
    /**
     * Launch mode taken from the "type" extra, default 1; it picks the result code in
     * onSettingUserTypeResponse.
     */
    private int type;
    /**
     * Stays null if CleverTap setup throws in onCreate, in which case tracking is skipped.
     */
    private CleverTapAPI cleverTap;
    /**
     * Category object at the chosen industry index, saved to preferences on Done.
     */
    private Category selectedCategory;

    /**
     * The website is optional but must match Patterns.WEB_URL if entered. The name is required,
     * and both industry and size must differ from their placeholder text. An industry not yet
     * reported by its spinner counts as none chosen; the size spinner must have reported a
     * selection first, since that string is null until then. The sub-category is not checked.
     */
    private boolean checkForSelectedData(){
        websiteUrl = String.valueOf(etCompanyWebsiteUrl.getText());
        companyName = String.valueOf(etCompanyUserName.getText());

        // An empty website skips the pattern check and is sent as an empty string.
        if(!(websiteUrl.equals("")) && !Patterns.WEB_URL.matcher(websiteUrl).matches()){
            Toast.makeText(AssistantCompanyProfileActivity.this, "Plaese gives a valid website url", Toast.LENGTH_SHORT).show();
            return false;
        }

        else if(companyName.equals("")){
            Toast.makeText(AssistantCompanyProfileActivity.this, "Plaese gives your company name!", Toast.LENGTH_SHORT).show();
            return false;
        }

        else if(selectedInsudtry == null || selectedInsudtry.equals("Select Industry") || selectedCompanySize.equals("Select Company Size")){
            Toast.makeText(AssistantCompanyProfileActivity.this, "Plaese select suitable Category, SubCategory and company size", Toast.LENGTH_SHORT).show();
            return false;
        }

        else return true;
    }

    /**
     * Soft input starts hidden and the window resizes when it appears. The category request goes
     * out at once with the stored userToken, which is null if none was saved.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_assistant_company_profile);

        type = getIntent().getIntExtra("type", 1);

        preferences = new Preferences(this);
        userToken = preferences.getPreferences().getString("userToken", null);
        new CompanyTypeIndustryCategoriesListRequest(this).send(userToken);

        try {
            cleverTap = CleverTapAPI.getInstance(getApplicationContext());
            cleverTap.event.push("Company Profile Screen");
        } catch (CleverTapMetaDataNotFoundException e) {
            // thrown if you haven't specified your CleverTap Account ID or Token in your AndroidManifest.xml
            Log.d(TAG, "onCreate cleverTap: CleverTap Meta Data Not Found.");
        } catch (CleverTapPermissionsNotSatisfied e) {
            // thrown if you haven't requested the required permissions in your AndroidManifest.xml
            Log.d(TAG, "onCreate cleverTap: CleverTap Permossions Not Found.");
        }

        btCompanyUserDone = findViewById(R.id.btCompanyUserDone);
        tvCompanyUserNameUnderLine = findViewById(R.id.tvCompanyUserNameUnderLine);
        tvCompanyWebsiteUrlUnderLine = findViewById(R.id.tvCompanyWebsiteUrlUnderLine);
        tvCompanySelectIndustryUnderLine = findViewById(R.id.tvCompanySelectIndustryUnderLine);
        tvCompanySelectSubCategoryUnderline = findViewById(R.id.tvCompanySelectSubCategoryUnderline);
        tvSelectCompanySizeUnderline = findViewById(R.id.tvSelectCompanySizeUnderline);
        pbCompanyProfile = findViewById(R.id.pbCompanyProfile);

        etCompanyUserName = findViewById(R.id.etCompanyUserName);
        etCompanyWebsiteUrl = findViewById(R.id.etCompanyWebsiteUrl);

        spCompanySelectIndustry = findViewById(R.id.spCompanySelectIndustry);
        spCompanySelectSubCategory = findViewById(R.id.spCompanySelectSubCategory);
        spSelectCompanySize = findViewById(R.id.spSelectCompanySize);

        // Every field gets the same touch listener for underline highlighting, and the three
        // spinners share one selection listener that branches on view id.
        etCompanyUserName.setOnTouchListener(this);
        etCompanyWebsiteUrl.setOnTouchListener(this);
        spCompanySelectIndustry.setOnTouchListener(this);
        spCompanySelectSubCategory.setOnTouchListener(this);
        spSelectCompanySize.setOnTouchListener(this);

        spCompanySelectIndustry.setOnItemSelectedListener(this);
        spCompanySelectSubCategory.setOnItemSelectedListener(this);
        spSelectCompanySize.setOnItemSelectedListener(this);

        handler = new Handler();

        btCompanyUserDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without the category list, categoryList is null and no industry can be chosen,
                // so Done only asks the user to wait.
                if(isIndustryListUpdated) {
                    if(checkForSelectedData()) {
                        pbCompanyProfile.setVisibility(View.VISIBLE);
                        // The selected category is stored as a one-element JSON list under
                        // "selectedTemplateCategories" before the server confirms the save.
                        List<Category> selectedCategoryList = new ArrayList<>();
                        selectedCategoryList.add(selectedCategory);
                        String selectedCategoryListString = new Gson().toJson(selectedCategoryList);
                        preferences.getEditor().putString("selectedTemplateCategories", selectedCategoryListString).apply();
                        // The sub-category is not sent in this request; it only goes to CleverTap
                        // below.
                        new CompanyUserTypeRequest(AssistantCompanyProfileActivity.this).send(userToken, "Business", websiteUrl,
                                selectedInsudtry, companyName, selectedCompanySize);

                        Map <String, Object> cleverTapUserTypeTrack = new HashMap<String, Object>();

                        cleverTapUserTypeTrack.put("User Type", "Company Profile");
                        cleverTapUserTypeTrack.put("Company Name", companyName);
                        cleverTapUserTypeTrack.put("Company Size", selectedCompanySize);
                        cleverTapUserTypeTrack.put("Website Url", websiteUrl);
                        cleverTapUserTypeTrack.put("Industry", selectedInsudtry);
                        // Null when the sub-category spinner has reported no selection.
                        cleverTapUserTypeTrack.put("Sub Industry", selectedSubIndustry);

                        if (cleverTap != null)
                            cleverTap.profile.push(cleverTapUserTypeTrack);
                    }
                }

                else Toast.makeText(AssistantCompanyProfileActivity.this, "Please wait for Industry Categories List!", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Leaves isIndustryListUpdated false and does not resend, so Done keeps asking the user to
     * wait.
     */
    public void onIndustryCategoriesListError(String result){
        Toast.makeText(AssistantCompanyProfileActivity.this, "Check your internet connection or internal issue!!", Toast.LENGTH_SHORT).show();
    }

    /**
     * Marks the list ready and builds the spinner labels in list order, so a spinner index is also
     * an index into categoryList. Example: a three-item list gives labels at 0 to 2, and selecting
     * position 1 picks categoryList.get(1).
     */
    public void IndustryCategoriesLisResponse(List<Category> list) {
        isIndustryListUpdated = true;
        categoryList = list;
        String[] industryCategories = new String[list.size()];
        for (int i = 0; i < list.size(); i++){
            industryCategories[i] = list.get(i).getCategoryName();
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner_layout, industryCategories );
        adapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        spCompanySelectIndustry.setAdapter(adapter);
        pbCompanyProfile.setVisibility(View.GONE);
    }

    /**
     * Colours the touched field's underline #832FF4 and the other four #e6e3e3. It runs for every
     * touch event, not only the first, and returns false so the view still handles the touch
     * itself, such as taking focus or opening the spinner.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (view.getId()){
            case R.id.etCompanyUserName:
                tvCompanyUserNameUnderLine.setBackgroundColor(Color.parseColor("#832FF4"));
                tvCompanyWebsiteUrlUnderLine.setBackgroundColor(Color.parseColor("#e6e3e3"));
                tvCompanySelectIndustryUnderLine.setBackgroundColor(Color.parseColor("#e6e3e3"));
                tvCompanySelectSubCategoryUnderline.setBackgroundColor(Color.parseColor("#e6e3e3"));
                tvSelectCompanySizeUnderline.setBackgroundColor(Color.parseColor("#e6e3e3"));
                break;

            case R.id.etCompanyWebsiteUrl:
                tvCompanyUserNameUnderLine.setBackgroundColor(Color.parseColor("#e6e3e3"));
                tvCompanyWebsiteUrlUnderLine.setBackgroundColor(Color.parseColor("#832FF4"));
                tvCompanySelectIndustryUnderLine.setBackgroundColor(Color.parseColor("#e6e3e3"));
                tvCompanySelectSubCategoryUnderline.setBackgroundColor(Color.parseColor("#e6e3e3"));
                tvSelectCompanySizeUnderline.setBackgroundColor(Color.parseColor("#e6e3e3"));
                break;

            case R.id.spCompanySelectIndustry:
                tvCompanyUserNameUnderLine.setBackgroundColor(Color.parseColor("#e6e3e3"));
                tvCompanyWebsiteUrlUnderLine.setBackgroundColor(Color.parseColor("#e6e3e3"));
                tvCompanySelectIndustryUnderLine.setBackgroundColor(Color.parseColor("#832FF4"));
                tvCompanySelectSubCategoryUnderline.setBackgroundColor(Color.parseColor("#e6e3e3"));
                tvSelectCompanySizeUnderline.setBackgroundColor(Color.parseColor("#e6e3e3"));
                break;

            case R.id.spCompanySelectSubCategory:
                tvCompanyUserNameUnderLine.setBackgroundColor(Color.parseColor("#e6e3e3"));
                tvCompanyWebsiteUrlUnderLine.setBackgroundColor(Color.parseColor("#e6e3e3"));
                tvCompanySelectIndustryUnderLine.setBackgroundColor(Color.parseColor("#e6e3e3"));
                tvCompanySelectSubCategoryUnderline.setBackgroundColor(Color.parseColor("#832FF4"));
                tvSelectCompanySizeUnderline.setBackgroundColor(Color.parseColor("#e6e3e3"));
                break;

            case R.id.spSelectCompanySize:
                tvCompanyUserNameUnderLine.setBackgroundColor(Color.parseColor("#e6e3e3"));
                tvCompanyWebsiteUrlUnderLine.setBackgroundColor(Color.parseColor("#e6e3e3"));
                tvCompanySelectIndustryUnderLine.setBackgroundColor(Color.parseColor("#e6e3e3"));
                tvCompanySelectSubCategoryUnderline.setBackgroundColor(Color.parseColor("#e6e3e3"));
                tvSelectCompanySizeUnderline.setBackgroundColor(Color.parseColor("#832FF4"));
                break;
        }
        return false;
    }

    /**
     * Industry selection relies on the spinner index matching categoryList. Each industry
     * selection, including the one a spinner reports once its adapter is set, fires a new
     * sub-category request. The sub-category spinner is not cleared in the meantime, so it keeps
     * the previous industry's entries until the response arrives.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

        switch(adapterView.getId()){

            case R.id.spCompanySelectIndustry:
                selectedInsudtry = String.valueOf(adapterView.getItemAtPosition(i));
                selectedIndustryKey = String.valueOf(categoryList.get(i).getCategoryKey());
                selectedCategory = categoryList.get(i);
                new CompanyTypeIndustrySubCategoriesListRequest(this).send(userToken, selectedIndustryKey);
                break;

            case R.id.spCompanySelectSubCategory:
                selectedSubIndustry = String.valueOf(adapterView.getItemAtPosition(i));
                break;

            case R.id.spSelectCompanySize:
                selectedCompanySize = String.valueOf(adapterView.getItemAtPosition(i));
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * Replaces the sub-category spinner's adapter with the new strings and hides the progress bar;
     * an empty list leaves the spinner with no entries.
     */
    public void onIndustrySubCategoriesList(List<String> list) {
        String[] subCatagories = new String[list.size()];
        list.toArray(subCatagories);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner_layout, subCatagories );
        adapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        spCompanySelectSubCategory.setAdapter(adapter);
        pbCompanyProfile.setVisibility(View.GONE);
    }

    /**
     * Shows only a toast; the previous sub-category entries stay in place.
     */
    public void onIndustrySubCategoriesListError(String result) {
        Toast.makeText(AssistantCompanyProfileActivity.this, "Check your internet connection or internal issue!!", Toast.LENGTH_SHORT).show();
    }

    /**
     * The result code follows the launch type: 201, the value of REQUEST_SIGNUP_ACTIVITY, returns
     * the signup code, and any other value, such as the default 1, returns
     * REQUEST_COMPANY_PROFILE_ACTIVITY. A non-null empty Intent is passed because
     * AssistantActivity ignores results whose data is null.
     */
    public void onSettingUserTypeResponse(String response) {
        if(type == AssistantActivity.REQUEST_SIGNUP_ACTIVITY) {
            pbCompanyProfile.setVisibility(View.GONE);
            setResult(AssistantActivity.REQUEST_SIGNUP_ACTIVITY, new Intent());
            finish();
        }
        else{
            pbCompanyProfile.setVisibility(View.GONE);
            setResult(AssistantActivity.REQUEST_COMPANY_PROFILE_ACTIVITY, new Intent());
            finish();
        }
    }

    /**
     * Hides the progress bar and keeps the form open; pressing Done again re-stores the category
     * and resends the request.
     */
    public void onSettingUserTypeError(String result){
        pbCompanyProfile.setVisibility(View.GONE);
        Toast.makeText(this, "NMetwork Error " + result, Toast.LENGTH_SHORT).show();
    }
}
