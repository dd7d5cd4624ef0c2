/*
 * Shows the assistant home screen: it greets the user by the stored name, saves this screen as the
 * checkpoint in the "creativeBureau" preferences, and wires the SEO, SMO and settings controls to
 * open their screens. onCreate first stores the screen size in DisplayMatrix through
 * updateDisplayMatrix, and only then calls setImaegsToGraph, because each graph item is positioned
 * with DisplayMatrix ratios. The three graph items are inflated from the same layout. They are
 * added to rlAssistantMainBackground in a chain of Handler delays, 500 ms and then 300 ms. Each
 * item fades in while sliding up 100 pixels.
 */
package com.evdato.activity.assistant;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdato.R;
import com.evdato.activity.seo.assistant.SEOAskForUserWebsiteActivity;
import com.evdato.utils.DisplayMatrix;

public class AssistantHomeScreenActivity extends Activity {
    private static final String TAG = "AssistantHomeScreenActivity";

    private TextView tvUserName;
    private RelativeLayout rlAssistantMainBackground;
    private LinearLayout llSEOButton;
    private LinearLayout llSMOButton;
    private ScaleAnimation scaleAnimation;

    private ImageView ivAssistentHomeSetting;

    /**
     * Adds the "Generate Engagement" item at once and posts the "Increase Traffic" item 500 ms
     * later. That Runnable then calls showincreaseROIView, so the three items appear one after
     * another from left to right. It needs rlAssistantMainBackground bound and DisplayMatrix sized
     * first, and onCreate does both before calling it.
     */
    private void setImaegsToGraph() {
        // Inflated with a null parent, so the layout root's XML layout params are not applied. The
        // RelativeLayout params built below supply its size and position.
        final View generateEngagementView = LayoutInflater.from(this).inflate(R.layout.assistant_main_screen_graph_view, null);
        ImageView ivViewIcon = (ImageView) generateEngagementView.findViewById(R.id.ivViewIcon);
        TextView tvViewName = (TextView) generateEngagementView.findViewById(R.id.tvViewName);

        tvViewName.setText("Generate\nEngagement");

        ivViewIcon.setImageResource(R.drawable.assistant_home_engagement_icon);


        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        // The margins are converted by DisplayMatrix from the design values 38 and 460. They
        // therefore depend on the screen size that updateDisplayMatrix stored earlier.
        layoutParams.leftMargin = DisplayMatrix.getWidthRatio(38);
        layoutParams.topMargin = DisplayMatrix.getHeightRatio(460);
        generateEngagementView.setLayoutParams(layoutParams);
        rlAssistantMainBackground.addView(generateEngagementView);

        // Slides 100 px up from the margin position over 500 ms while the alpha animation fades it
        // from invisible to opaque over the same 500 ms.
        generateEngagementView.animate().translationY(-100).setDuration(500);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(500);
        generateEngagementView.setAnimation(alphaAnimation);

        // The Handler is created on the UI thread, so the delayed view work in run() also runs on
        // the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Each entry gets its own freshly inflated view.
                final View increaseTrafficView = LayoutInflater.from(AssistantHomeScreenActivity.this).inflate(R.layout.assistant_main_screen_graph_view, null);
                ImageView ivViewIcon = (ImageView) increaseTrafficView.findViewById(R.id.ivViewIcon);
                TextView tvViewName = (TextView) increaseTrafficView.findViewById(R.id.tvViewName);

                tvViewName.setText("Increase\nTraffic");

                ivViewIcon.setImageResource(R.drawable.assistant_increase_traffic_icon);


                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );

                layoutParams.leftMargin = DisplayMatrix.getWidthRatio(308);
                layoutParams.topMargin = DisplayMatrix.getHeightRatio(380);
                increaseTrafficView.setLayoutParams(layoutParams);
                rlAssistantMainBackground.addView(increaseTrafficView);

                // This item slides for 400 ms but fades for 800 ms, so it stops moving before it
                // is fully opaque.
                increaseTrafficView.animate().translationY(-100).setDuration(400);
                AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
                alphaAnimation.setDuration(800);
                increaseTrafficView.setAnimation(alphaAnimation);

                // Called only after the traffic item is added. The ROI item's own 300 ms delay
                // therefore counts from here, about 800 ms after the first item.
                showincreaseROIView();
            }
        }, 500);
    }

    /**
     * The view is inflated now but filled, positioned and added only after 300 ms. It is final so
     * the Runnable can capture it.
     */
    private void showincreaseROIView() {
        final View increaseROIView = LayoutInflater.from(this).inflate(R.layout.assistant_main_screen_graph_view, null);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ImageView ivViewIcon = (ImageView) increaseROIView.findViewById(R.id.ivViewIcon);
                TextView tvViewName = (TextView) increaseROIView.findViewById(R.id.tvViewName);

                tvViewName.setText("Increase\nROI");

                ivViewIcon.setImageResource(R.drawable.assistant_home_increase_roi_icon);


                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );

                // The margins are the furthest right and highest of the three items: left 580
                // against 308 and 38, top 280 against 380 and 460. This lays the items along a
                // rising line.
                layoutParams.leftMargin = DisplayMatrix.getWidthRatio(580);
                layoutParams.topMargin = DisplayMatrix.getHeightRatio(280);
                increaseROIView.setLayoutParams(layoutParams);
                rlAssistantMainBackground.addView(increaseROIView);

                increaseROIView.animate().translationY(-100).setDuration(400);
                AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
                alphaAnimation.setDuration(800);
                increaseROIView.setAnimation(alphaAnimation);
            }
        }, 300);
    }

    /**
     * Writes the default display's pixel width and height into DisplayMatrix's static setters, and
     * every graph margin is computed from them.
     */
    private void updateDisplayMatrix() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int displayWidth = displayMetrics.widthPixels;
        int displayHeight = displayMetrics.heightPixels;

        DisplayMatrix.setScreenHeight(displayHeight);
        DisplayMatrix.setScreenWidth(displayWidth);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // Must follow requestFeature, because window features can no longer be requested once
        // content has been set.
        setContentView(R.layout.activity_assistant_home_screen);

        SharedPreferences sharedPreferences = getSharedPreferences("creativeBureau", MODE_PRIVATE);
        // apply() writes the checkpoint asynchronously, so the screen does not wait for the disk
        // write.
        sharedPreferences.edit().putInt("checkpointedActivity", AssistantActivity.HOME_ACTIVITY).apply();

        tvUserName = (TextView) findViewById(R.id.tvAssistantHomeScreenUserName);
        ivAssistentHomeSetting = (ImageView) findViewById(R.id.ivAssistentHomeSetting);
        rlAssistantMainBackground = (RelativeLayout) findViewById(R.id.rlAssistantMainBackground);
        llSEOButton = (LinearLayout) findViewById(R.id.llSearchEngineOptimization);
        llSMOButton = (LinearLayout) findViewById(R.id.llSocialMediaOptimization);

        llSMOButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AssistantHomeScreenActivity.this, AssistantFirstBuildHomeActivity.class));
            }
        });
        llSEOButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AssistantHomeScreenActivity.this, SEOAskForUserWebsiteActivity.class));
            }
        });

        ivAssistentHomeSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AssistantHomeScreenActivity.this, ProfileActivity.class));
            }
        });

        SharedPreferences preferences = getSharedPreferences("creativeBureau", MODE_PRIVATE);
        // Falls back to "user" when no name is stored, giving "Hi user!".
        String userName = preferences.getString("userName","user");

        tvUserName.setText("Hi "+userName+"!");

        // Must run before setImaegsToGraph so that the margin ratios use this screen's size.
        updateDisplayMatrix();

        setImaegsToGraph();



    }


}
