/*
 * Callback interface whose single method receives a downloaded Bitmap.
 */
package com.evdato.model.smoModels;

import android.graphics.Bitmap;

public interface TemplateBackgroundImageResponse {
    void onImageDownloaded(Bitmap bitmap);
}
