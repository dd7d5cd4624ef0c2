/*
 * Checks the website screens: the publisher's saved and published tabs, the type and template
 * pickers that open the editor at a card's position, the editor's mock-ups built per position, and
 * the text editor's result. Two helpers walk a view tree to find TextViews and their text, because
 * the cards and mock-ups are built at run time without fixed ids. The tests chain through intents:
 * each asserts the extras one screen sends, and later tests build the next screen with those
 * extras by hand.
 */
package com.evdato.activity.websiteSection;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evdato.R;
import com.evdato.activity.EditTextActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Website publisher, type and template choice, the editor's mock-ups and the text edit. */
@RunWith(RobolectricTestRunner.class)
public class WebsiteSectionScreensTest {

    /**
     * Collects TextViews depth first, parent before children, so index 0 is the topmost text in
     * the tree; subclasses such as Button and EditText count too.
     */
    static List<TextView> textViews(View view) {
        List<TextView> found = new ArrayList<>();
        if (view instanceof TextView) {
            found.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(textViews(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    /**
     * Exact, case-sensitive match against the whole text of any TextView below the view.
     */
    static boolean shows(View view, String text) {
        for (TextView t : textViews(view)) {
            if (t.getText().toString().equals(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void publisherTabsAndCreateNewWebsite() {
        WebsitePublisherActivity activity = Robolectric.buildActivity(WebsitePublisherActivity.class).setup().get();
        RecyclerView cards = activity.findViewById(R.id.rvWebsitePublisherCardHolder);
        assertTrue(shows(cards.getChildAt(0), "Saved website"));
        activity.findViewById(R.id.llWebsitePublished).performClick();
        // The tab switch updates the list through work posted to the main looper, so it is run
        // before the first card is checked again.
        ShadowLooper.idleMainLooper();
        assertTrue(shows(cards.getChildAt(0), "Published website"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvWebsitePublishedUnderline).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tvWebsiteSavedUnderline).getVisibility());

        activity.findViewById(R.id.ivCreateNewWebsite).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebsiteTypeSelectionActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("websiteType", started.getStringExtra("type"));
    }

    @Test
    public void websiteTypeCardsOpenTheEditorAtTheirPosition() {
        WebsiteTypeSelectionActivity activity = Robolectric.buildActivity(WebsiteTypeSelectionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebsiteTypeSelectionActivity.class).putExtra("type", "websiteType"))
                .setup().get();
        RecyclerView cards = activity.findViewById(R.id.rvWebsiteTypeSelection);
        assertEquals(3, cards.getAdapter().getItemCount());
        for (int position = 0; position < 3; position++) {
            // Only bound rows have a view holder; scrolling and then idling lays out the card at
            // this position, otherwise the lookup below returns null.
            cards.scrollToPosition(position);
            ShadowLooper.idleMainLooper();
            RecyclerView.ViewHolder card = cards.findViewHolderForAdapterPosition(position);
            card.itemView.findViewById(R.id.btViewThemes).performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebsiteEditorActivity.class.getName(), started.getComponent().getClassName());
            // Each card must pass its own adapter index; -1 is the fallback when the extra is
            // missing, so a card without it fails here.
            assertEquals(position, started.getIntExtra("position", -1));
        }
    }

    @Test
    public void websiteTemplateCardsOpenTheEditorAtTheirPosition() {
        WebsiteTemplateSelectionActivity activity = Robolectric.buildActivity(WebsiteTemplateSelectionActivity.class).setup().get();
        RecyclerView cards = activity.findViewById(R.id.rvWebsiteTemplateSelection);
        assertEquals(3, cards.getAdapter().getItemCount());
        for (int position = 0; position < 3; position++) {
            cards.scrollToPosition(position);
            ShadowLooper.idleMainLooper();
            cards.findViewHolderForAdapterPosition(position).itemView
                    .findViewById(R.id.ivWebsiteTemplateSelectionCard).performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebsiteEditorActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(position, started.getIntExtra("position", -1));
        }
    }

    @Test
    public void editorBuildsEachMockUpWithItsFonts() {
        List<String> firstTexts = new ArrayList<>();
        for (int position = 0; position < 3; position++) {
            WebsiteEditorActivity activity = Robolectric.buildActivity(WebsiteEditorActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), WebsiteEditorActivity.class).putExtra("position", position))
                    .setup().get();
            FrameLayout page = activity.findViewById(R.id.flWebsiteEditorMainContainer);
            List<TextView> texts = textViews(page);
            // A mock-up needs more than three texts; the first one must use a loaded font, not the
            // default typeface.
            assertTrue(texts.size() > 3);
            assertNotEquals(android.graphics.Typeface.DEFAULT, texts.get(0).getTypeface());
            // First texts are kept per position so the last checks can tell the three mock-ups
            // apart; position 0 is compared with 1 and 1 with 2, but 0 is not compared with 2.
            firstTexts.add(texts.get(0).getText().toString());

            TextView editable = null;
            // Picks the first TextView in tree order that has a click listener; if none has one,
            // editable stays null and the click throws.
            for (TextView text : texts) {
                editable = editable == null && text.hasOnClickListeners() ? text : editable;
            }
            editable.performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(EditTextActivity.class.getName(), started.getComponent().getClassName());
            assertEquals("website", started.getStringExtra("type"));
        }
        assertNotEquals(firstTexts.get(0), firstTexts.get(1));
        assertNotEquals(firstTexts.get(1), firstTexts.get(2));
    }

    @Test
    public void editTextReturnsTheTextWithItsMode() {
        EditTextActivity editing = Robolectric.buildActivity(EditTextActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditTextActivity.class)
                        .putExtra("type", "editing").putExtra("text", "Old headline")).setup().get();
        TextView field = editing.findViewById(R.id.etEditableText);
        assertEquals("Old headline", field.getText().toString());
        field.setText("New headline");
        editing.findViewById(R.id.tvEditTextDone).performClick();
        assertTrue(editing.isFinishing());
        // Mode "editing" starts with the passed text and returns result code 312 with the changed
        // text.
        assertEquals(312, shadowOf(editing).getResultCode());
        assertEquals("New headline", shadowOf(editing).getResultIntent().getStringExtra("text"));

        EditTextActivity adding = Robolectric.buildActivity(EditTextActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditTextActivity.class)
                        .putExtra("type", "website").putExtra("text", "ignored")).setup().get();
        field = adding.findViewById(R.id.etEditableText);
        // Mode "website" drops the passed text, starts empty and returns result code 311 instead.
        assertEquals("", field.getText().toString());
        field.setText("Fresh text");
        adding.findViewById(R.id.tvEditTextDone).performClick();
        assertEquals(311, shadowOf(adding).getResultCode());
        assertEquals("Fresh text", shadowOf(adding).getResultIntent().getStringExtra("text"));
    }
}
