/*
 * Tests the post editor's background search, gallery backgrounds with filters, font choice and
 * saving to My Designs, reusing open, tap and clickCard from PostEditorActivityTest. Setup signs
 * up a user and grants storage read and write permissions. clickItem binds one RecyclerView row by
 * hand and clicks the view its holder type offers. background reads the bitmap currently shown
 * behind the canvas.
 */
package com.evdato.activity.postSection;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.evdato.R;
import com.evdato.StandIn;
import com.evdato.holder.GalleryImagesHolder;
import com.evdato.holder.assistantHolder.MyBrandFontListHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;

import static com.evdato.activity.postSection.PostEditorActivityTest.clickCard;
import static com.evdato.activity.postSection.PostEditorActivityTest.open;
import static com.evdato.activity.postSection.PostEditorActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Backgrounds, filters, fonts and saving to My Designs in the post editor. */
@RunWith(RobolectricTestRunner.class)
public class PostEditorBackgroundFontSaveTest {

    @Before
    public void signUp() throws Exception {
        StandIn.signedUpUser("editor");
        // Granted up front so that gallery reads and the save go through without a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Passes the position's own view type to the adapter. Any holder that is not a
     * GalleryImagesHolder is cast to MyBrandFontListHolder, so only the gallery and font lists fit
     * this helper.
     */
    private static void clickItem(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        View clickable = holder instanceof GalleryImagesHolder ? ((GalleryImagesHolder) holder).galleryImageCard
                : ((MyBrandFontListHolder) holder).ivFontThumbnailContainer;
        clickable.performClick();
    }

    private static Bitmap background(PostEditorActivity editor) {
        // Assumes a bitmap background is set; any other drawable fails the cast.
        return ((BitmapDrawable) editor.ivMainContainerBackground.getDrawable()).getBitmap();
    }

    @Test
    public void searchAndPickABackground() throws Exception {
        final PostEditorActivity editor = open("1", 0);
        // Tapping the background shows its bar with the search field. The search action starts the
        // lookup, and the thumbnails adapter appears once results load, with one result for
        // "forest".
        tap(editor.mainContainer);
        EditText search = editor.findViewById(R.id.etBackgroundSearch);
        search.setText("forest");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        final RecyclerView thumbnails = editor.findViewById(R.id.rvBackgroundThumbnails);
        StandIn.idleUntil(() -> thumbnails.getAdapter() != null);
        assertEquals(1, thumbnails.getAdapter().getItemCount());

        // Picking the result loads it asynchronously; afterwards the editor flags a background
        // image and offers card 11.
        clickItem(thumbnails, 0);
        StandIn.idleUntil(() -> editor.ivMainContainerBackground.getDrawable() != null);
        assertTrue(editor.editBarCardElements.isBackGroudImageAvailable);
        assertTrue(PostEditorActivityTest.cardTypes(editor).contains(11));
    }

    @Test
    public void galleryBackgroundThenFilterAndBackToTheOriginal() throws Exception {
        // A 40x40 bitmap in one colour, stored as a PNG in the media store before the editor
        // opens, so the gallery lists exactly this image.
        Bitmap photo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(200, 120, 40));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        DeviceMediaStore.install().add(png.toByteArray());

        PostEditorActivity editor = open("1", 0);
        tap(editor.mainContainer);
        // Card 6 shows the device gallery.
        clickCard(editor, 6);
        assertEquals(View.VISIBLE, editor.llGallery.getVisibility());
        RecyclerView gallery = editor.findViewById(R.id.rvGalleryImages);
        assertEquals(1, gallery.getAdapter().getItemCount());
        clickItem(gallery, 0);
        Bitmap original = background(editor);
        // The bitmap shown is the very object the editor keeps as its original, and pixel (5, 5)
        // has the colour drawn.
        assertSame(editor.getOriginalBackgroungImage(), original);
        assertEquals(Color.rgb(200, 120, 40), original.getPixel(5, 5));

        clickCard(editor, 11);
        assertEquals(View.VISIBLE, editor.llFilterBar.getVisibility());
        android.widget.LinearLayout filterCards = editor.findViewById(R.id.llFilterCardHolder);
        assertTrue(filterCards.getChildCount() > 1);
        // The second filter card shows a new bitmap with a changed pixel, and the first card
        // brings back the original object itself.
        filterCards.getChildAt(1).performClick();
        assertNotSame(original, background(editor));
        assertTrue(background(editor).getPixel(5, 5) != original.getPixel(5, 5));
        filterCards.getChildAt(0).performClick();
        assertSame(original, background(editor));
    }

    @Test
    public void pickAFontForTheSelectedText() throws Exception {
        final PostEditorActivity editor = open("1", 0);
        tap(editor.canvas.textGenerators.get(0).textContainer);
        // Card 9, with the text selected, opens the font dialog, which lists two fonts once they
        // load.
        clickCard(editor, 9);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        final RecyclerView fonts = dialog.findViewById(R.id.rvFontListContainer);
        StandIn.idleUntil(() -> fonts.getAdapter() != null);
        assertEquals(2, fonts.getAdapter().getItemCount());

        // Choosing the second font closes the dialog and stores DejaVuSansMono as the text's font.
        clickItem(fonts, 1);
        StandIn.idleUntil(() -> !dialog.isShowing());
        assertEquals("DejaVuSansMono", editor.canvas.textGenerators.get(0).textViewParams.getFont());
        assertNotNull(editor.canvas.textGenerators.get(0).textView.getTypeface());
    }

    @Test
    public void saveToMyDesignsAndOpenItAgain() throws Exception {
        DeviceMediaStore.install();
        final PostEditorActivity editor = open("1", 0);
        // Saving finishes the editor and starts the composer. The intent carries activityType
        // "postEditorActivity", the new template id under "tempalteID", and the image's
        // media-store URI.
        editor.findViewById(R.id.tvPostEditorSave).performClick();
        StandIn.idleUntil(editor::isFinishing);
        Intent composer = shadowOf(editor).getNextStartedActivity();
        assertEquals(CreatePostActivity.class.getName(), composer.getComponent().getClassName());
        assertEquals("postEditorActivity", composer.getStringExtra("activityType"));
        String templateId = composer.getStringExtra("tempalteID");
        assertNotNull(templateId);
        assertTrue(composer.getStringExtra("imageUri").startsWith("content://media/"));

        ShadowToast.reset(); // the save's toast would end open()'s wait before the template arrives
        // Post type 1 reads the user's own designs, so the saved template reopens with its text
        // and its one image.
        PostEditorActivity reopened = open(templateId, 1);
        assertEquals("Fresh from the oven", reopened.canvas.textGenerators.get(0).textView.getText().toString());
        assertEquals(1, reopened.canvas.imageGenerators.size());
    }
}
