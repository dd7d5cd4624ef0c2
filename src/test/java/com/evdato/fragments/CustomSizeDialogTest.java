/*
 * Checks the size dialog that the bottom navigation's new-post button opens on MyBrandActivity.
 * Setup signs up a user, builds the host, clicks the button and keeps the latest AlertDialog. Each
 * test then fills the height and width fields, clicks create and reads the next started activity
 * from the host's shadow, so a refused size shows up as null.
 */
package com.evdato.fragments;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import com.evdato.R;
import com.evdato.StandIn;
import com.evdato.activity.postSection.MyBrandActivity;
import com.evdato.activity.postSection.PostEditorActivity;
import com.evdato.model.EditorScreenRatioProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The bottom navigation's new-post size dialog and the blank canvas it opens. */
@RunWith(RobolectricTestRunner.class)
public class CustomSizeDialogTest {

    private MyBrandActivity host;
    private AlertDialog dialog;

    @Before
    public void openTheDialog() throws Exception {
        StandIn.signedUpUser("sizer");
        host = Robolectric.buildActivity(MyBrandActivity.class).setup().get();
        host.findViewById(R.id.ivBottomNavNewPost).performClick();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Height is set before width, as the arguments are ordered; null comes back when the dialog
     * refused and started nothing.
     */
    private Intent create(String height, String width) {
        ((EditText) dialog.findViewById(R.id.etCustomPopupHeight)).setText(height);
        ((EditText) dialog.findViewById(R.id.etCustomPopupWidth)).setText(width);
        dialog.findViewById(R.id.btPostCustomCreateNew).performClick();
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void customSizeOpensABlankCanvasOfThatShape() {
        Intent intent = create("500", "1000");
        assertEquals(PostEditorActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("101", intent.getStringExtra("postId"));
        assertFalse(intent.hasExtra("postType"));
        // The 1000 x 500 request keeps its 2:1 ratio, with the longer side stored as 800: width
        // 800, height 400.
        assertEquals(800, EditorScreenRatioProvider.getWidth());
        assertEquals(400, EditorScreenRatioProvider.getHeight());

        PostEditorActivity editor = Robolectric.buildActivity(PostEditorActivity.class, intent).setup().get();
        ViewGroup.LayoutParams canvas = editor.mainContainer.getLayoutParams();
        // Layout sizes are whole pixels, so the 2:1 ratio is checked within 0.02 rather than
        // exactly.
        assertEquals(2.0, (double) canvas.width / canvas.height, 0.02);
        // A blank canvas starts with one snapshot, its first state, and no text or image elements.
        assertEquals(1, editor.canvas.undoStack.size());
        assertEquals(0, editor.canvas.textGenerators.size() + editor.canvas.imageGenerators.size());
    }

    @Test
    public void bothSidesMustBeAtLeast100() {
        // 99 is refused with a toast and an empty width is refused too, with the dialog left open;
        // 100 on both sides is accepted and closes it.
        assertNull(create("99", "500"));
        assertEquals("Sorry!! Height & Width must be more then 100", ShadowToast.getTextOfLatestToast());
        assertNull(create("500", ""));
        assertTrue(dialog.isShowing());
        assertEquals(PostEditorActivity.class.getName(), create("100", "100").getComponent().getClassName());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void presetsFillAndLockTheFields() {
        Spinner presets = dialog.findViewById(R.id.spPostCustomDocumentTypeSpinner);
        EditText height = dialog.findViewById(R.id.etCustomPopupHeight);
        EditText width = dialog.findViewById(R.id.etCustomPopupWidth);
        // Calls the spinner's listener directly with a null view, as if item 3 were picked; that
        // preset writes 1100 x 440 and locks both fields.
        presets.getOnItemSelectedListener().onItemSelected(presets, null, 3, 3);
        assertEquals("1100", height.getText().toString());
        assertEquals("440", width.getText().toString());
        assertFalse(height.isEnabled() || width.isEnabled());
        presets.getOnItemSelectedListener().onItemSelected(presets, null, 0, 0);
        assertTrue(height.isEnabled() && width.isEnabled());

        // Item 0 unlocked the fields but kept 1100 x 440, so this creates that shape: height, the
        // longer side, becomes 800 and width 800 / 2.5 = 320.
        dialog.findViewById(R.id.btPostCustomCreateNew).performClick();
        assertEquals(800, EditorScreenRatioProvider.getHeight());
        assertEquals(320, EditorScreenRatioProvider.getWidth());
    }
}
