/*
 * Tests the post editor against the StandIn server: loading a template for each post type, editing
 * text through EditTextActivity, the editing bar's cards, and moving, resizing and rotating items,
 * with undo and redo. Its static helpers are shared with the other editor tests. open builds the
 * editor for a post id and type, and waits until a snapshot exists or a toast reports a failed
 * load. drag, tap, doubleTap and turnQuarter synthesize touch sequences, while cardTypes and
 * clickCard read and press the editing bar's cards. Each edit that changes the canvas is expected
 * to push one snapshot onto canvas.undoStack.
 */
package com.evdato.activity.postSection;

import android.content.Intent;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.evdato.StandIn;
import com.evdato.activity.EditTextActivity;
import com.evdato.generator.ImageGenerator;
import com.evdato.generator.RectGenerator;
import com.evdato.generator.TextGenerator;
import com.evdato.listener.editorListeners.editingBarListener.EditingBarItemClickListener;
import com.evdato.listener.editorListeners.usedColourListListener.UsedColourListListener;
import com.evdato.model.editBar.EditingBarCard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The post editor against the stand-in server: opening, editing, undo and redo. */
@RunWith(RobolectricTestRunner.class)
public class PostEditorActivityTest {

    /**
     * Every editor request needs a signed-in user, so one is signed up before each test.
     */
    @Before
    public void signUp() throws Exception {
        StandIn.signedUpUser("editor");
    }

    static PostEditorActivity open(String postId, int postType) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostEditorActivity.class)
                .putExtra("postId", postId).putExtra("postType", postType);
        final PostEditorActivity editor = Robolectric.buildActivity(PostEditorActivity.class, intent).setup().get();
        // Loading is asynchronous. The first snapshot marks a loaded template and a toast marks a
        // failed load, so the wait ends in either case.
        StandIn.idleUntil(() -> !editor.canvas.undoStack.isEmpty() || ShadowToast.getTextOfLatestToast() != null);
        return editor;
    }

    /** A finger put down on the view, moved by (dx, dy) and lifted; waits out the double-tap time. */
    static void drag(View view, float dx, float dy) {
        // The finger goes down at (100, 100), inside a normally sized view.
        drag(view, 100, 100, dx, dy);
    }

    /** The same, put down at (x, y) of the view. */
    static void drag(View view, float x, float y, float dx, float dy) {
        // Every event shares this down time, so the view reads them as one gesture.
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Four moves, 10 ms apart, each covering another quarter of the way: for dx 60 the x
        // offsets are 15, 30, 45 and 60, matching where the up event lands at 50 ms.
        for (int step = 1; step <= 4; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10, MotionEvent.ACTION_MOVE,
                    x + dx * step / 4, y + dy * step / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        // Advancing the main looper 400 ms lets any pending tap or double-tap timeout fire, so the
        // next gesture is not taken as a second tap.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
    }

    /** A finger put on the handle right of the container's centre and swept a quarter turn to below it. */
    static void turnQuarter(View handle, View container) {
        // The parent's screen position plus the container's own x and y, plus half its size, give
        // the container's centre in screen coordinates.
        int[] at = new int[2];
        ((View) container.getParent()).getLocationOnScreen(at);
        float cx = at[0] + container.getX() + container.getWidth() / 2f;
        float cy = at[1] + container.getY() + container.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        // The finger starts 100 to the right of the centre, at angle 0.
        handle.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, cx + 100, cy, 0));
        // Six steps of pi/12 reach pi/2. Screen y grows downward, so the finger ends 100 below the
        // centre, a clockwise quarter turn expected to read as rotation 90. Unlike drag, no idle
        // wait follows.
        for (int step = 1; step <= 6; step++) {
            double angle = step * Math.PI / 12;
            handle.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10, MotionEvent.ACTION_MOVE,
                    cx + (float) (100 * Math.cos(angle)), cy + (float) (100 * Math.sin(angle)), 0));
        }
        handle.dispatchTouchEvent(MotionEvent.obtain(down, down + 70, MotionEvent.ACTION_UP, cx, cy + 100, 0));
    }

    static void tap(View view) {
        // A drag with no movement is a tap at (100, 100), followed by the same 400 ms wait.
        drag(view, 0, 0);
    }

    static void doubleTap(View view) {
        doubleTap(view, 100, 100);
    }

    static void doubleTap(View view, float x, float y) {
        // Two down-and-up pairs at one point, 100 ms apart and each held 30 ms; the second pair
        // carries its own down time.
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 30, MotionEvent.ACTION_UP, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down + 100, down + 100, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down + 100, down + 130, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
    }

    /**
     * Lists the card types in the order the editing bar holds them, so a test can compare the
     * whole bar at once.
     */
    static List<Integer> cardTypes(PostEditorActivity editor) {
        List<Integer> types = new ArrayList<>();
        for (EditingBarCard card : editor.editingBarCardList) {
            types.add(card.getType());
        }
        return types;
    }

    static void clickCard(PostEditorActivity editor, int type) {
        // Fails with a message naming the card if the bar does not offer it, then calls that
        // card's listener directly instead of clicking a view.
        assertTrue("card " + type + " offered", cardTypes(editor).contains(type));
        new EditingBarItemClickListener(editor, type).onClick(editor.llEditingBar);
    }

    @Test
    public void eachPostTypeAsksItsOwnEndpoint() throws Exception {
        // Types 0, 2 and 3 all load catalogue template 1 with one snapshot, one text, one image
        // and the progress bar hidden.
        for (int postType : new int[]{0, 2, 3}) {
            PostEditorActivity editor = open("1", postType);
            assertEquals(1, editor.canvas.undoStack.size());
            assertEquals("Fresh from the oven", editor.canvas.textGenerators.get(0).textView.getText().toString());
            assertEquals(1, editor.canvas.imageGenerators.size());
            assertEquals(View.GONE, editor.pbPostEditor.getVisibility());
        }
        // Type 1 reads the user's own designs, where catalogue template 1 is not.
        PostEditorActivity editor = open("1", 1);
        // The failed load shows a toast and leaves the canvas without any text.
        assertEquals("template not found", ShadowToast.getTextOfLatestToast());
        assertEquals(0, editor.canvas.textGenerators.size());
    }

    @Test
    public void doubleTapEditsTextThroughTheEditTextScreenThenUndoAndRedo() throws Exception {
        PostEditorActivity editor = open("1", 0);
        TextGenerator text = editor.canvas.textGenerators.get(0);
        // Selecting the text shows its bar of seven cards in this order.
        tap(text.textContainer);
        assertEquals(Arrays.asList(0, 9, 3, 1, 2, 5, 16), cardTypes(editor));

        // A double tap starts EditTextActivity for a result, carrying the current text.
        doubleTap(text.textContainer);
        Intent started = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(EditTextActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Fresh from the oven", started.getStringExtra("text"));
        EditTextActivity editText = Robolectric.buildActivity(EditTextActivity.class, started).setup().get();
        ((android.widget.EditText) editText.findViewById(com.evdato.R.id.etEditableText)).setText("Hot bread");
        editText.findViewById(com.evdato.R.id.tvEditTextDone).performClick();
        shadowOf(editor).receiveResult(started, shadowOf(editText).getResultCode(), shadowOf(editText).getResultIntent());

        // The returned text replaces the selected item and adds a second snapshot.
        TextGenerator edited = editor.canvas.textGenerators.get(0);
        assertEquals("Hot bread", edited.textView.getText().toString());
        assertEquals(2, editor.canvas.undoStack.size());

        editor.findViewById(com.evdato.R.id.tvPostEditorUndo).performClick();
        assertEquals("Fresh from the oven", editor.canvas.textGenerators.get(0).textView.getText().toString());
        // A second undo finds only the first snapshot, which is never popped, so the stack stays
        // at one. Redo then brings the edit back.
        editor.findViewById(com.evdato.R.id.tvPostEditorUndo).performClick();
        assertEquals("the first snapshot stays", 1, editor.canvas.undoStack.size());
        editor.findViewById(com.evdato.R.id.tvPostEditorRedo).performClick();
        assertEquals("Hot bread", editor.canvas.textGenerators.get(0).textView.getText().toString());
    }

    @Test
    public void addTextThroughTheEditTextScreen() throws Exception {
        PostEditorActivity editor = open("1", 0);
        // Tapping the background shows its bar, where card 13 opens EditTextActivity to add text.
        tap(editor.mainContainer);
        clickCard(editor, 13);
        Intent started = shadowOf(editor).getNextStartedActivityForResult().intent;
        EditTextActivity editText = Robolectric.buildActivity(EditTextActivity.class, started).setup().get();
        ((android.widget.EditText) editText.findViewById(com.evdato.R.id.etEditableText)).setText("Open daily");
        editText.findViewById(com.evdato.R.id.tvEditTextDone).performClick();
        // With result code 311 the editor appends the text as a second item instead of replacing
        // the first.
        assertEquals(311, shadowOf(editText).getResultCode());
        shadowOf(editor).receiveResult(started, 311, shadowOf(editText).getResultIntent());
        assertEquals(2, editor.canvas.textGenerators.size());
        assertEquals("Open daily", editor.canvas.textGenerators.get(1).textView.getText().toString());
        assertEquals(2, editor.canvas.undoStack.size());
    }

    @Test
    public void textCardsSeekBarAndUsedColours() throws Exception {
        PostEditorActivity editor = open("1", 0);
        TextGenerator text = editor.canvas.textGenerators.get(0);
        tap(text.textContainer);

        // Card 1 shows the seek bar and sets opacity: progress 50 gives alpha 0.5 and the label
        // "50".
        clickCard(editor, 1);
        assertEquals(View.VISIBLE, editor.llSeekBarContainer.getVisibility());
        editor.editSeek.setProgress(50);
        assertEquals(0.5f, text.textView.getAlpha(), 0.001f);
        assertEquals("50", editor.tvSeekProgress.getText().toString());

        // A tap at the start of the scale bar, 50 below where it opens, halves the text box.
        int textWidth = text.textViewParams.getWidth();
        clickCard(editor, 3);
        // The looper runs so card 3's seek bar settles before the touch. An event at x 0 lands at
        // the bar's left end, setting progress 0.
        ShadowLooper.idleMainLooper();
        long down = SystemClock.uptimeMillis();
        editor.editSeek.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 0, 5, 0));
        editor.editSeek.dispatchTouchEvent(MotionEvent.obtain(down, down + 30, MotionEvent.ACTION_UP, 0, 5, 0));
        assertEquals(0, editor.editSeek.getProgress());
        assertEquals(textWidth / 2.0, text.textViewParams.getWidth(), 1);

        // The colour card hides the seek bar and shows the colour bar.
        clickCard(editor, 0);
        assertEquals(View.VISIBLE, editor.llColourBar.getVisibility());
        assertEquals(View.GONE, editor.llSeekBarContainer.getVisibility());
        int red = android.graphics.Color.RED;
        List<Integer> used = new ArrayList<>(Arrays.asList(android.graphics.Color.BLACK, red));
        // Position 1 in the used-colours list is red, and its listener applies red to the selected
        // text.
        new UsedColourListListener(editor, 1, used).onClick(editor.llColourBar);
        assertEquals(red, text.textView.getCurrentTextColor());

        // Card 16 sets right gravity on the text, and card 5 copies the text as a second item with
        // the same words.
        clickCard(editor, 16);
        assertEquals(Gravity.RIGHT, text.textViewParams.getGravity());

        clickCard(editor, 5);
        assertEquals(2, editor.canvas.textGenerators.size());
        assertEquals("Fresh from the oven", editor.canvas.textGenerators.get(1).textView.getText().toString());
    }

    @Test
    public void moveResizeAndRotateItems() throws Exception {
        PostEditorActivity editor = open("1", 0);
        // The count before any move, so exactly one snapshot can be checked for the first drag.
        int snapshots = editor.canvas.undoStack.size();

        TextGenerator text = editor.canvas.textGenerators.get(0);
        tap(text.textContainer);
        assertTrue("side handles show", text.ivForwardIcon.isShown() && text.ivDownwardIcon.isShown());
        int textLeft = text.textViewParams.getMarginLeft();
        // Dragging the container changes its stored left margin and pushes one snapshot.
        drag(text.textContainer, 60, 40);
        assertNotEquals(textLeft, text.textViewParams.getMarginLeft());
        assertEquals(snapshots + 1, editor.canvas.undoStack.size());
        // Dragging the rotate handle leaves a non-zero rotation.
        drag(text.ivRotateIcon, 30, 30);
        assertTrue(text.textContainer.getRotation() != 0);

        ImageGenerator image = editor.canvas.imageGenerators.get(0);
        tap(image.imageContainer);
        // A selected image offers five cards, without the text-only cards.
        assertEquals(Arrays.asList(0, 1, 2, 3, 5), cardTypes(editor));
        int imageLeft = image.imageViewParams.getMarginLeft();
        drag(image.imageContainer, -50, 20);
        assertNotEquals(imageLeft, image.imageViewParams.getMarginLeft());
        int imageWidth = image.imageViewParams.getWidth();
        // Pulling the bottom-right stretch handle down widens the image.
        drag(image.ivStratchIconBottomRight, 0, 40);
        assertTrue(image.imageViewParams.getWidth() > imageWidth);
        drag(image.ivRotateIcon, 30, 30);
        assertTrue(image.imageContainer.getRotation() != 0);

        // The background bar builds an "Add Rect" card (15) but does not list it; its listener adds the rect.
        tap(editor.mainContainer);
        new EditingBarItemClickListener(editor, 15).onClick(editor.llEditingBar);
        RectGenerator rect = editor.canvas.rectGenerators.get(0);
        // The looper runs so the rect is laid out before its measured sizes are read: the
        // container is 100 wider than the stored width, and the outline is 50 narrower than the
        // container.
        ShadowLooper.idleMainLooper();
        assertEquals("the stored size stands", rect.rectViewParams.getWidth() + 100, rect.rectContainer.getWidth());
        assertEquals("the outline frames the rect", rect.rectContainer.getWidth() - 50, rect.strockView.getWidth());
        assertTrue("the backward handle shows its image", rect.ivBackwardIcon.getDrawable().getIntrinsicWidth() > 0);
        int rectLeft = rect.rectViewParams.getMarginLeft();
        // Taken by its middle, clear of the edge handles.
        drag(rect.rectContainer, rect.rectContainer.getWidth() / 2f, rect.rectContainer.getHeight() / 2f, 70, 0);
        assertNotEquals(rectLeft, rect.rectViewParams.getMarginLeft());

        // A double tap edits the rect's text; the box refits and its params follow.
        doubleTap(rect.rectContainer, rect.rectContainer.getWidth() / 2f, rect.rectContainer.getHeight() / 2f);
        // The double tap opens a dialog holding the rect's text field; pressing OK refits the box.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((android.widget.EditText) dialog.findViewById(com.evdato.R.id.etEditCardText)).setText("Fresh bread every morning");
        dialog.findViewById(com.evdato.R.id.ivOk).performClick();
        assertEquals(rect.rectContainerParams.width, rect.rectViewParams.getWidth());
        assertEquals(rect.rectContainerParams.height, rect.rectViewParams.getHeight());
    }

    @Test
    public void rotateHandlesFollowTheFingerAndCornersGrowAfterAFastShrink() throws Exception {
        PostEditorActivity editor = open("1", 0);
        TextGenerator text = editor.canvas.textGenerators.get(0);
        tap(text.textContainer);
        // A clockwise quarter turn of the handle should set both the view's rotation and the
        // stored rotation to about 90.
        turnQuarter(text.ivRotateIcon, text.textContainer);
        assertEquals(90, text.textContainer.getRotation(), 1);
        assertEquals(90, text.textViewParams.getRotation(), 1);
        // A shrink far past the smallest size is not taken, and the handle still enlarges afterwards.
        int textWidth = text.textViewParams.getWidth();
        // Dragging up four times the container's height asks for less than the smallest size. The
        // following 40 downward must then widen the text by exactly 40, so the rejected shrink may
        // not alter the stored width.
        drag(text.ivStratchIconBottomRight, 0, -4 * text.textContainerParams.height);
        drag(text.ivStratchIconBottomRight, 0, 40);
        assertEquals(textWidth + 40, text.textViewParams.getWidth());

        ImageGenerator image = editor.canvas.imageGenerators.get(0);
        tap(image.imageContainer);
        // The image goes through the same rotation and fast-shrink checks.
        turnQuarter(image.ivRotateIcon, image.imageContainer);
        assertEquals(90, image.imageContainer.getRotation(), 1);
        assertEquals(90, image.imageViewParams.getRotation(), 1);
        int imageWidth = image.imageViewParams.getWidth();
        drag(image.ivStratchIconBottomRight, 0, -4 * image.imageContainerParams.height);
        drag(image.ivStratchIconBottomRight, 0, 40);
        assertEquals(imageWidth + 40, image.imageViewParams.getWidth());
    }
}
