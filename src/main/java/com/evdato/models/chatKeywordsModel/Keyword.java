/*
 * Holds a keyword with its id and a selection marker, each read by Gson from JSON.
 */
package com.evdato.models.chatKeywordsModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Keyword {

    @Expose
    private String id;
    /**
     * Stored as a String from the JSON key "is_selected"; the class gives no boolean view, so
     * callers must read its text themselves.
     */
    @Expose
    @SerializedName("is_selected")
    private String isSelected;
    @Expose
    private String keyword;

    public String getId() {
        return id;
    }

    public String getIsSelected() {
        return isSelected;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsSelected(String isSelected) {
        this.isSelected = isSelected;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
