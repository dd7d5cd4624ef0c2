/*
 * Shows a ViewPager with one TextView page per string in the guide_pages array, plus two buttons.
 * Either button starts AssistantLoginActivity with a "type" extra naming the chosen path and
 * finishes this activity.
 */
package com.evdato.viewPager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdato.R;
import com.evdato.activity.assistant.AssistantLoginActivity;

/**
 * First-run guide: pages on what the app does, then sign up or log in. The login screen marks the
 * guide as shown.
 */
public class ViewPagerActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pager);

        final String[] guidePages = getResources().getStringArray(R.array.guide_pages);
        ViewPager vpGuide = (ViewPager) findViewById(R.id.vpGuide);
        // Each page is the inflated TextView itself: instantiateItem adds it to the container and
        // returns it as the key. That makes isViewFromObject an identity check, and destroyItem
        // removes that same view.
        vpGuide.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return guidePages.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                TextView tvGuidePage = (TextView) LayoutInflater.from(ViewPagerActivity.this)
                        .inflate(R.layout.guide_page_view, container, false);
                tvGuidePage.setText(guidePages[position]);
                container.addView(tvGuidePage);
                return tvGuidePage;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });

        findViewById(R.id.btGuideSignUp).setOnClickListener(this);
        findViewById(R.id.btGuideLogin).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the two guide buttons are wired to this listener, so any id other than the login
        // button means sign up.
        String type = view.getId() == R.id.btGuideLogin ? "login" : "signup";
        startActivity(new Intent(this, AssistantLoginActivity.class).putExtra("type", type));
        // Finished so that Back from the login screen does not return to the guide.
        finish();
    }
}
