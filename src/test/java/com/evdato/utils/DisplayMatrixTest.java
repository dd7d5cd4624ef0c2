/*
 * Checks that DisplayMatrix scales a width by screen width / 720 and a height by screen height /
 * 1280.
 */
package com.evdato.utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Sizes given for a 720 x 1280 design scale to the stored screen. */
public class DisplayMatrixTest {

    @Test
    public void scalesDesignSizesToTheScreen() {
        // The screen size is static and shared, so it is saved here and restored in finally.
        int width = DisplayMatrix.getScreenWidth(), height = DisplayMatrix.getScreenHeight();
        try {
            DisplayMatrix.setScreenWidth(1080);
            DisplayMatrix.setScreenHeight(1920);
            assertEquals(1080, DisplayMatrix.getWidthRatio(720));
            // On 1080 x 1920 both factors are 1.5: 230 gives 345 and -170 gives -255.
            assertEquals(345, DisplayMatrix.getWidthRatio(230));
            assertEquals(960, DisplayMatrix.getHeightRatio(640));
            assertEquals(-255, DisplayMatrix.getHeightRatio(-170));
            DisplayMatrix.setScreenWidth(720);
            DisplayMatrix.setScreenHeight(1280);
            assertEquals(230, DisplayMatrix.getWidthRatio(230));
            assertEquals(500, DisplayMatrix.getHeightRatio(500));
        } finally {
            DisplayMatrix.setScreenWidth(width);
            DisplayMatrix.setScreenHeight(height);
        }
    }
}
