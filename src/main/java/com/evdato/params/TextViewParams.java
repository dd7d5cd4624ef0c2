/*
 * Describes a text element of a template: it extends Element with the type "textElement" and holds
 * text, size, gravity, font details and color. Fields with @Expose map to JSON keys for Gson,
 * while colorInt, typeface, isStaticWidth, fontStyle, isCapitalize, scale and isColorInt are left
 * unannotated. The string color lives as the first ColorMap in colorMapList, written by
 * setColorString and read by getColorString.
 */
package com.evdato.params;

import android.graphics.Typeface;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.evdato.models.smoEditorTemplateModel.ColorMap;
import com.evdato.models.smoEditorTemplateModel.Element;

import java.util.ArrayList;
import java.util.List;

public class TextViewParams extends Element {

    public TextViewParams() {
    }

    @Expose
    @SerializedName("text")
    public String text;

    /**
     * colorInt and isColorInt have no Gson annotations, unlike the string color in colorMapList.
     */
    public int colorInt;

    @Expose
    @SerializedName("fontSize")
    public int size;

    public Typeface typeface;

    @Expose
    @SerializedName("gravity")
    public int gravity;

    public boolean isStaticWidth = false;

    @Expose
    @SerializedName("colorMap")
    public List<ColorMap> colorMapList = new ArrayList<>();

    @Expose
    @SerializedName("font")
    private String font;

    @Expose
    private String lineHeight;

    /**
     * fontStyle and isCapitalize carry no Gson annotations, unlike the neighboring font fields.
     */
    private String fontStyle;

    @Expose
    private String letterSpacing;

    @Expose
    @SerializedName("textAlign")
    private String textAlign;

    @Expose
    @SerializedName("font_type")
    private String fontType;

    @Expose
    @SerializedName("font_url")
    private String fontUrl;

    private boolean isCapitalize;

    /**
     * The scale starts at 1.
     */
    public float scale = 1;

    public boolean isColorInt = false;

    public int getColorInt() {
        return colorInt;
    }

    /**
     * Reads entry 0 only; with the list empty, as it is until setColorString runs or Gson fills
     * it, this throws IndexOutOfBoundsException.
     */
    public String getColorString() {
        return colorMapList.get(0).getValue();
    }

    @Override
    protected String getElementType() {
        return "textElement";
    }

    public String getFont() {
        return font;
    }

    public String getFontStyle() {
        return fontStyle;
    }

    public String getFontType() {
        return fontType;
    }

    public String getFontUrl() {
        return fontUrl;
    }

    public int getGravity() {
        return gravity;
    }

    public String getLetterSpacing() {
        return letterSpacing;
    }

    public String getLineHeight() {
        return lineHeight;
    }

    public float getScale() {
        return scale;
    }

    public int getSize() {
        return size;
    }

    public String getText() {
        return text;
    }

    public String getTextAlign() {
        return textAlign;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public boolean isCapitalize() {
        return isCapitalize;
    }

    public boolean isColorInt() {
        return isColorInt;
    }

    public boolean isStaticWidth() {
        return isStaticWidth;
    }

    public void setCapitalize(boolean capitalize) {
        isCapitalize = capitalize;
    }

    /**
     * This overload takes an int and stores the color value; the boolean overload below sets the
     * isColorInt flag instead.
     */
    public void setColorInt(int colorInt) {
        this.colorInt = colorInt;
    }

    public void setColorInt(boolean colorInt) {
        isColorInt = colorInt;
    }

    /**
     * Clearing first keeps exactly one ColorMap in the list, so a later call replaces the earlier
     * color instead of adding a second entry.
     */
    public void setColorString(String color) {
        if (colorMapList.size() > 0) {
            colorMapList.clear();
        }
        ColorMap colorMap = new ColorMap();
        colorMap.setValue(color);
        colorMapList.add(colorMap);
    }

    public void setFont(String font) {
        this.font = font;
    }

    public void setFontStyle(String fontStyle) {
        this.fontStyle = fontStyle;
    }

    public void setFontType(String fontType) {
        this.fontType = fontType;
    }

    public void setFontUrl(String fontUrl) {
        this.fontUrl = fontUrl;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setLetterSpacing(String letterSpacing) {
        this.letterSpacing = letterSpacing;
    }

    public void setLineHeight(String lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setStaticWidth(boolean staticWidth) {
        isStaticWidth = staticWidth;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextAlign(String textAlign) {
        this.textAlign = textAlign;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }
}
