/*
 * Builds a Canvas with empty element lists and post data, commits twice, then walks undo and redo
 * to check that snapshots are taken at commit time, move between the two stacks as the same
 * objects, and that a new commit drops the redo steps.
 */
package com.evdato.model;

import com.evdato.models.smoEditorTemplateModel.PostData;
import com.evdato.params.ColoredBackgroungViewParams;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

/** The canvas's snapshots: commit, undo and redo. */
@RunWith(RobolectricTestRunner.class)
public class CanvasUndoTest {

    @Test
    public void commitSnapshotsAndUndoRedoMoveThem() throws Exception {
        Canvas canvas = new Canvas(null);
        canvas.setImageGenerators(new ArrayList<>());
        canvas.setTextGenerators(new ArrayList<>());
        canvas.setRectGenerators(new ArrayList<>());
        canvas.setPostData(new PostData());
        // This first snapshot has no elements; the second holds the background as its one element.
        canvas.commit();
        ColoredBackgroungViewParams background = new ColoredBackgroungViewParams();
        background.setColorString("#FF0000");
        canvas.setColoredBackgroungViewParams(background);
        canvas.commit();
        // Changing the params after the commit does not reach the snapshot, whose color stays
        // FF0000, stored without the #.
        background.setColorString("00FF00");

        assertEquals(2, canvas.undoStack.size());
        assertEquals(0, canvas.undoStack.get(0).getJSONArray("elements").length());
        JSONObject colour = canvas.undoStack.peek().getJSONArray("elements").getJSONObject(0);
        assertEquals("a snapshot keeps the state of its commit", "FF0000", colour.getJSONArray("colors").getJSONObject(0).getString("color"));

        // undo returns the top snapshot and moves it to the redo stack; redo moves that same
        // object back.
        JSONObject top = canvas.undo();
        assertSame(colour, top.getJSONArray("elements").getJSONObject(0));
        assertEquals(1, canvas.undoStack.size());
        assertSame(top, canvas.redo());
        assertEquals(2, canvas.undoStack.size());
        assertNull(canvas.redo());

        canvas.undo();
        canvas.undo();
        // Undo on an empty stack gives null, with both snapshots waiting on the redo stack.
        assertNull(canvas.undo());
        assertEquals(2, canvas.redoStack.size());
        canvas.commit();
        assertNull("a new edit ends the undone steps", canvas.redo());
    }
}
