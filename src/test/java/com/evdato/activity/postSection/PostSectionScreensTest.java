/*
 * Exercises three post screens under Robolectric. The post type chooser must launch template
 * selection, and the template screen's occasion spinner and Trending/Featured tabs must switch
 * underline visibility and text color. The publisher must swap its card list between scheduled and
 * posted items. The texts helper flattens a card's view tree into strings, so assertions can look
 * for a label without knowing the card layout.
 */
package com.evdato.activity.postSection;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.evdato.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Post type, template browsing and the post publisher. */
@RunWith(RobolectricTestRunner.class)
public class PostSectionScreensTest {

    /** Every text shown under the view, depth first. */
    static List<String> texts(View view) {
        // The tree is walked depth first, with a view's own text added before its children's.
        // EditText and Button extend TextView, so their text is collected too, and a view with no
        // TextView inside gives an empty list.
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    @Test
    public void postTypeOpensTheTemplates() {
        PostTypeActivity activity = Robolectric.buildActivity(PostTypeActivity.class).setup().get();
        View start = null;
        // getTouchables returns only views that accept touches. The loop keeps the last one whose
        // text is exactly 'Start from a template'. If none matches, start stays null and the click
        // below throws.
        for (View v : activity.getWindow().getDecorView().getTouchables()) {
            if (v instanceof TextView && "Start from a template".contentEquals(((TextView) v).getText())) {
                start = v;
            }
        }
        start.performClick();
        assertEquals(PostTemplateSelectionActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void templateTabsAndOccasions() {
        PostTemplateSelectionActivity activity = Robolectric.buildActivity(PostTemplateSelectionActivity.class).setup().get();
        Spinner occasions = activity.findViewById(R.id.spOccasionSelection);
        // The occasion spinner holds six entries, and position 1 is 'Birthday'.
        assertEquals(6, occasions.getAdapter().getCount());
        assertEquals("Birthday", occasions.getAdapter().getItem(1).toString());

        // Clicking a tab shows its underline, hides the other tab's underline and colors its label
        // #832FF4. The Featured click afterwards checks that the switch works in both directions.
        activity.findViewById(R.id.llTrending).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvTrendingUnderline).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tvFeaturedUnderline).getVisibility());
        assertEquals(Color.parseColor("#832FF4"), ((TextView) activity.findViewById(R.id.tvTrendingText)).getCurrentTextColor());
        activity.findViewById(R.id.llFeatured).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvFeaturedUnderline).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tvTrendingUnderline).getVisibility());
    }

    @Test
    public void publisherShowsScheduledThenPostedCards() {
        PostPublisherActivity activity = Robolectric.buildActivity(PostPublisherActivity.class).setup().get();
        RecyclerView cards = activity.findViewById(R.id.rvPublisherCardHolder);
        // Ten publisher cards are bound at startup, and the first visible one is a scheduled post;
        // the social account spinner has five entries.
        assertEquals(10, cards.getAdapter().getItemCount());
        assertTrue(texts(cards.getChildAt(0)).contains("Scheduled post"));
        assertEquals(5, ((Spinner) activity.findViewById(R.id.spPublisherSocialList)).getAdapter().getCount());

        activity.findViewById(R.id.llPosted).performClick();
        // Runs the work the tab click queued on the main looper, so the first row's texts are read
        // after the list has rebound to posted items.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue(texts(cards.getChildAt(0)).contains("Posted"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvPostedUnderline).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tvScheduledUnderline).getVisibility());
    }
}
