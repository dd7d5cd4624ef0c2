/*
 * Holds one color string and an id that defaults to 0, both exposed to Gson.
 */
package com.evdato.models.smoEditorTemplateModel;

import com.google.gson.annotations.Expose;

public class TextElementColors {

    @Expose
    private int id = 0;
    @Expose
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String colorValue) {
        // Strips one leading "#", so "#00FF00" is stored as "00FF00".
        this.value = colorValue.startsWith("#") ? colorValue.substring(1, colorValue.length()) : colorValue;
    }

}
