/*
 * Holds one process-wide static list of filter-card listeners, read and replaced through static
 * accessors; it is null until set, and the setter keeps the caller's list rather than a copy.
 */
package com.evdato.model.FilterBar;

import com.evdato.listener.editorListeners.FilterCardListener;

import java.util.List;

public class FilterCardListeners {

    public static List<FilterCardListener> filterCardListeners;

    public static List<FilterCardListener> getFilterCardListeners() {
        return filterCardListeners;
    }

    public static void setFilterCardListeners(List<FilterCardListener> filterCardListeners) {
        FilterCardListeners.filterCardListeners = filterCardListeners;
    }
}
