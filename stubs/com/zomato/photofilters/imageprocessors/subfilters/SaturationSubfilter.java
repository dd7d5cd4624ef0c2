// Stand-in for photofilters' SaturationSubfilter (image filter library, native, not served): scales each
// channel's distance from the pixel's grey by the level (0 = grey, 1 = unchanged).
package com.zomato.photofilters.imageprocessors.subfilters;

public class SaturationSubfilter extends PixelSubFilter {
    private final float level;

    public SaturationSubfilter(float level) {
        this.level = level;
    }

    @Override
    void apply(int[] rgb) {
        float grey = 0.299f * rgb[0] + 0.587f * rgb[1] + 0.114f * rgb[2];
        for (int c = 0; c < 3; c++) {
            rgb[c] = Math.round(grey + (rgb[c] - grey) * level);
        }
    }
}
