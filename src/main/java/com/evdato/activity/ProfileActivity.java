/*
 * Removes the title bar, then shows the template images in a three-column grid. The adapter gets
 * only this context and supplies its items itself.
 */
package com.evdato.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Window;

import com.evdato.R;
import com.evdato.adapter.ProfileImagesListAdapter;

/**
 * The older home's profile: a grid of the user's template images.
 */
public class ProfileActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature has to run before setContentView, or Android throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_profile_images);

        RecyclerView rvProfileImages = findViewById(R.id.rvProfileImages);
        rvProfileImages.setLayoutManager(new GridLayoutManager(this, 3));
        rvProfileImages.setAdapter(new ProfileImagesListAdapter(this));
    }
}
