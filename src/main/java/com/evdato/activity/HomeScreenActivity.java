/*
 * Shows the main screen, which has a navigation drawer and two large icons: one leads to post type
 * selection and one to website publishing. Each icon's touch listener records which icon was
 * touched and passes press and release to shared helpers. Those helpers shrink the icon, time the
 * press through downTime and upTime, and treat a release within 400 ms as a click that opens the
 * matching screen. Drawer menu items open the profile, notification, SEO and publisher screens,
 * and the drawer is closed after any selection.
 */
package com.evdato.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evdato.R;
import com.evdato.activity.assistant.NotificationActivity;
import com.evdato.activity.postSection.PostPublisherActivity;
import com.evdato.activity.postSection.PostTypeActivity;
import com.evdato.activity.seo.SEOHomeScreenActivity;
import com.evdato.activity.seo.SEOTrackerActivity;
import com.evdato.activity.websiteSection.WebsitePublisherActivity;

public class HomeScreenActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    private static final String TAG = "HomeScreenActivity";
    private ImageView ivPostSelection, ivWebsiteSelection;
    private LinearLayout.LayoutParams iconParams;
    /**
     * Set on every touch event of an icon, so they always name the icon touched last; actionClick
     * reads them to choose where to go.
     */
    private boolean isPostIconClicked = false, isWebsiteIconClicked = false;

    /**
     * Millisecond timestamps from System.currentTimeMillis, shared by both icons.
     */
    private long upTime, downTime;

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_screen);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        initializeUIElements();
        initializeParams();

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // The toggle follows drawer slides to animate the toolbar icon, and syncState matches that
        // icon to the drawer's current state.
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        ivPostSelection.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                isPostIconClicked = true;
                isWebsiteIconClicked = false;
                // Only press and release are handled; other actions leave scale and timing
                // unchanged.
                switch(event.getAction()){
                    case MotionEvent.ACTION_DOWN :
                        actionDown(ivPostSelection);
                        break;

                    case MotionEvent.ACTION_UP :
                        actionUp(ivPostSelection);
                }
                // Returning false passes the event on to the view's own onTouchEvent.
                return false;
            }
        });

        ivWebsiteSelection.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                isWebsiteIconClicked = true;
                isPostIconClicked = false;
                switch(event.getAction()){
                    case MotionEvent.ACTION_DOWN :
                        actionDown(ivWebsiteSelection);
                        break;

                    case MotionEvent.ACTION_UP :
                        actionUp(ivWebsiteSelection);
                }
                return false;
            }
        });
    }

    /**
     * Records the press time and shrinks the icon to 80 percent over 100 ms.
     */
    private void actionDown(ImageView ivSelectionIcon){
         downTime = System.currentTimeMillis();
        ivSelectionIcon.animate().scaleY(0.8f).scaleX(0.8f).setDuration(100);
    }

    /**
     * Restores the icon's scale and measures how long the press lasted. For example, with downTime
     * 1000 and upTime 1350 the difference is 350, which is under 400, so actionClick runs. A
     * release at 1400 gives exactly 400, and nothing opens.
     */
    private void actionUp(ImageView ivSelectionIcon){
         upTime = System.currentTimeMillis();
        ivSelectionIcon.animate().scaleY(1f).scaleX(1f).setDuration(100);

        Log.d(TAG, "TimeDiff: "  + (upTime - downTime));

        // A short press counts as a click
        if ((upTime - downTime) < 400) {
            actionClick();
        }
    }

    /**
     * Chooses by the flags set in the touch listeners. At most one flag is true, because each
     * listener sets its own flag and clears the other.
     */
    private void actionClick(){
        if (isPostIconClicked) {
            startActivity(new Intent(HomeScreenActivity.this, PostTypeActivity.class));
        } else if(isWebsiteIconClicked){
            startActivity(new Intent(HomeScreenActivity.this, WebsitePublisherActivity.class));
        }
    }

    private void initializeUIElements(){
        ivWebsiteSelection = (ImageView) findViewById(R.id.ivWebsiteSelection);
        ivPostSelection = (ImageView) findViewById(R.id.ivPostSelection);
    }

    private void initializeParams(){
        iconParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Each recognised menu id opens its screen. Any other id opens nothing, but the drawer
        // still closes and returning true marks the item as selected.
        int id = item.getItemId();
        if (id == R.id.navProfile) {
            startActivity(new Intent(HomeScreenActivity.this, ProfileActivity.class));
        } else if (id == R.id.navNotification) {
            startActivity(new Intent(HomeScreenActivity.this, NotificationActivity.class));
        } else if (id == R.id.navSeo) {
            startActivity(new Intent(HomeScreenActivity.this, SEOHomeScreenActivity.class));
        } else if (id == R.id.navSeoTracker) {
            startActivity(new Intent(HomeScreenActivity.this, SEOTrackerActivity.class));
        } else if (id == R.id.navPublisher) {
            startActivity(new Intent(HomeScreenActivity.this, PostPublisherActivity.class));
        }

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
