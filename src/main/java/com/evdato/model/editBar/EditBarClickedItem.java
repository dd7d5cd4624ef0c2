/*
 * Keeps one process-wide flag for whether the filter card was clicked, in a public static field
 * that callers can read or write directly or through the static accessors.
 */
package com.evdato.model.editBar;

public class EditBarClickedItem {
    public static boolean isFilterCardClicked = false;

    public static boolean isFilterCardClicked() {
        return isFilterCardClicked;
    }

    public static void setIsFilterCardClicked(boolean isFilterCardClicked) {
        EditBarClickedItem.isFilterCardClicked = isFilterCardClicked;
    }
}
