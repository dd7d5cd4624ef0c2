/*
 * Loads a drawable resource into an ImageView through Glide, and skips id 0, which Android never
 * assigns to a resource.
 */
package com.evdato.smoEventsCalendar.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageUtils {

    public static void loadResource(ImageView imageView, int resId) {
        if (resId == 0) {
            return;
        }

        Glide.with(imageView.getContext())
                .load(resId)
                .into(imageView);
    }

}
