package com.evdato.fragments;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.evdato.R;
import com.evdato.ServerForm;
import com.evdato.StandIn;
import com.evdato.activity.assistant.AssistantFirstBuildHomeActivity;
import com.evdato.activity.assistant.NotificationActivity;
import com.evdato.activity.assistant.ProfileActivity;
import com.evdato.activity.postSection.PostEditorActivity;
import com.evdato.model.EditorScreenRatioProvider;
import com.evdato.utils.Preferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The bottom navigation of the home screen: sections, and the checks of the new post's size dialog. */
@RunWith(RobolectricTestRunner.class)
public class BottomNavigationFragmentTest {

    private AssistantFirstBuildHomeActivity home;

    @Before
    public void setUp() throws Exception {
        StandIn.server();
        new Preferences(RuntimeEnvironment.getApplication()).getEditor()
                .putString("userToken", ServerForm.signUp(ServerForm.uniqueName("nav"), "pw")).commit();
        home = Robolectric.buildActivity(AssistantFirstBuildHomeActivity.class).setup().get();
    }

    private String nextScreen(int tab) {
        home.findViewById(tab).performClick();
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void theTabsOpenTheirSections() {
        assertEquals(NotificationActivity.class.getName(), nextScreen(R.id.ivBottomNavNotification));
        assertEquals(new PorterDuffColorFilter(Color.parseColor("#9013FE"), PorterDuff.Mode.SRC_IN),
                ((ImageView) home.findViewById(R.id.ivBottomNavNotification)).getColorFilter());
        assertEquals(new PorterDuffColorFilter(Color.parseColor("#4A4A4A"), PorterDuff.Mode.SRC_IN),
                ((ImageView) home.findViewById(R.id.ivBottomNavHome)).getColorFilter());
        assertEquals(ProfileActivity.class.getName(), nextScreen(R.id.ivBottomNavUserProfile));
        assertFalse(home.isFinishing());

        assertEquals(AssistantFirstBuildHomeActivity.class.getName(), nextScreen(R.id.ivBottomNavHome));
        assertTrue(home.isFinishing());
    }

    @Test
    public void theCustomSizeDialogChecksTheSizeBeforeOpeningTheEditor() {
        home.findViewById(R.id.ivBottomNavNewPost).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        EditText height = dialog.findViewById(R.id.etCustomPopupHeight);
        EditText width = dialog.findViewById(R.id.etCustomPopupWidth);

        height.setText("99");
        width.setText("500");
        dialog.findViewById(R.id.btPostCustomCreateNew).performClick();
        assertEquals("Sorry!! Height & Width must be more then 100", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        height.setText("tall");
        dialog.findViewById(R.id.btPostCustomCreateNew).performClick();
        assertEquals("Sorry!! Height & Width must be more then 100", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(home).getNextStartedActivity());

        ((Spinner) dialog.findViewById(R.id.spPostCustomDocumentTypeSpinner)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("297", height.getText().toString());
        assertEquals("210", width.getText().toString());
        assertFalse(height.isEnabled());
        dialog.findViewById(R.id.btPostCustomCreateNew).performClick();

        assertFalse(dialog.isShowing());
        Intent editor = shadowOf(home).getNextStartedActivity();
        assertEquals(PostEditorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("101", editor.getStringExtra("postId"));
        assertEquals(800, EditorScreenRatioProvider.getHeight());
        assertEquals(210 * 800 / 297, EditorScreenRatioProvider.getWidth());
    }
}
