// Stand-in for photofilters' FilterPack (image filter library, native, not served): a few ready filters
// built from the Java sub-filters.
package com.zomato.photofilters;

import android.content.Context;

import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.subfilters.BrightnessSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.ColorOverlaySubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.ContrastSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.SaturationSubfilter;

import java.util.ArrayList;
import java.util.List;

public class FilterPack {

    /**
     * Ignores the context and returns six unnamed filters, unlike photofilters, whose pack holds
     * its own set of named filters.
     */
    public static List<Filter> getFilterPack(Context context) {
        List<Filter> filters = new ArrayList<>();

        Filter bright = new Filter();
        bright.addSubFilter(new BrightnessSubFilter(30));
        bright.addSubFilter(new ContrastSubFilter(1.1f));
        filters.add(bright);

        Filter vivid = new Filter();
        vivid.addSubFilter(new SaturationSubfilter(1.4f));
        vivid.addSubFilter(new ContrastSubFilter(1.2f));
        filters.add(vivid);

        Filter warm = new Filter();
        warm.addSubFilter(new ColorOverlaySubFilter(60, 0.4f, 0.2f, 0f));
        filters.add(warm);

        Filter cool = new Filter();
        cool.addSubFilter(new ColorOverlaySubFilter(60, 0f, 0.15f, 0.4f));
        filters.add(cool);

        Filter mono = new Filter();
        mono.addSubFilter(new SaturationSubfilter(0f));
        mono.addSubFilter(new ContrastSubFilter(1.15f));
        filters.add(mono);

        Filter fade = new Filter();
        fade.addSubFilter(new ContrastSubFilter(0.75f));
        fade.addSubFilter(new BrightnessSubFilter(15));
        filters.add(fade);

        return filters;
    }
}
