/*
 * Pairs a font name with the URL of an image for that font; both fields are package-private and
 * carry no JSON annotations.
 */
package com.evdato.models.fontModel;

/*
 * <h1>FontData</h1>
 * <p>
 *     Model for Fonts
 * </p>
 */
public class FontData {

    String fontImageURL;
    String fontName;

    public String getFontImageURL() {
        return fontImageURL;
    }

    public String getFontName() {
        return fontName;
    }

    public void setFontImageURL(String fontImageURL) {
        this.fontImageURL = fontImageURL;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

}
