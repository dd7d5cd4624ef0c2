/*
 * Closes the seek bar panel on click by setting its container to GONE.
 */
package com.evdato.listener.editorListeners.seekBarListener;

import android.view.View;
import android.widget.LinearLayout;

public class SeekBarOkListener implements View.OnClickListener {
    private static final String TAG = "SeekBarOk";
    private LinearLayout llSeekBarContainer;
    private LinearLayout llFilterBar;
    public SeekBarOkListener(LinearLayout llSeekBarContainer, LinearLayout llFilterBar) {
        this.llFilterBar = llFilterBar;
        this.llSeekBarContainer = llSeekBarContainer;
    }

    @Override
    public void onClick(View view) {
        // GONE also frees the container's layout space, unlike INVISIBLE.
        llSeekBarContainer.setVisibility(View.GONE);
    }
}
