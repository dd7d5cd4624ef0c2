/*
 * Drives the post composer with a design saved from the post editor: attaching a saved design from
 * the My Designs gallery and posting it, and reopening the template image in the editor and taking
 * its result back. The @Before step signs up a user, installs DeviceMediaStore, saves template 1
 * and keeps the composer intent the editor starts. Each test builds the composer from that intent.
 * The bind helper creates and binds a single RecyclerView row, so a test can click inside it
 * without a layout pass.
 */
package com.evdato.activity.postSection;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evdato.R;
import com.evdato.StandIn;
import com.evdato.holder.TaggableImageListHolder;
import com.evdato.holder.createPostHolder.MyDesignGalleryHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.evdato.activity.postSection.PostEditorActivityTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The composer with designs from the editor: attaching one of My Designs, re-editing the template image. */
@RunWith(RobolectricTestRunner.class)
public class CreatePostDesignsTest {

    /**
     * The intent the editor starts after saving; each test launches CreatePostActivity from it, so
     * the composer opens with the saved design's id and image.
     */
    private Intent composerIntent;
    /**
     * Kept from setup because the first test needs it to link Twitter and to ask the server for
     * this user's templates.
     */
    private String userToken;

    /** Saves a template as a design, as the editor does, and returns the composer the editor opens. */
    @Before
    public void saveADesign() throws Exception {
        userToken = StandIn.signedUpUser("designs");
        // The editor's save writes its image through the media store, so the provider must exist
        // before the save is clicked.
        DeviceMediaStore.install();
        PostEditorActivity editor = open("1", 0);
        editor.findViewById(R.id.tvPostEditorSave).performClick();
        // The started composer intent is read only once the editor is finishing, after the save's
        // asynchronous work has run.
        StandIn.idleUntil(editor::isFinishing);
        composerIntent = shadowOf(editor).getNextStartedActivity();
    }

    /**
     * Builds and binds one row by hand because Robolectric has not laid the list out. View type 0
     * is passed for every position, so this suits adapters with one row type. The cast to H is
     * unchecked: a wrong holder type fails with ClassCastException at the caller's assignment.
     */
    private static <H extends RecyclerView.ViewHolder> H bind(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        @SuppressWarnings("unchecked")
        H holder = (H) adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void attachOneOfMyDesigns() throws Exception {
        // Links a Twitter account so the composer offers exactly one social card to post to.
        CreatePostActivityTest.linkTwitter(userToken, "333-tokenC", "designs_account");
        final CreatePostActivity composer = Robolectric.buildActivity(CreatePostActivity.class, composerIntent).setup().get();
        final RecyclerView gallery = composer.findViewById(R.id.rvMyDesignGallery);
        // The gallery adapter is set only once the user's designs load, so counts are read after
        // it appears. One design was saved in setup, and the composer already holds the saved
        // image as its single taggable image.
        StandIn.idleUntil(() -> gallery.getAdapter() != null);
        assertEquals(1, gallery.getAdapter().getItemCount());
        assertEquals(1, composer.taggableImagesListAdapter.getItemCount());

        // The camera button opens a chooser dialog, and its My Designs entry shows the gallery
        // panel.
        composer.findViewById(R.id.ivCreatePostCamera).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.llMyDesignGallerySelection).performClick();
        assertEquals(View.VISIBLE, composer.findViewById(R.id.llMyDesignGallery).getVisibility());
        MyDesignGalleryHolder design = bind(gallery, 0);
        // Clicking the design's icon adds it as a second taggable image, which arrives
        // asynchronously.
        design.ivTemplateIcon.performClick();
        StandIn.idleUntil(() -> composer.taggableImagesListAdapter.getItemCount() == 2);

        final android.widget.LinearLayout cards = composer.findViewById(R.id.llSocialNetworksCardsContainer);
        // Waits for the linked account's card, selects it and schedules. The return-home button in
        // the final dialog marks the post as done.
        StandIn.idleUntil(() -> cards.getChildCount() == 1);
        cards.getChildAt(0).findViewById(R.id.llsocialContainerCard).performClick();
        composer.findViewById(R.id.tvSchedulePost).performClick();
        StandIn.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btReturnToHome) != null);
        // The last status on the server's Twitter carries the media sent, and the test expects
        // two, with the chosen design second.
        java.util.List<server.TwitterApi.Status> statuses = StandIn.server().twitter.statuses();
        java.util.List<String> media = statuses.get(statuses.size() - 1).media;
        assertEquals(2, media.size());
        String chosenUrl = StandIn.post("/User_api/get_my_all_template", "user_token", userToken)
                .getAsJsonArray("post").get(0).getAsJsonObject().get("thumbnail_post_url").getAsString();
        java.awt.image.BufferedImage chosen = javax.imageio.ImageIO.read(new java.net.URL(chosenUrl));
        java.awt.image.BufferedImage sent = javax.imageio.ImageIO.read(new java.net.URL(media.get(1)));
        // Only the sizes are compared, as "WIDTHxHEIGHT" strings, so a byte-level difference in
        // the sent image does not fail the test.
        assertEquals(chosen.getWidth() + "x" + chosen.getHeight(), sent.getWidth() + "x" + sent.getHeight());
    }

    @Test
    public void reEditTheTemplateImage() throws Exception {
        final CreatePostActivity composer = Robolectric.buildActivity(CreatePostActivity.class, composerIntent).setup().get();
        // The first taggable image is the saved template, and its holder is expected to show an
        // edit button.
        RecyclerView images = composer.findViewById(R.id.rvtaggableImagesHolder);
        TaggableImageListHolder first = bind(images, 0);
        assertEquals(View.VISIBLE, first.ivEditPost.getVisibility());
        first.ivEditPost.performClick();

        // Editing starts the post editor for a result, with the template id under postId and
        // postType 1, the type that reads the user's own designs.
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(composer).getNextStartedActivityForResult();
        assertEquals(PostEditorActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(composerIntent.getStringExtra("tempalteID"), started.intent.getStringExtra("postId"));
        assertEquals(1, started.intent.getIntExtra("postType", 0));
        final PostEditorActivity editor = Robolectric.buildActivity(PostEditorActivity.class, started.intent).setup().get();
        // A non-empty undo stack shows the template has loaded; its first text still matches
        // catalogue template 1.
        StandIn.idleUntil(() -> !editor.canvas.undoStack.isEmpty());
        assertEquals("Fresh from the oven", editor.canvas.textGenerators.get(0).textView.getText().toString());
        editor.findViewById(R.id.tvPostEditorSave).performClick();
        StandIn.idleUntil(editor::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        // The editor returns RESULT_OK with a "text" extra that the composer reads.
        String edited = shadowOf(editor).getResultIntent().getStringExtra("text");
        assertNotNull(edited);

        // Feeding the result back adds the edited image, so the composer holds two images, and the
        // new first row still offers editing.
        shadowOf(composer).receiveResult(started.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertEquals(2, composer.taggableImagesListAdapter.getItemCount());
        TaggableImageListHolder newFirst = bind(images, 0);
        assertEquals(View.VISIBLE, newFirst.ivEditPost.getVisibility());
    }
}
