/*
 * Holds a category parsed from JSON, where the key "category" fills categoryKey and
 * "categoryCaption" fills categoryName, plus a selection flag that callers toggle.
 */
package com.evdato.model.firstBuildHome;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * <h1>Category</h1>
 * <p>
 *     Model for category
 * </p>
 */
public class Category {

    @Expose
    @SerializedName("category")
    private String categoryKey;
    @Expose
    @SerializedName("categoryCaption")
    private String categoryName;
    /**
     * Has no Gson annotations, unlike the two fields above, and stays false until setSelected is
     * called.
     */
    private boolean isSelected = false;

    public String getCategoryKey() {
        return categoryKey;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setCategoryKey(String categoryKey) {
        this.categoryKey = categoryKey;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
