/*
 * Drives the location-tagging screen under Robolectric, with each test building its own activity
 * through setup(). The refresh icon launches the place picker for a result, and the test feeds
 * results back through the activity shadow and then reads the activity's log. A second test covers
 * the search field's editor action and the close control.
 */
package com.evdato.activity.postSection;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.evdato.R;
import com.google.android.gms.location.places.ui.PlacePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tagging a location: the place picker's result and the screen's own controls. */
@RunWith(RobolectricTestRunner.class)
public class PostLocationTagActivityTest {

    @Test
    public void pickedPlaceComesBackFromThePicker() {
        PostLocationTagActivity activity = Robolectric.buildActivity(PostLocationTagActivity.class).setup().get();
        // Ten rows are already bound in the searched-locations list at startup, before any search
        // or pick.
        assertEquals(10, ((RecyclerView) activity.findViewById(R.id.rvSearchedLocationListContainer)).getAdapter().getItemCount());
        activity.findViewById(R.id.ivRefresh).performClick();
        // This first request is answered with RESULT_CANCELED and no data, so the second click
        // shows that a cancelled pick does not stop the screen from asking again.
        ShadowActivity.IntentForResult cancelled = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(cancelled.intent, Activity.RESULT_CANCELED, null);
        activity.findViewById(R.id.ivRefresh).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(PlacePicker.ACTION_PICK_PLACE, request.intent.getAction());
        // The picker is started for a result with request code 100, and receiveResult below
        // matches the reply to this request through its intent; the place name travels as the
        // EXTRA_PLACE_NAME extra.
        assertEquals(100, request.requestCode);

        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().putExtra(PlacePicker.EXTRA_PLACE_NAME, "Harbour Cafe"));
        boolean logged = false;
        // Every entry under the activity's tag is scanned and OR-ed together, so the test passes
        // if any one of them is exactly the expected message, whatever else was logged.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PostLocationTagActivity")) {
            logged |= item.msg.equals("onActivityResult places: Harbour Cafe");
        }
        assertTrue(logged);
    }

    @Test
    public void searchKeyIsConsumedAndCloseFinishes() {
        PostLocationTagActivity activity = Robolectric.buildActivity(PostLocationTagActivity.class).setup().get();
        EditText search = activity.findViewById(R.id.etSearchLocation);
        android.widget.TextView.OnEditorActionListener listener = shadowOf(search).getOnEditorActionListener();
        // IME_ACTION_SEARCH is reported as handled (true) while IME_ACTION_DONE is passed on
        // (false), and a null KeyEvent is given for both.
        assertTrue(listener.onEditorAction(search, EditorInfo.IME_ACTION_SEARCH, null));
        assertFalse(listener.onEditorAction(search, EditorInfo.IME_ACTION_DONE, null));
        // This is checked before the click, so finishing is shown to come from the close control
        // and not from the editor actions above.
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.tvCloseActivity).performClick();
        assertTrue(activity.isFinishing());
    }
}
