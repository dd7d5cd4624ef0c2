// Stand-in for photofilters' ContrastSubFilter (image filter library, native, not served): scales each
// channel's distance from mid-grey by the contrast (1 = unchanged).
package com.zomato.photofilters.imageprocessors.subfilters;

public class ContrastSubFilter extends PixelSubFilter {
    private final float contrast;

    public ContrastSubFilter(float contrast) {
        this.contrast = contrast;
    }

    @Override
    void apply(int[] rgb) {
        for (int c = 0; c < 3; c++) {
            rgb[c] = Math.round((rgb[c] - 128) * contrast + 128);
        }
    }
}
