/*
 * Applies a brand font picked from the list in MyBrandActivity. If a local .ttf copy exists it is
 * used; otherwise the font is requested from the server. The activity's progress bar is shown at
 * the start of every click. The local branch passes the Typeface and font name to
 * setFontToClickedFontSet, and the other branch sends MyBrandFontRequest with the user's token.
 */
package com.evdato.listener.smoListeners;

import android.graphics.Typeface;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import com.evdato.activity.postSection.MyBrandActivity;
import com.evdato.network.okHttp.requests.smo.MyBrandFontRequest;

import java.io.File;

public class MyBrandFontListListener implements View.OnClickListener {

    private MyBrandActivity activity;
    private String fontName;

    public MyBrandFontListListener(MyBrandActivity activity, String fontName) {
        this.activity = activity;
        this.fontName = fontName;
    }

    @Override
    public void onClick(View v) {

        // This is shown before either branch runs, and no code in this listener hides it again.
        activity.pbFontDilogue.setVisibility(View.VISIBLE);

        Log.d("PostPreviewActivity", "onClick ClickedFontNme: "+fontName);
        String fontFileName = fontName+".ttf";
        Log.d("PostPreviewActivity", "fontFileName : "+fontFileName);


        // Looks for "<fontName>.ttf" in "Evdato Fonts" at the external storage root. For example,
        // "Roboto" resolves to Evdato Fonts/Roboto.ttf.
        File file = new File(Environment.getExternalStorageDirectory(),
                "Evdato Fonts/"+fontFileName);
        // Existence alone chooses the local branch, and the request branch is taken only when the
        // file is absent.
        if(file.exists())
        {
            Log.d("PostPreviewActivity", "onClick fileExist: "+file);
            // createFromFile reads the font straight from external storage.
            Typeface typeface = Typeface.createFromFile(file);
            activity.setFontToClickedFontSet(typeface, fontName);
        }else{
            new MyBrandFontRequest(activity).send(activity.userToken, fontName);
        }

    }
}
