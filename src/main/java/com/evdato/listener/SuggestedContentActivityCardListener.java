package com.evdato.listener;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.evdato.R;

/**
 * Toggles the text view between selected and unselected look. It starts unselected, so the first
 * click selects.
 */
public class SuggestedContentActivityCardListener implements View.OnClickListener {

    private TextView tvSuggestedCardText;
    private boolean isTextViewSelected = false;

    public SuggestedContentActivityCardListener(TextView currentTextView) {
        this.tvSuggestedCardText = currentTextView;// set textView
    }

    @Override
    public void onClick(View v) {

        // Only text colour and background change; the text itself stays the same.
        if (isTextViewSelected) {
            // when textView is selected then, deselect it
            tvSuggestedCardText.setTextColor(Color.parseColor("#686565"));
            tvSuggestedCardText.setBackgroundResource(R.drawable.suggested_content_card_background_unselected);
            isTextViewSelected = false;// set to false so that when user click again then textView get selected
        } else {
            tvSuggestedCardText.setTextColor(Color.parseColor("#ffffff"));
            tvSuggestedCardText.setBackgroundResource(R.drawable.suggested_content_card_background_selected);
            isTextViewSelected = true;// set to true so that when user clicks again it gets unselected.
        }
    }
}
