/*
 * Holds an analytics date range as process-wide static state: a start and end instant in
 * milliseconds, the same two dates split into day, month and year ints, a second compare range
 * split the same way, and a flag for whether comparing is on. Nothing here links the millisecond
 * values to the split fields, so a caller that changes one form must set the other itself. Every
 * field is public, so the accessors and direct field access reach the same values.
 */
package com.evdato.model.assistantModel;

public class AnalyticsDateHolder {

    /**
     * Int and long fields default to zero, so a read before any setter returns 0 rather than a
     * real date.
     */
    public static long startDateInMillis;
    public static long endDateInMillis;

    /**
     * Day of month, month and year of the start date; whether months count from 0 or 1 is whatever
     * the caller stores, since nothing here converts them.
     */
    public static int startDateDate;
    public static int startDateMonth;
    public static int startDateYear;

    public static int endDateDate;
    public static int endDateMonth;
    public static int endDateYear;


    /**
     * Start of the compare range; it is kept only as split parts, with no millisecond form.
     */
    public static int compareStartDateDate;
    public static int compareStartDateMonth;
    public static int compareStartDateYear;

    public static int compareEndDateDate;
    public static int compareEndDateMonth;
    public static int compareEndDateYear;

    /**
     * Reads the flag declared further down; that is fine because a method body only runs after the
     * class has finished initialising its static fields.
     */
    public static boolean isIsCompareButtonChecked() {
        return isCompareButtonChecked;
    }

    public static void setIsCompareButtonChecked(boolean isCompareButtonChecked) {
        AnalyticsDateHolder.isCompareButtonChecked = isCompareButtonChecked;
    }

    /**
     * Defaults to false, so comparing stays off until a caller turns it on.
     */
    public static boolean isCompareButtonChecked = false;

    public static int getCompareEndDateDate() {
        return compareEndDateDate;
    }

    public static int getCompareEndDateMonth() {
        return compareEndDateMonth;
    }

    public static int getCompareEndDateYear() {
        return compareEndDateYear;
    }

    public static int getCompareStartDateDate() {
        return compareStartDateDate;
    }

    public static int getCompareStartDateMonth() {
        return compareStartDateMonth;
    }

    public static int getCompareStartDateYear() {
        return compareStartDateYear;
    }

    public static int getEndDateDate() {
        return endDateDate;
    }

    public static long getEndDateInMillis() {
        return endDateInMillis;
    }

    public static int getEndDateMonth() {
        return endDateMonth;
    }

    public static int getEndDateYear() {
        return endDateYear;
    }

    public static int getStartDateDate() {
        return startDateDate;
    }

    public static long getStartDateInMillis() {
        return startDateInMillis;
    }

    public static int getStartDateMonth() {
        return startDateMonth;
    }

    public static int getStartDateYear() {
        return startDateYear;
    }

    public static void setCompareEndDateDate(int compareEndDateDate) {
        AnalyticsDateHolder.compareEndDateDate = compareEndDateDate;
    }

    public static void setCompareEndDateMonth(int compareEndDateMonth) {
        AnalyticsDateHolder.compareEndDateMonth = compareEndDateMonth;
    }

    public static void setCompareEndDateYear(int compareEndDateYear) {
        AnalyticsDateHolder.compareEndDateYear = compareEndDateYear;
    }

    public static void setCompareStartDateDate(int compareStartDateDate) {
        AnalyticsDateHolder.compareStartDateDate = compareStartDateDate;
    }

    public static void setCompareStartDateMonth(int compareStartDateMonth) {
        AnalyticsDateHolder.compareStartDateMonth = compareStartDateMonth;
    }

    public static void setCompareStartDateYear(int compareStartDateYear) {
        AnalyticsDateHolder.compareStartDateYear = compareStartDateYear;
    }

    public static void setEndDateDate(int endDateDate) {
        AnalyticsDateHolder.endDateDate = endDateDate;
    }

    /**
     * Stored as given; nothing checks that the end falls after the start.
     */
    public static void setEndDateInMillis(long endDateInMillis) {
        AnalyticsDateHolder.endDateInMillis = endDateInMillis;
    }

    public static void setEndDateMonth(int endDateMonth) {
        AnalyticsDateHolder.endDateMonth = endDateMonth;
    }

    public static void setEndDateYear(int endDateYear) {
        AnalyticsDateHolder.endDateYear = endDateYear;
    }

    public static void setStartDateDate(int startDateDate) {
        AnalyticsDateHolder.startDateDate = startDateDate;
    }

    public static void setStartDateInMillis(long startDateInMillis) {
        AnalyticsDateHolder.startDateInMillis = startDateInMillis;
    }

    public static void setStartDateMonth(int startDateMonth) {
        AnalyticsDateHolder.startDateMonth = startDateMonth;
    }

    public static void setStartDateYear(int startDateYear) {
        AnalyticsDateHolder.startDateYear = startDateYear;
    }


}
