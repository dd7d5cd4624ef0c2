/*
 * Exercises the template home screen against the StandIn server. Each test opens the activity and
 * waits in templates() for a fresh adapter on the grid, then lays the grid out so view holders
 * exist before tapping thumbnails, spinner sources or category chips. The source spinner switches
 * between the full catalogue at position 0, the user's own saved designs at 1 and purchases at 2.
 * Categories are picked on the search screen, returned to the home as an activity result and
 * stored in preferences, which filters the grid. A free template or a design opens the post editor
 * with its id and source, while a paid one shows the payment card.
 */
package com.evdato.activity.assistant;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.evdato.R;
import com.evdato.StandIn;
import com.evdato.activity.postSection.PostEditorActivity;
import com.evdato.utils.Preferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The template home: templates by source, categories, opening a template and buying one (unpaid here). */
@RunWith(RobolectricTestRunner.class)
public class AssistantFirstBuildHomeActivityTest {

    /**
     * The number of templates the catalogue source lists with no category filter, counting free
     * and paid ones.
     */
    private static final int CATALOGUE_SIZE = 6;
    private Preferences preferences;
    private String userToken;

    /**
     * Each test gets a running server and a freshly signed-up user, whose token saveDesign uses.
     */
    @Before
    public void setUp() throws Exception {
        StandIn.server();
        preferences = new Preferences(RuntimeEnvironment.getApplication());
        userToken = StandIn.signedUpUser("home");
    }

    private static AssistantFirstBuildHomeActivity open() {
        return Robolectric.buildActivity(AssistantFirstBuildHomeActivity.class).setup().get();
    }

    /** Waits for a new template list from the server and lays the grid out. */
    private static RecyclerView templates(AssistantFirstBuildHomeActivity home, RecyclerView.Adapter<?> old) throws Exception {
        RecyclerView grid = home.findViewById(R.id.rvTemplatesView);
        // Passing the previous adapter makes the wait end only once a new list has replaced it;
        // null accepts the first list that arrives.
        StandIn.idleUntil(() -> grid.getAdapter() != null && grid.getAdapter() != old);
        // Here the spinner may report one selection twice: let a second request come back too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The progress bar going away marks the last request as handled.
        View progress = home.findViewById(R.id.pbFirstBuildHome);
        StandIn.idleUntil(() -> progress.getVisibility() == View.GONE);
        // Measuring and laying out the grid by hand binds view holders, which
        // findViewHolderForAdapterPosition needs; a 4000 pixel height leaves room for the rows the
        // tests read.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 4000);
        return grid;
    }

    private static View thumbnail(RecyclerView grid, int position) {
        // This throws a NullPointerException if the position has no bound holder, for example when
        // it lies outside the laid-out area.
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String label(RecyclerView grid, int position) {
        return ((TextView) thumbnail(grid, position).findViewById(R.id.tvTemplateType)).getText().toString();
    }

    private static RecyclerView source(AssistantFirstBuildHomeActivity home, int position) throws Exception {
        // The current adapter is read before the selection so that templates() can tell the
        // reloaded list apart from it.
        RecyclerView.Adapter<?> old = ((RecyclerView) home.findViewById(R.id.rvTemplatesView)).getAdapter();
        ((Spinner) home.findViewById(R.id.spTemplatesTypes)).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        return templates(home, old);
    }

    private String saveDesign(String token) throws Exception {
        // Saves an empty design for the given token through the server and returns the template id
        // the server assigns; the image URL is only stored data.
        return StandIn.post("/User_api/save_my_template", "post_data", "{\"Posts\":[]}", "user_token", token,
                "post_image", "http://images.example/design.png").get("template_id").getAsString();
    }

    @Test
    public void templatesAreBrowsedBySource() throws Exception {
        // The design saved before the home opens is what the My Designs source lists later.
        String design = saveDesign(userToken);
        AssistantFirstBuildHomeActivity home = open();
        RecyclerView grid = templates(home, null);
        assertEquals(CATALOGUE_SIZE, grid.getAdapter().getItemCount());
        // Catalogue position 0 is a free template and position 1 a paid one; the payment test
        // relies on the same order.
        assertEquals("Free", label(grid, 0));
        assertEquals("Paid", label(grid, 1));

        // Source 1 lists only this user's saved design.
        grid = source(home, 1);
        assertEquals(1, grid.getAdapter().getItemCount());
        thumbnail(grid, 0).findViewById(R.id.ivTemplateIcon).performClick();
        Intent editor = shadowOf(home).getNextStartedActivity();
        assertEquals(PostEditorActivity.class.getName(), editor.getComponent().getClassName());
        // The editor receives the saved design's id and the My Designs source type, not the
        // catalogue type.
        assertEquals(design, editor.getStringExtra("postId"));
        assertEquals(AssistantFirstBuildHomeActivity.MY_DESIGNS_TEMPLATES, editor.getIntExtra("postType", -1));

        grid = source(home, 2);
        assertEquals(0, grid.getAdapter().getItemCount());
        // Purchases are empty for a new user, so the empty view with its purchase message shows
        // instead.
        assertEquals(View.VISIBLE, home.findViewById(R.id.llMyDesignNoPostView).getVisibility());
        assertEquals("We don't find any template in\nyour purchases.",
                ((TextView) home.findViewById(R.id.tvNoTemplateLayoutText)).getText().toString());

        // The empty view's link goes back to the catalogue.
        RecyclerView.Adapter<?> empty = grid.getAdapter();
        // The empty adapter was kept so that the wait below ends on the catalogue's new list.
        home.findViewById(R.id.tvCreateFirstPost).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CATALOGUE_SIZE, templates(home, empty).getAdapter().getItemCount());
    }

    @Test
    public void myDesignsOfOneUserAreNotListedForAnother() throws Exception {
        // Signing up another user makes that user current, so a second sign-up is needed to open
        // the home as someone other than the design's owner.
        saveDesign(StandIn.signedUpUser("other"));
        StandIn.signedUpUser("home");
        AssistantFirstBuildHomeActivity home = open();
        templates(home, null);

        // The other user's design must not appear under My Designs.
        assertEquals(0, source(home, 1).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, home.findViewById(R.id.llMyDesignNoPostView).getVisibility());
    }

    @Test
    public void aFreeTemplateOpensInTheEditor() throws Exception {
        AssistantFirstBuildHomeActivity home = open();
        RecyclerView grid = templates(home, null);
        thumbnail(grid, 0).findViewById(R.id.ivTemplateIcon).performClick();

        Intent editor = shadowOf(home).getNextStartedActivity();
        assertEquals(PostEditorActivity.class.getName(), editor.getComponent().getClassName());
        // The first catalogue entry has id 1, and as a free template it opens straight in the
        // editor with the catalogue source type.
        assertEquals("1", editor.getStringExtra("postId"));
        assertEquals(AssistantFirstBuildHomeActivity.ALL_TEMPLATES, editor.getIntExtra("postType", -1));
    }

    @Test
    public void categoriesAreChosenAndRemoved() throws Exception {
        AssistantFirstBuildHomeActivity home = open();
        RecyclerView grid = templates(home, null);
        // Both the category container and the search field start the search screen for a result;
        // only the second request is kept, so its intent can be fed to the search activity below.
        home.findViewById(R.id.llSearchCategoryContainer).performClick();
        assertEquals(AssistantSearchCategoriesActivity.class.getName(),
                shadowOf(home).getNextStartedActivityForResult().intent.getComponent().getClassName());
        home.findViewById(R.id.etSearchCategories).performClick();
        ShadowActivity.IntentForResult search = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(AssistantSearchCategoriesActivity.class.getName(), search.intent.getComponent().getClassName());

        AssistantSearchCategoriesActivity categories = Robolectric.buildActivity(AssistantSearchCategoriesActivity.class,
                search.intent).setup().get();
        LinearLayout rows = categories.findViewById(R.id.llcategoriesContainer);
        // The six category rows come from the server.
        StandIn.idleUntil(() -> rows.getChildCount() == 6);
        rows.getChildAt(0).findViewById(R.id.tvCategoryName).performClick();   // Restaurant & Food: templates 1, 2
        rows.getChildAt(2).findViewById(R.id.tvCategoryName).performClick();   // Education: template 4
        categories.findViewById(R.id.tvSearchCategoryDone).performClick();
        assertTrue(categories.isFinishing());
        // The search screen returns the request code it was started with as its result code.
        assertEquals(search.requestCode, shadowOf(categories).getResultCode());

        // receiveResult hands the search screen's result back to the home, which adds one chip per
        // picked category.
        shadowOf(home).receiveResult(search.intent, shadowOf(categories).getResultCode(), shadowOf(categories).getResultIntent());
        LinearLayout chips = home.findViewById(R.id.llCategoriesSelectionView);
        assertEquals(2, chips.getChildCount());
        grid = templates(home, grid.getAdapter());
        // The two picked categories together cover three templates, as the row comments above
        // show.
        assertEquals(3, grid.getAdapter().getItemCount());
        // Tapping a chip's body reopens the search instead of removing the chip.
        chips.getChildAt(1).performClick();
        assertEquals(AssistantSearchCategoriesActivity.class.getName(),
                shadowOf(home).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // Removing the first chip drops Restaurant & Food from preferences and reloads the grid
        // with only Education's single template.
        chips.getChildAt(0).findViewById(R.id.ivRemoveCategoryView).performClick();
        assertEquals(1, chips.getChildCount());
        assertEquals("Education", ((TextView) chips.getChildAt(0).findViewById(R.id.tvCategoryName)).getText().toString());
        assertFalse(preferences.getPreferences().getString("selectedTemplateCategories", "").contains("Restaurant"));
        grid = templates(home, grid.getAdapter());
        assertEquals(1, grid.getAdapter().getItemCount());

        // Reopened, the search screen ticks the saved category.
        AssistantSearchCategoriesActivity again = Robolectric.buildActivity(AssistantSearchCategoriesActivity.class).setup().get();
        LinearLayout againRows = again.findViewById(R.id.llcategoriesContainer);
        StandIn.idleUntil(() -> againRows.getChildCount() == 6);
        // Row 2 is Education, still saved; row 0 was removed and shows unticked.
        assertTrue(((android.widget.CheckBox) againRows.getChildAt(2).findViewById(R.id.cbCategory)).isChecked());
        assertFalse(((android.widget.CheckBox) againRows.getChildAt(0).findViewById(R.id.cbCategory)).isChecked());

        // Done before the list has come (its reply not yet handled) keeps the saved choice.
        Robolectric.buildActivity(AssistantSearchCategoriesActivity.class).create().start().resume().get()
                .findViewById(R.id.tvSearchCategoryDone).performClick();
        // The category saved earlier still holds, so a Done pressed before the list arrived did
        // not overwrite it with an empty choice.
        assertTrue(preferences.getPreferences().getString("selectedTemplateCategories", "").contains("Education"));
    }

    @Test
    public void aPaidTemplateIsNotBoughtWhenUnpaid() throws Exception {
        AssistantFirstBuildHomeActivity home = open();
        RecyclerView grid = templates(home, null);
        // The payment card is the only sign that a paid template was tapped; no activity is
        // started.
        View card = home.findViewById(R.id.llPaymentCard);
        thumbnail(grid, 1).findViewById(R.id.ivTemplateIcon).performClick();
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals(null, shadowOf(home).getNextStartedActivity());

        // Back first closes the payment card instead of leaving the screen, and 400 ms of idling
        // lets the hiding finish.
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(View.GONE, card.getVisibility());
        assertFalse(home.isFinishing());

        thumbnail(grid, 1).findViewById(R.id.ivTemplateIcon).performClick();
        // Pay is pressed only once the payable amount text has more than one character, that is,
        // once it has been filled in.
        StandIn.idleUntil(() -> ((TextView) home.findViewById(R.id.tvTemplatePayableAmount)).getText().length() > 1);
        home.findViewById(R.id.btPayButton).performClick();
        // With no payment made, the purchase ends in an error toast and the loading dialog is not
        // left showing.
        StandIn.idleUntil(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("Error in payment, Be patient it'll resolved soon!", ShadowToast.getTextOfLatestToast());
        Dialog loading = ShadowDialog.getLatestDialog();
        assertFalse(loading != null && loading.isShowing());

        // The failed payment leaves purchases empty.
        assertEquals(0, source(home, 2).getAdapter().getItemCount());
    }
}
