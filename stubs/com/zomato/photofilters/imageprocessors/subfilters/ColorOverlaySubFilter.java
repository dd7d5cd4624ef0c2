// Stand-in for photofilters' ColorOverlaySubFilter (image filter library, native, not served): adds
// depth times each colour weight (0..1) to the red, green and blue channels.
package com.zomato.photofilters.imageprocessors.subfilters;

public class ColorOverlaySubFilter extends PixelSubFilter {
    private final int depth;
    private final float red, green, blue;

    public ColorOverlaySubFilter(int depth, float red, float green, float blue) {
        this.depth = depth;
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    @Override
    void apply(int[] rgb) {
        rgb[0] += Math.round(depth * red);
        rgb[1] += Math.round(depth * green);
        rgb[2] += Math.round(depth * blue);
    }
}
