package com.evdato.models.smoEditorTemplateModel;

import com.google.gson.annotations.Expose;

/**
 * One colour of a text element's "colorMap". The value is kept as given: template colours come
 * without "#", colours set in the editor may carry one or be a decimal ARGB int.
 */
public class ColorMap {

    @Expose
    private int id = 0;
    @Expose
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
