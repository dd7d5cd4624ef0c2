/*
 * Holds the screen size in static fields, which start at the 720 x 1280 design size until the
 * setters are called. getHeightRatio and getWidthRatio scale design pixel values by multiplying by
 * the screen dimension and dividing by the design one, so before the setters run they return their
 * input unchanged.
 */
package com.evdato.utils;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

/**
 * Screen size, stored by the first screen, and the scaling of sizes given for a 720 x 1280 design
 * to this screen.
 */
public final class DisplayMatrix {
    private static final int DESIGN_WIDTH = 720;
    private static final int DESIGN_HEIGHT = 1280;

    private static int screenHeight = DESIGN_HEIGHT;
    private static int screenWidth = DESIGN_WIDTH;

    private DisplayMatrix() {
    }

    public static void setScreenHeight(int height) {
        screenHeight = height;
    }

    public static void setScreenWidth(int width) {
        screenWidth = width;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static int getHeightRatio(int designHeight) {
        // Integer arithmetic, multiplying before dividing: 180 on a 1920-high screen gives 180 *
        // 1920 / 1280 = 270, and any remainder is dropped.
        return designHeight * screenHeight / DESIGN_HEIGHT;
    }

    public static int getWidthRatio(int designWidth) {
        return designWidth * screenWidth / DESIGN_WIDTH;
    }

    public static int getTextViewHeight(TextView textView) {
        // UNSPECIFIED lets the text take its natural size with no width limit. The call replaces
        // the view's last measured size.
        textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return textView.getMeasuredHeight();
    }

    public static int getTextViewWidth(TextView textView) {
        textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return textView.getMeasuredWidth();
    }

    /**
     * On-screen navigation bar height in pixels, 0 with a permanent menu key or no such dimen.
     */
    public static int getBottomNavigationHeight(Context context) {
        Resources resources = context.getResources();
        boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the dimen does not exist.
        if (id > 0 && !hasMenuKey) {
            return resources.getDimensionPixelSize(id);
        }
        return 0;
    }
}
