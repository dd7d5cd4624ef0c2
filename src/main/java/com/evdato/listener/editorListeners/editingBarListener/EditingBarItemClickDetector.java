/*
 * Holds one global flag, set to true by the add-image card and to false by the replace card before
 * each storage permission check.
 */
package com.evdato.listener.editorListeners.editingBarListener;

public class EditingBarItemClickDetector {
    public  static boolean isAddImageIconClicked = false;

    public static boolean isAddImageIconClicked() {
        return isAddImageIconClicked;
    }

    public static void setIsAddImageIconClicked(boolean isAddImageIconClicked) {
        EditingBarItemClickDetector.isAddImageIconClicked = isAddImageIconClicked;
    }
}
