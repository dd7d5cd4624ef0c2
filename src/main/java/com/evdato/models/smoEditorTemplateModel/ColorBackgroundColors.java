/*
 * Holds one color string, read from the JSON key "color", and an id that defaults to 0.
 */
package com.evdato.models.smoEditorTemplateModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ColorBackgroundColors {

    @Expose
    private int id = 0;
    @Expose
    @SerializedName("color")
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String colorValue) {
        // Drops one leading "#", so "#FF0000" becomes "FF0000"; values Gson fills in bypass this
        // setter and keep any "#".
        this.value = colorValue.startsWith("#") ? colorValue.substring(1, colorValue.length()) : colorValue;
    }

}
