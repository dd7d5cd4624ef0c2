/*
 * Shows a checklist of template categories fetched from the server and saves the ticked ones in
 * preferences when Done is tapped. onCreate reads the user token and sends the list request, which
 * later calls templateCategoriesListResponse. That method marks categories already saved under
 * "selectedTemplateCategories", builds one row per category and rebuilds selectedCategoryList from
 * checkbox events. onClick writes that list back to the same key as Gson JSON, so the saved JSON
 * is both read and written here, and the activity ends with result code SEARCH_CATEGORIES.
 */
package com.evdato.activity.assistant;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.evdato.R;
import com.evdato.model.firstBuildHome.Category;
import com.evdato.network.okHttp.requests.smo.TemplateCategoriesListRequest;
import com.evdato.utils.Preferences;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AssistantSearchCategoriesActivity extends Activity implements View.OnClickListener {

    /**
     * Passed to setResult as the result code, together with an empty Intent.
     */
    private static final int SEARCH_CATEGORIES = 100;
    private static final String TAG = AssistantSearchCategoriesActivity.class.getCanonicalName();
    private LinearLayout llcategoriesContainer;
    private TextView tvSearchCategoryDone;
    private String userToken;
    /**
     * Categories ticked on screen. It is null until the first list response, replaced with a new
     * empty list on each response, and changed only through CategoryClickListener.
     */
    List<Category> selectedCategoryList;
    private Preferences preferences;
    private ProgressBar pbSearchCategories;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        setContentView(R.layout.activity_assistant_search_categories);

        preferences = new Preferences(this);
        userToken = preferences.getPreferences().getString("userToken", null);
        Log.d(TAG, "onCreate userToken present: " + (userToken != null));

        llcategoriesContainer = findViewById(R.id.llcategoriesContainer);
        tvSearchCategoryDone = (TextView) findViewById(R.id.tvSearchCategoryDone);
        pbSearchCategories = findViewById(R.id.pbSearchCategories);
        // The reply comes back through templateCategoriesListResponse, and only that reply creates
        // selectedCategoryList.
        new TemplateCategoriesListRequest(this).send(userToken);

        tvSearchCategoryDone.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvSearchCategoryDone:

                Gson gson = new Gson();
                // If Done is tapped before any category response, selectedCategoryList is still
                // null and the saved selection is kept as it was.
                if (selectedCategoryList != null) {
                    String jsonText = gson.toJson(selectedCategoryList);
                    preferences.getEditor().putString("selectedTemplateCategories", jsonText).apply();
                }
                setResult(SEARCH_CATEGORIES, new Intent());
                finish();
                break;
        }
    }

    public void templateCategoriesListError(String errorMessage) {

    }

    /**
     * Every response rebuilds the screen: old rows are removed and selectedCategoryList starts
     * empty, so ticks from an earlier response are lost unless they were already saved.
     */
    public void templateCategoriesListResponse(List<Category> _categoryList) {
        List<Category> categoryList = checkForAlreadySelectedCategories(_categoryList);
        selectedCategoryList = new ArrayList<>();
        llcategoriesContainer.removeAllViews();
        for (int i = 0; i < categoryList.size(); i++) {
            Category category = categoryList.get(i);
            final View view = LayoutInflater.from(this).inflate(R.layout.assistant_searched_categories_selection_view, null);
            final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(layoutParams);
            final TextView tvCategoryName = (TextView) view.findViewById(R.id.tvCategoryName);
            final CheckBox cbCategory = (CheckBox) view.findViewById(R.id.cbCategory);
            tvCategoryName.setText(category.getCategoryName());
            llcategoriesContainer.addView(view);
            // Tapping the name flips the checkbox, so it goes through the same change listener as
            // tapping the box itself.
            tvCategoryName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cbCategory.isChecked()) {
                        cbCategory.setChecked(false);
                    } else {
                        cbCategory.setChecked(true);
                    }
                }
            });

            // The listener must be attached before the saved state is applied below, because
            // setChecked(true) then fires it and adds the category to selectedCategoryList. In the
            // other order, saved categories would show as ticked but be left out of the list, and
            // tapping Done would save a selection without them.
            cbCategory.setOnCheckedChangeListener(new CategoryClickListener(category));
            if (category.isSelected()) {
                cbCategory.setChecked(true);
            }
        }
        pbSearchCategories.setVisibility(View.GONE);
    }

    /**
     * Marks each fetched category whose key equals a saved category's key, changing the given list
     * in place and returning it. For example, with saved keys A and C and fetched A, B, C, entries
     * A and C become selected and B is left as fetched.
     */
    private List<Category> checkForAlreadySelectedCategories(List<Category> _categoryList) {
        List<Category> selectedCategoryList = getSelectedCategories();
        for (Category selectedCategory : selectedCategoryList) {
            for (int i = 0; i < _categoryList.size(); i++) {
                if (selectedCategory.getCategoryKey().equals(_categoryList.get(i).getCategoryKey())) {
                    _categoryList.get(i).setSelected(true);
                }
            }
        }
        return _categoryList;
    }

    /**
     * Reads the saved JSON array and turns each element into a Category with Gson; with nothing
     * saved it returns an empty list. If the text is not a JSON array the list stays empty, and if
     * a later element is not an object, the categories parsed before it are still returned.
     */
    private List<Category> getSelectedCategories() {
        List<Category> categoryList = new ArrayList<>();
        String selectedCategoriesJson = preferences.getPreferences().getString("selectedTemplateCategories", null);
        if (selectedCategoriesJson != null) {
            try {
                JSONArray jsonArray = new JSONArray(selectedCategoriesJson);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    Gson gson = new Gson();
                    Category category = gson.fromJson(String.valueOf(jsonObject), Category.class);
                    Log.d(TAG, "getSelectedCategories: " + category.getCategoryName());
                    categoryList.add(category);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return categoryList;
    }

    /**
     * Adds or removes its one category as the checkbox changes. List.remove matches by equals, and
     * the object removed is the same instance this row added, so it is found.
     */
    private class CategoryClickListener implements CompoundButton.OnCheckedChangeListener {
        private Category category;
        public CategoryClickListener(Category category) {
            this.category = category;
        }

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            if (b) {
                selectedCategoryList.add(category);
            } else {
                selectedCategoryList.remove(category);
            }
        }
    }
}
