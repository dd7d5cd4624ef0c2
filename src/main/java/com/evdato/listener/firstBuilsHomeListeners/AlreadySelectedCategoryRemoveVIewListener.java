/*
 * Removes one selected category when its chip is tapped. The chip view is taken out of its
 * container and the category is taken out of the shared list. The remaining list is then written
 * to preferences as JSON under "selectedTemplateCategories", and finally the activity reloads its
 * template thumbnails. The list is the caller's own object, so the removal is seen by everyone
 * else holding it.
 */
package com.evdato.listener.firstBuilsHomeListeners;

import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.evdato.activity.assistant.AssistantFirstBuildHomeActivity;
import com.evdato.model.firstBuildHome.Category;
import com.evdato.utils.Preferences;

import java.util.List;

public class AlreadySelectedCategoryRemoveVIewListener implements View.OnClickListener {

    private LinearLayout llCategoriesSelectionView;
    private View selectedCategoryView;
    private List<Category> selectedTemplatesCategories;
    private Category selectedTemplatesCategory;
    private Preferences preferences;
    private AssistantFirstBuildHomeActivity activity;

    public AlreadySelectedCategoryRemoveVIewListener(AssistantFirstBuildHomeActivity assistantFirstBuildHomeActivity,
                                                     LinearLayout llCategoriesSelectionView,
                                                     View selectedCategoryView,
                                                     List<Category> selectedTemplatesCategories,
                                                     Category selectedTemplatesCategory,
                                                     Preferences preferences) {

        this.llCategoriesSelectionView = llCategoriesSelectionView;
        this.selectedCategoryView = selectedCategoryView;
        this.selectedTemplatesCategories = selectedTemplatesCategories;
        this.selectedTemplatesCategory = selectedTemplatesCategory;
        this.preferences = preferences;
        this.activity = assistantFirstBuildHomeActivity;
    }

    @Override
    public void onClick(View v) {
        llCategoriesSelectionView.removeView(selectedCategoryView);
        // List.remove(Object) drops the first element equal to this category. If none matches, the
        // list is unchanged but is still written back below.
        selectedTemplatesCategories.remove(selectedTemplatesCategory);
        Gson gson = new Gson();
        // The JSON is built after the removal, so the stored value always matches the shortened
        // list.
        String categoryListToString = gson.toJson(selectedTemplatesCategories);
        // apply() stores the value in the background without blocking the click.
        preferences.getEditor().putString("selectedTemplateCategories", categoryListToString).apply();

        // This runs last, after both the view and the list have changed.
        activity.checkPreviousSelectedCategoryAnsLoadTemplateThumbnails();
    }
}
