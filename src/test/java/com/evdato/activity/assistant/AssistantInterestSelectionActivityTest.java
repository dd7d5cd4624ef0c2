/*
 * Tests the interest keyword picker. setUp signs up a user, sets the checkpoint to 1, opens the
 * screen with the assistant call type and waits for the first 20 keywords. Tapping a card toggles
 * it, and the Next label shows whether any keyword is picked. Next saves the picked keywords to
 * the user's profile and returns the keyword-selection result code. A search field replaces the
 * list with matches, and back is refused.
 */
package com.evdato.activity.assistant;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evdato.R;
import com.evdato.StandIn;
import com.evdato.utils.Preferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Picking interest keywords and searching them. */
@RunWith(RobolectricTestRunner.class)
public class AssistantInterestSelectionActivityTest {
    private String userToken;
    private AssistantInterestSelectionActivity selection;
    private RecyclerView rvKeywords;

    @Before
    public void setUp() throws Exception {
        userToken = StandIn.signedUpUser("picker");
        // A non-zero starting value lets the first test see the screen reset the checkpoint to 0
        // when it opens.
        new Preferences(RuntimeEnvironment.getApplication()).getEditor().putInt("checkpointedActivity", 1).commit();
        selection = Robolectric.buildActivity(AssistantInterestSelectionActivity.class,
                new Intent().putExtra("type", "assistantActivityCall")).setup().get();
        rvKeywords = selection.findViewById(R.id.rvAssistantInterestSelection);
        // 20 is the size of the unfiltered keyword list the screen shows.
        keywordsShown(20);
    }

    /**
     * Waits until the adapter holds exactly count items, then idles once more so the rows are
     * bound before card() or tap() read them.
     */
    private void keywordsShown(final int count) throws Exception {
        StandIn.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rvKeywords.getAdapter() != null && rvKeywords.getAdapter().getItemCount() == count;
            }
        });
        ShadowLooper.idleMainLooper();
    }

    private TextView card(int position) {
        // This assumes the position has a bound holder; a position scrolled out of view gives null
        // here.
        return rvKeywords.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.tvAssistentInterestSelectionCardContainerName);
    }

    private void tap(int position) {
        rvKeywords.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.llAssistentInterestSelectionCardContainer).performClick();
    }

    @Test
    public void pickedKeywordsAreSavedAndTheChatIsAnswered() throws Exception {
        assertEquals(0, new Preferences(selection).getPreferences().getInt("checkpointedActivity", 5));
        assertEquals("marketing", card(0).getText().toString());
        TextView tvNext = selection.findViewById(R.id.tvAssistentInterestSelectionNext);
        tap(0);
        // The label reads Next while at least one keyword is picked and Skip when none are;
        // tapping the same card again unpicks it.
        assertEquals("Next", tvNext.getText().toString());
        tap(0);
        assertEquals("Skip", tvNext.getText().toString());
        // Card 0 was picked and unpicked, so only cards 1 and 2 end up saved.
        tap(2);
        tap(1);

        tvNext.performClick();
        StandIn.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return selection.isFinishing();
            }
        });
        assertEquals(AssistantActivity.REQUEST_KEYWORD_SELECTION_ACTIVITY, shadowOf(selection).getResultCode());
        assertEquals("[\"seo\",\"social media\"]", StandIn.savedProfile(userToken).getAsJsonArray("keywords").toString());
    }

    @Test
    public void aPickScrolledAwayAndBackIsUndoneByOneTap() throws Exception {
        TextView tvNext = selection.findViewById(R.id.tvAssistentInterestSelectionNext);
        tap(0);
        // Scrolling to the end and back rebinds the first row; the pick must survive that rebind
        // so that one tap undoes it.
        rvKeywords.scrollToPosition(19);
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        rvKeywords.scrollToPosition(0);
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        tap(0);
        assertEquals("Skip", tvNext.getText().toString());
    }

    @Test
    public void searchShowsTheMatchingKeywordsAndAnEmptyFieldKeepsThem() throws Exception {
        EditText etSearch = selection.findViewById(R.id.etSearchKeyword);
        etSearch.setText("tech");
        // Typing sends a search whose result replaces the list; "tech" matches exactly one
        // keyword.
        keywordsShown(1);
        assertEquals("technology", card(0).getText().toString());

        // An emptied field sends no search (which would show the progress bar) and keeps the results.
        etSearch.setText("");
        assertEquals(View.GONE, selection.findViewById(R.id.pbInterestSelection).getVisibility());
        assertEquals(1, rvKeywords.getAdapter().getItemCount());
    }

    @Test
    public void backIsRefused() {
        // Back only shows a hint toast and leaves the screen open.
        selection.onBackPressed();
        assertFalse(selection.isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Please click on next"));
    }
}
