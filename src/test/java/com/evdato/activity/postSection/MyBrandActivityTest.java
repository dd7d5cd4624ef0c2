/*
 * Exercises the My Brand screen: adding a colour set and then a colour through
 * ColourPickerActivity, adding a logo through the system chooser, and picking a heading font from
 * a loaded list. Setup signs up a user and builds a fresh activity for each test. Results of
 * started activities are delivered by hand with receiveResult, as the system would do after the
 * other screen finishes.
 */
package com.evdato.activity.postSection;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evdato.R;
import com.evdato.StandIn;
import com.evdato.activity.ColourPickerActivity;
import com.evdato.holder.assistantHolder.MyBrandFontListHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My Brand: colour palettes, logos and fonts. */
@RunWith(RobolectricTestRunner.class)
public class MyBrandActivityTest {

    /**
     * Rebuilt before each test; the tests rely on it starting with one colour set and no logos.
     */
    private MyBrandActivity brand;

    @Before
    public void openMyBrand() throws Exception {
        StandIn.signedUpUser("brand");
        brand = Robolectric.buildActivity(MyBrandActivity.class).setup().get();
    }

    @Test
    public void addAColourThroughTheColourPicker() {
        LinearLayout plates = brand.findViewById(R.id.colorPlateHolder);
        // Adding a plate appends a second child named "Set 2", which shows that the screen starts
        // with one.
        brand.findViewById(R.id.tvAddMorePlate).performClick();
        assertEquals(2, plates.getChildCount());
        ViewGroup newPlate = (ViewGroup) plates.getChildAt(1);
        assertEquals("Set 2", ((TextView) newPlate.findViewById(R.id.tvColorPlateHolderName)).getText().toString());

        newPlate.findViewById(R.id.ivAddMoreColours).performClick();
        // The picker is started for a result, and it is built from that same intent so its result
        // can be routed back to the brand screen.
        ShadowActivity.IntentForResult started = shadowOf(brand).getNextStartedActivityForResult();
        assertEquals(ColourPickerActivity.class.getName(), started.intent.getComponent().getClassName());
        ColourPickerActivity picker = Robolectric.buildActivity(ColourPickerActivity.class, started.intent).setup().get();
        ((SeekBar) picker.findViewById(R.id.sbColourPickerRed)).setProgress(200);
        ((SeekBar) picker.findViewById(R.id.sbColourPickerBlue)).setProgress(50);
        // Done ends the picker. Red 200, blue 50 and the untouched green bar give Color.rgb(200,
        // 0, 50), which is what the new swatch's ColorDrawable must hold.
        picker.findViewById(R.id.tvColourPickerDone).performClick();
        shadowOf(brand).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        // The swatch goes into the new plate's own container, not into the first plate.
        LinearLayout swatches = newPlate.findViewById(R.id.llColorBoxContainer);
        assertEquals(1, swatches.getChildCount());
        assertEquals(Color.rgb(200, 0, 50), ((ColorDrawable) swatches.getChildAt(0).getBackground()).getColor());
    }

    @Test
    public void addALogoFromTheGallery() {
        // The logo button opens a chooser. A content URI for image 7 is returned directly, with no
        // provider row behind it, and one logo view is expected.
        brand.findViewById(R.id.tvAddMoreLogo).performClick();
        ShadowActivity.IntentForResult started = shadowOf(brand).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, started.intent.getAction());
        shadowOf(brand).receiveResult(started.intent, android.app.Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        assertEquals(1, ((LinearLayout) brand.findViewById(R.id.llLogoContainer)).getChildCount());
    }

    @Test
    public void chooseABrandFont() throws Exception {
        // Adding a font set shows the heading preview. Tapping the preview opens a dialog whose
        // font list gets its adapter only after the fonts load.
        brand.findViewById(R.id.tvAddMoreFontSet).performClick();
        final TextView heading = brand.findViewById(R.id.tvHeadingFontPreview);
        android.graphics.Typeface before = heading.getTypeface();
        heading.performClick();
        final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        final RecyclerView fonts = dialog.findViewById(R.id.rvFontListContainer);
        StandIn.idleUntil(() -> fonts.getAdapter() != null);
        // Two fonts are listed, and the first row's thumbnail picks DejaVuSerif, which also closes
        // the dialog.
        assertEquals(2, fonts.getAdapter().getItemCount());

        RecyclerView.Adapter adapter = fonts.getAdapter();
        MyBrandFontListHolder row = (MyBrandFontListHolder) adapter.createViewHolder(fonts, 0);
        adapter.bindViewHolder(row, 0);
        row.ivFontThumbnailContainer.performClick();
        StandIn.idleUntil(() -> !dialog.isShowing());
        assertEquals("DejaVuSerif", heading.getText().toString());
        // The typeface object must change, and the font file must have been written with some
        // content under "Evdato Fonts" in external storage.
        assertNotSame(before, heading.getTypeface());
        assertTrue(new java.io.File(android.os.Environment.getExternalStorageDirectory(), "Evdato Fonts/DejaVuSerif.ttf").length() > 0);
    }
}
