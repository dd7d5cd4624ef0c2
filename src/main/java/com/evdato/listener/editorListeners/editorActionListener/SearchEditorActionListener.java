/*
 * Handles the keyboard's search action on a post-editor text field: it hides the soft keyboard,
 * shows the editor's progress bar and sends the typed text with the user token as a
 * background-thumbnails request. Any other editor action is passed back unhandled.
 */
package com.evdato.listener.editorListeners.editorActionListener;

import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.evdato.activity.postSection.PostEditorActivity;
import com.evdato.network.okHttp.requests.smo.PostEditorBackgroundThumbnailsRequest;

public class SearchEditorActionListener implements TextView.OnEditorActionListener {
    private String userToken;
    private PostEditorActivity activity;
    private static final String TAG = "SearchEditorActionListener";

    public SearchEditorActionListener(PostEditorActivity activity, String userToken) {
        this.activity = activity;
        this.userToken = userToken;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning true consumes the search action; every other action id returns false so the
        // system applies its default handling.
        if (actionId==EditorInfo.IME_ACTION_SEARCH){

            //call search
            performSearch(v);

            return true;
        }
        return false;
    }
    /**
     * The keyboard is hidden before the request goes out; the progress bar is made visible here
     * and nothing in this class hides it again.
     */
    private void performSearch(TextView v){
        removeKeyBoard(v);
        // The text is sent as typed, empty or not, with no trimming.
        String query = String.valueOf(v.getText());
        Log.d(TAG, "performSearch: "+query);
        activity.pbPostEditor.setVisibility(View.VISIBLE);
        PostEditorBackgroundThumbnailsRequest postEditorBackgroundThumbnailsRequest = new PostEditorBackgroundThumbnailsRequest(activity);
        postEditorBackgroundThumbnailsRequest.send(userToken, query);

    }
    private void removeKeyBoard(TextView v){
        // Hiding uses the field's window token, so it acts on the window that holds this field.
        InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

}
