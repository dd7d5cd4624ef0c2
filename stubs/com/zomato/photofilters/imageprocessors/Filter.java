// Stand-in for photofilters' Filter (image filter library, native, not served): runs its sub-filters in
// Java, in order, on the bitmap's own pixels.
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class Filter {
    private final List<SubFilter> subFilters = new ArrayList<>();

    public void addSubFilter(SubFilter subFilter) {
        subFilters.add(subFilter);
    }

    /** Filters the bitmap in place when it is mutable, else a mutable copy; returns the filtered bitmap. */
    public Bitmap processFilter(Bitmap inputImage) {
        Bitmap outputImage = inputImage.isMutable() ? inputImage : inputImage.copy(Bitmap.Config.ARGB_8888, true);
        for (SubFilter subFilter : subFilters) {
            outputImage = subFilter.process(outputImage);
        }
        return outputImage;
    }
}
