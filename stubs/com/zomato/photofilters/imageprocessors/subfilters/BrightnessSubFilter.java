// Stand-in for photofilters' BrightnessSubFilter (image filter library, native, not served): adds the
// brightness (-255..255) to each colour channel.
package com.zomato.photofilters.imageprocessors.subfilters;

public class BrightnessSubFilter extends PixelSubFilter {
    private final int brightness;

    public BrightnessSubFilter(int brightness) {
        this.brightness = brightness;
    }

    @Override
    void apply(int[] rgb) {
        for (int c = 0; c < 3; c++) {
            rgb[c] += brightness;
        }
    }
}
