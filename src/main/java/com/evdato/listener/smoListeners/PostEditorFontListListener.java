/*
 * Applies a font picked in PostEditorActivity's font list. A local non-empty .ttf under "Evdato
 * Fonts" is loaded directly and handed to setFontToClickedFontSet; otherwise PostEditorFontRequest
 * is sent with the user's token and font name. The activity's progress bar is shown at the start
 * of every click, whichever branch follows.
 */
package com.evdato.listener.smoListeners;

import android.graphics.Typeface;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import com.evdato.activity.postSection.PostEditorActivity;
import com.evdato.network.okHttp.requests.smo.PostEditorFontRequest;

import java.io.File;

public class PostEditorFontListListener implements View.OnClickListener {

    private PostEditorActivity activity;
    private String fontName;

    public PostEditorFontListListener(PostEditorActivity activity, String fontName) {
        this.activity = activity;
        this.fontName = fontName;
    }

    @Override
    public void onClick(View v) {

        activity.pbFontDilogue.setVisibility(View.VISIBLE);

        Log.d("PostPreviewActivity", "onClick ClickedFontNme: "+fontName);
        String fontFileName = fontName+".ttf";
        Log.d("PostPreviewActivity", "fontFileName : "+fontFileName);


        File file = new File(Environment.getExternalStorageDirectory(),
                "Evdato Fonts/"+fontFileName);
        // A zero-length file counts as missing, so an empty Roboto.ttf, for example, leads to a
        // PostEditorFontRequest instead of being loaded.
        if(file.exists() &&
                file.length() != 0)
        {
            Log.d("PostPreviewActivity", "onClick fileExist: "+file);
            Typeface typeface = Typeface.createFromFile(file);
            activity.setFontToClickedFontSet(typeface, fontName);
        }else{
            // Only whether a token is present is logged, never its value.
            Log.d("onClick fontName: "+fontName, "onClick userToken present: "+(activity.userToken != null));
            new PostEditorFontRequest(activity).send(activity.userToken, fontName);
        }

    }
}
