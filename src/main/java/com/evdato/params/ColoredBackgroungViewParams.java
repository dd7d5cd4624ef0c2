/*
 * Describes a colored background element of a template: it extends Element, reports the element
 * type "coloredBackground", and keeps its color as the first entry of a list serialized under
 * "colors". setColorString replaces that list with one entry, and getColorString reads it back.
 */
package com.evdato.params;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evdato.models.smoEditorTemplateModel.ColorBackgroundColors;
import com.evdato.models.smoEditorTemplateModel.Element;

import java.util.ArrayList;
import java.util.List;

public class ColoredBackgroungViewParams extends Element {

    public ColoredBackgroungViewParams() {
    }

    /**
     * Reads entry 0 only, so it throws IndexOutOfBoundsException while the list is still empty, as
     * it is after construction until setColorString runs or Gson fills it.
     */
    public String getColorString() {
        return colorList.get(0).getValue();
    }

    @Expose
    @SerializedName("colors")
    public List<ColorBackgroundColors> colorList = new ArrayList<>();

    @Override
    protected String getElementType() {
        return "coloredBackground";
    }

    /**
     * Clearing before adding keeps the list at exactly one entry; calling it twice with "#FF0000"
     * then "#00FF00" leaves only "#00FF00".
     */
    public void setColorString(String color) {
        if (colorList.size() > 0) {
            colorList.clear();
        }
        ColorBackgroundColors colorMap = new ColorBackgroundColors();
        colorMap.setValue(color);
        colorList.add(colorMap);
    }


}
