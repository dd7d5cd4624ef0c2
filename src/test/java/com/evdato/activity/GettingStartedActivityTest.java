/*
 * Drives the getting-started form under Robolectric. Toggling the business checkbox shows and then
 * hides the company fields, and the interest row and the proceed button each start a screen, read
 * back from the shadow activity's record of started intents.
 */
package com.evdato.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.evdato.R;
import com.evdato.activity.assistant.AssistantInterestSelectionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The getting-started form. */
@RunWith(RobolectricTestRunner.class)
public class GettingStartedActivityTest {

    @Test
    public void businessCheckRevealsTheCompanyFieldsAndTheFormGoesOn() {
        GettingStartedActivity form = Robolectric.buildActivity(GettingStartedActivity.class).setup().get();
        CheckBox cbBusiness = form.findViewById(R.id.cbBusinessCheck);
        View etCompanyName = form.findViewById(R.id.etCompanyName);

        cbBusiness.setChecked(true);
        // The main looper is idled after each toggle, so work posted by the change runs before
        // visibility is read.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, etCompanyName.getVisibility());
        assertEquals(View.VISIBLE, form.findViewById(R.id.rlCompanySubCategorySpinner).getVisibility());
        cbBusiness.setChecked(false);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // Unchecking sets the field to INVISIBLE, not GONE, so it keeps its space in the layout.
        assertEquals(View.INVISIBLE, etCompanyName.getVisibility());

        form.findViewById(R.id.llSelectInterest).performClick();
        // getNextStartedActivity takes the oldest unread intent, so each started screen is read
        // once and in order.
        Intent interests = shadowOf(form).getNextStartedActivity();
        assertEquals(AssistantInterestSelectionActivity.class.getName(), interests.getComponent().getClassName());
        assertEquals("interests", interests.getStringExtra("type"));
        form.findViewById(R.id.btProceed).performClick();
        assertEquals(HomeScreenActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }
}
