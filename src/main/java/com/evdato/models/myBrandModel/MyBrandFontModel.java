package com.evdato.models.myBrandModel;

/*
 * <h1>MyBrandFontModel</h1>
 * <p>
 *     Model for My Brand Fonts
 * </p>
 */
public class MyBrandFontModel {

    /**
     * Every field starts as null, and no setter checks its value.
     */
    private String fontName;
    private String fontURL;
    private String setName;
    /**
     * A free-form string: no set of accepted values is enforced here.
     */
    private String type;

    /**
     * @return font name
     */
    public String getFontName() {
        return fontName;
    }

    /**
     * @return font URL
     */
    public String getFontURL() {
        return fontURL;
    }

    /**
     * @return set Name
     */
    public String getSetName() {
        return setName;
    }

    /**
     * @return type
     */
    public String getType() {
        return type;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public void setFontURL(String fontURL) {
        this.fontURL = fontURL;
    }

    public void setSetName(String setName) {
        this.setName = setName;
    }

    public void setType(String type) {
        this.type = type;
    }
}
