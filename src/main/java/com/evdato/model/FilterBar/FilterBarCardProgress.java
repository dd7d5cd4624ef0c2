/*
 * Stores filter-card state in process-wide static fields: a list of integer progress values and an
 * int for the clicked card, both read and replaced through static accessors.
 */
package com.evdato.model.FilterBar;

import java.util.List;

public class FilterBarCardProgress {


    /**
     * Null until set; it holds the caller's own list rather than a copy.
     */
    public static List<Integer> filterCardsProgressList;
    public static int clickedCard;

    public static int getClickedCard() {
        return clickedCard;
    }

    public static List<Integer> getFilterCardsProgressList() {
        return filterCardsProgressList;
    }

    public static void setClickedCard(int clickedCard) {
        FilterBarCardProgress.clickedCard = clickedCard;
    }

    public static void setFilterCardsProgressList(List<Integer> filterCardsProgressList) {
        FilterBarCardProgress.filterCardsProgressList = filterCardsProgressList;
    }
}
