/*
 * Applies one font to the canvas's active text element when its font-bar entry is clicked, setting
 * it on both the visible TextView and the element's stored params.
 */
package com.evdato.listener.editorListeners;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

import com.evdato.generator.TextGenerator;
import com.evdato.model.Canvas;

public class FontBarListener implements View.OnClickListener  {

    private Context context;
    private Typeface typeface;
    private Canvas canvas;
    private TextGenerator textGenerator;

    public FontBarListener(Context context, Typeface typeface, Canvas canvas) {
        this.context = context;
        this.typeface = typeface;
        this.canvas = canvas;
    }

    @Override
    public void onClick(View view) {
        // getActiveView is called before activeGeneratedTextView is read, the same order the
        // editing-bar handlers keep.
        canvas.getActiveView();
        textGenerator = canvas.activeGeneratedTextView;
        textGenerator.textView.setTypeface(typeface);
        textGenerator.textViewParams.setTypeface(typeface);
    }
}
