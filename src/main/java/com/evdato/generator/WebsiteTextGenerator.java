/*
 * Creates one text element for the website editor from a TextViewParams. It is a multi-line
 * TextView placed at the params' margins and given their text, size, gravity, typeface and colour.
 * Clicking it opens EditTextActivity.
 */
package com.evdato.generator;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evdato.activity.EditTextActivity;
import com.evdato.activity.websiteSection.WebsiteEditorActivity;
import com.evdato.params.TextViewParams;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

public class WebsiteTextGenerator {
    private static final int EXIRA_MARGIN = 100;
    public FrameLayout.LayoutParams textViewParamsLocal;
    public WebsiteEditorActivity activity;
    public TextView textView;
    public TextViewParams textViewParamsEditor;

    public WebsiteTextGenerator(WebsiteEditorActivity websiteEditorActivity, TextViewParams textViewParams) {
        activity = websiteEditorActivity;
        textViewParamsEditor = textViewParams;
        textView = new TextView(websiteEditorActivity);
        initiateTemplate();
    }

    private void initiateTemplate() {
        textViewParamsLocal = new FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);

        textViewParamsLocal.leftMargin = textViewParamsEditor.getMarginLeft();
        textViewParamsLocal.topMargin = textViewParamsEditor.getMarginTop();

        // Width is fixed only for static-width params; otherwise it stays WRAP_CONTENT and follows
        // the text. Height is always WRAP_CONTENT.
        if (textViewParamsEditor.isStaticWidth())
            textViewParamsLocal.width = textViewParamsEditor.getWidth();

        textView.setText(textViewParamsEditor.getText());
        textView.setLayoutParams(textViewParamsLocal);
        // The one-argument setTextSize reads the value as scaled pixels (sp), so the on-screen
        // size also follows the user's font-scale setting.
        textView.setTextSize(textViewParamsEditor.getSize());
        textView.setGravity(textViewParamsEditor.getGravity());
        textView.setSingleLine(false);
        textView.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        textView.setTypeface(textViewParamsEditor.getTypeface());
        // The string goes to Color.parseColor with no '#' added, so it must already include it; an
        // unparseable value throws IllegalArgumentException from the constructor.
        textView.setTextColor(Color.parseColor(textViewParamsEditor.getColorString()));

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The intent carries only the "type" extra set to "website", with nothing that
                // identifies this element or its text.
                activity.startActivity(new Intent(activity, EditTextActivity.class)
                    .putExtra("type", "website"));
            }
        });
    }
}
