/*
 * Touch listener that keeps a CreatePostActivity reference but never reads it; returning false
 * leaves every touch event unconsumed for the view and other handlers.
 */
package com.evdato.listener;

import android.view.MotionEvent;
import android.view.View;

import com.evdato.activity.postSection.CreatePostActivity;

public class CreatePostEditorContainerTouchListener implements View.OnTouchListener{

    private CreatePostActivity activity;

    public CreatePostEditorContainerTouchListener(CreatePostActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
