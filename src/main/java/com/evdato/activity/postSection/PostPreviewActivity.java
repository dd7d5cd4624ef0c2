/*
 * Shows post previews as a horizontal carousel from PostPreviewAdapter inside llPostPreview, which
 * showPostPreview makes visible and wires up once from onCreate.
 */
package com.evdato.activity.postSection;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.evdato.R;
import com.evdato.adapter.assistantAdapter.PostPreviewAdapter;

public class PostPreviewActivity extends AppCompatActivity  {
    public static final String TAG = "PostPreviewActivity";

    private RecyclerView rvPostPreview;
    private LinearLayout llPostPreview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_preview);

        llPostPreview = findViewById(R.id.llPostPreview);
        rvPostPreview = findViewById(R.id.rvPostPreview);


        //post preview bottom navigation
        showPostPreview();



    }
    private void showPostPreview() {
        llPostPreview.setVisibility(View.VISIBLE);
        // PagerSnapHelper makes a fling settle on one whole item at a time. A RecyclerView accepts
        // only one such fling helper, so this setup must not run twice on the same list.
        new PagerSnapHelper().attachToRecyclerView(rvPostPreview);
        PostPreviewAdapter postPreviewAdapter = new PostPreviewAdapter(PostPreviewActivity.this);
        rvPostPreview.setAdapter(postPreviewAdapter);
        // Horizontal and not reversed, so items run from left to right.
        rvPostPreview.setLayoutManager(new LinearLayoutManager(PostPreviewActivity.this, LinearLayoutManager.HORIZONTAL, false));
        // Taps on the container are only logged.
        llPostPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d(TAG, "onClick: iconCLicked");
            }
        });
    }

}
