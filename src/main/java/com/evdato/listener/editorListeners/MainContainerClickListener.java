/*
 * Selects the post's main container, the background, when it is clicked. Outlines are removed from
 * every image and text element, the main container stroke is shown, and the editing bar switches
 * to background-image cards. The stroke's visibility is shared state: EditingBarItemClickListener
 * reads it to decide that seek-bar values come from the main editor.
 */
package com.evdato.listener.editorListeners;

import android.view.View;

import com.evdato.activity.postSection.PostEditorActivity;
import com.evdato.generator.ImageGenerator;
import com.evdato.generator.TextGenerator;
import com.evdato.model.editBar.EditBarCardElements;

import java.util.List;

public class MainContainerClickListener implements View.OnClickListener {
    private List<TextGenerator> textGenerators;
    private List<ImageGenerator> imageGenerators;
    private PostEditorActivity activity;
    private EditBarCardElements editBarCardElements;
    public MainContainerClickListener(PostEditorActivity activity, List<ImageGenerator> imageGenerators, List<TextGenerator> textGenerators, EditBarCardElements editBarCardElements) {
        this.textGenerators = textGenerators;
        this.imageGenerators = imageGenerators;
        this.activity = activity;
        this.editBarCardElements = editBarCardElements;
    }

    @Override
    public void onClick(View view) {
        for (int i = 0; i < imageGenerators.size(); i++) {
            imageGenerators.get(i).removeContainerOutline();
        }
        for (int i = 0; i < textGenerators.size(); i++) {
            textGenerators.get(i).removeContainerOutline();
        }
        activity.mainContainerStrock.setVisibility(View.VISIBLE);

        // Panels left open from editing an earlier element are hidden, so only the editing bar
        // stays open.
        editBarCardElements.addBackgroundImageCardElements(true);
        activity.llGallery.setVisibility(View.GONE);
        activity.llSeekBarContainer.setVisibility(View.GONE);
        activity.llColourBar.setVisibility(View.GONE);
        activity.llFontBar.setVisibility(View.GONE);
        // The filter card is added only when a background image exists.
        if(editBarCardElements.isBackGroudImageAvailable){
            editBarCardElements.addFilterCardFromEditBar();
        }
        activity.llEditingBar.setVisibility(View.VISIBLE);
    }
}
