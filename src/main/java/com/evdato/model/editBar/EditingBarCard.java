/*
 * Plain holder for one editing-bar card: its icon bitmap, its label, and an int type that other
 * code compares with the EditingBarItemClickListener constants.
 */
package com.evdato.model.editBar;

import android.graphics.Bitmap;

public class EditingBarCard {


    public Bitmap editingBarCardImage;
    public String editingBarCardText;
    /**
     * Defaults to 0 until setType is called. The class does not override equals, so lists find and
     * remove cards by identity.
     */
    public int type;


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Bitmap getEditingBarCardImage() {
        return editingBarCardImage;
    }

    public void setEditingBarCardImage(Bitmap editingBarCardImage) {
        this.editingBarCardImage = editingBarCardImage;
    }

    public String getEditingBarCardText() {
        return editingBarCardText;
    }

    public void setEditingBarCardText(String editingBarCardText) {
        this.editingBarCardText = editingBarCardText;
    }

}
