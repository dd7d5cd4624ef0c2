/*
 * Styles calendar day labels: setDayColors applies typeface style, text color and background, and
 * the other two methods choose those values for a current-month day or a selected day, reading
 * colors from resources through ContextCompat.
 */
package com.evdato.smoEventsCalendar.utils;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.evdato.R;

import java.util.Calendar;

public class DayColorsUtils {

    public static void setCurrentMonthDayColors(Context context, Calendar dayCalendar,
                                                Calendar currentMonthCalendar, TextView dayLabel,
                                                @ColorInt int titleTextColor) {

        // Calendar.equals compares the millisecond time and the calendar settings, so a day at
        // midnight against a calendar at 14:30 on the same date takes the normal branch.
        if (currentMonthCalendar.equals(dayCalendar)) {
            setDayColors(dayLabel, titleTextColor, Typeface.BOLD, R.drawable.background_transparent);
        } else {
            int color = ContextCompat.getColor(context, R.color.currentMonthDayColor);
            setDayColors(dayLabel, color, Typeface.NORMAL, R.drawable.background_transparent);
        }
    }

    public static void setDayColors(TextView dayLabel, @ColorInt int dayLabelColor, int textStyle,
                                    @DrawableRes int backgroundRes) {

        dayLabel.setTypeface(null, textStyle);
        dayLabel.setTextColor(dayLabelColor);
        dayLabel.setBackgroundResource(backgroundRes);
    }

    public static void setSelectedDayColors(Context context, TextView dayLabel, int color) {

        @ColorInt int textColor = ContextCompat.getColor(context, android.R.color.white);

        setDayColors(dayLabel, textColor, Typeface.NORMAL, R.drawable.background_color_circle_selector);
        // Must follow setDayColors so the filter lands on the selector just set; MULTIPLY scales
        // each color channel of that drawable, so its white areas take the given color.
        dayLabel.getBackground().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
    }
}
