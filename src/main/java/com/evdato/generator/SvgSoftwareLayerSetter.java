/*
 * Glide listener for PictureDrawable loads into an ImageView: on success it switches the view to a
 * software layer, and on failure it clears the layer type. Both callbacks return false, so Glide
 * still delivers the result or the error to the target.
 */
package com.evdato.generator;

import android.annotation.TargetApi;
import android.graphics.drawable.PictureDrawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;

@TargetApi(11)
public class SvgSoftwareLayerSetter<T> implements RequestListener<T, PictureDrawable> {

    @Override
    public boolean onException(final Exception e, final T model, final Target<PictureDrawable> target, final boolean isFirstResource) {
        // The target must be an ImageViewTarget, or this cast throws ClassCastException.
        final ImageView view = ((ImageViewTarget<?>) target).getView();
        // setLayerType exists only from API 11, which matches @TargetApi(11).
        if (Build.VERSION_CODES.HONEYCOMB <= Build.VERSION.SDK_INT) {
            view.setLayerType(View.LAYER_TYPE_NONE, null);
        }
        return false;
    }

    @Override
    public boolean onResourceReady(final PictureDrawable resource, final T model, final Target<PictureDrawable> target, final boolean isFromMemoryCache, final boolean isFirstResource) {
        final ImageView view = ((ImageViewTarget<?>) target).getView();
        if (Build.VERSION_CODES.HONEYCOMB <= Build.VERSION.SDK_INT) {
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        return false;
    }
}
