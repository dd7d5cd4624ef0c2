/*
 * Makes a header card's underline the only visible one: a click hides every view in the shared
 * underline list, then shows the one bound to this listener, giving tab-style selection.
 */
package com.evdato.listener.smoListeners.tagContainerListeners;

import android.view.View;
import android.widget.TextView;

import com.evdato.activity.postSection.CreatePostActivity;
import com.evdato.facebook.model.TagContainerTempModel;

/**
 * Listener for the Tag container header cards
 * <p>
 * Function to provide action on top cards clicks
 */
public class TagContainerHeaderCardListener implements View.OnClickListener {

    private CreatePostActivity activity;
    private TextView tagContainerHeaderCardUnderLine;

    public TagContainerHeaderCardListener(CreatePostActivity activity, TextView tagContainerHeaderCardUnderLine) {
        this.activity = activity;
        this.tagContainerHeaderCardUnderLine = tagContainerHeaderCardUnderLine;
    }


    @Override
    public void onClick(View v) {
        for (int i = 0; i < TagContainerTempModel.getUnderLineList().size(); i++) {
            TagContainerTempModel.getUnderLineList().get(i).setVisibility(View.GONE);
        }
        // Shown after the loop, so it stays visible even when it is also in the list.
        tagContainerHeaderCardUnderLine.setVisibility(View.VISIBLE);
    }
}
