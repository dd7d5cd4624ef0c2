/*
 * Tests the home screen's two image choices and its navigation drawer under Robolectric, with a
 * fresh HomeScreenActivity built before each test. The choices are pressed with real down and up
 * touch events held for a set time. Drawer items are fired through the NavigationView's menu, and
 * each started screen is read back as a class name. The last test follows the profile item into
 * ProfileActivity and counts the items in its grid.
 */
package com.evdato.activity;

import android.os.SystemClock;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.evdato.R;
import com.evdato.activity.assistant.NotificationActivity;
import com.evdato.activity.postSection.PostPublisherActivity;
import com.evdato.activity.postSection.PostTypeActivity;
import com.evdato.activity.seo.SEOHomeScreenActivity;
import com.evdato.activity.seo.SEOTrackerActivity;
import com.evdato.activity.websiteSection.WebsitePublisherActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The older home's two choices and its drawer. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenActivityTest {
    private HomeScreenActivity home;

    @Before
    public void setUp() {
        // Built anew by @Before for each test, so records of started activities do not carry over
        // from one test to the next.
        home = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
    }

    /** A press on the view held for the given time. */
    private void press(int viewId, long heldMillis) {
        View view = home.findViewById(viewId);
        // Both events share this down time; the up event's time is read after idling, so it lies
        // heldMillis later on the looper clock.
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        ShadowLooper.idleMainLooper(heldMillis, TimeUnit.MILLISECONDS);
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
    }

    private String next() {
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void shortPressOpensPostOrWebsiteCreation() {
        // Held for 100 ms, a short press, which should open post-type creation.
        press(R.id.ivPostSelection, 100);
        assertEquals(PostTypeActivity.class.getName(), next());
        press(R.id.ivWebsiteSelection, 100);
        assertEquals(WebsitePublisherActivity.class.getName(), next());
    }

    @Test
    public void drawerOpensItsScreens() {
        NavigationView drawer = home.findViewById(R.id.nav_view);
        // items and screens are parallel arrays: the item at index i must open the screen at index
        // i, e.g. navSeo at index 2 opens SEOHomeScreenActivity.
        int[] items = {R.id.navProfile, R.id.navNotification, R.id.navSeo, R.id.navSeoTracker, R.id.navPublisher};
        Class<?>[] screens = {ProfileActivity.class, NotificationActivity.class, SEOHomeScreenActivity.class,
                SEOTrackerActivity.class, PostPublisherActivity.class};
        for (int i = 0; i < items.length; i++) {
            // performIdentifierAction fires the item as a tap would, without the drawer having to
            // be opened first.
            drawer.getMenu().performIdentifierAction(items[i], 0);
            assertEquals(screens[i].getName(), next());
        }
    }

    @Test
    public void profileShowsTheTemplateGrid() {
        // Here the selection listener is called directly with the menu item, and the intent it
        // starts is used to build a new ProfileActivity.
        home.onNavigationItemSelected(((NavigationView) home.findViewById(R.id.nav_view)).getMenu().findItem(R.id.navProfile));
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, shadowOf(home).getNextStartedActivity())
                .setup().get();
        // The grid is expected to hold exactly 20 items.
        assertEquals(20, ((RecyclerView) profile.findViewById(R.id.rvProfileImages)).getAdapter().getItemCount());
    }
}
