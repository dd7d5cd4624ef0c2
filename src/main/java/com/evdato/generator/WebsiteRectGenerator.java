/*
 * Draws a solid coloured rectangle for the website editor using a bare TextView with no text. Its
 * position and size come from the margins, width and height of a TextViewParams, and its
 * background from that object's colour string.
 */
package com.evdato.generator;

import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evdato.activity.websiteSection.WebsiteEditorActivity;
import com.evdato.params.TextViewParams;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

public class WebsiteRectGenerator {
    private static final int EXIRA_MARGIN = 100;
    private FrameLayout.LayoutParams textViewParamsLocal;
    public WebsiteEditorActivity activity;
    public TextView textView;
    public TextViewParams textViewParamsEditor;

    public WebsiteRectGenerator(WebsiteEditorActivity websiteEditorActivity, TextViewParams textViewParamsEditor) {
        activity = websiteEditorActivity;
        textView = new TextView(websiteEditorActivity);
        this.textViewParamsEditor = textViewParamsEditor;
        initiateTemplate();
    }

    private void initiateTemplate() {
        textViewParamsLocal = new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);

        textViewParamsLocal.leftMargin = textViewParamsEditor.getMarginLeft();
        textViewParamsLocal.topMargin = textViewParamsEditor.getMarginTop();
        textViewParamsLocal.height = textViewParamsEditor.getHeight();
        textViewParamsLocal.width = textViewParamsEditor.getWidth();

        textView.setLayoutParams(textViewParamsLocal);
        // The colour string goes to Color.parseColor as is, with no '#' added, so it must already
        // be in a form parseColor accepts, such as "#RRGGBB". Otherwise IllegalArgumentException
        // leaves the constructor.
        textView.setBackgroundColor(Color.parseColor(textViewParamsEditor.getColorString()));
    }
}
