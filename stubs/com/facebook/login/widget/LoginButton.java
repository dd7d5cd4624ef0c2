// Stand-in for the Facebook SDK's LoginButton (sign-in service, no network): a click signs in only with
// the token set through AccessToken.setCurrentAccessToken, else the callback gets onCancel.
package com.facebook.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginResult;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class LoginButton extends Button {
    private List<String> permissions = new ArrayList<>();
    private FacebookCallback<LoginResult> callback;

    public LoginButton(Context context) {
        super(context);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoginButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setReadPermissions(List<String> permissions) {
        this.permissions = permissions;
    }

    public void setPublishPermissions(List<String> permissions) {
        this.permissions = permissions;
    }

    /**
     * The CallbackManager is ignored, unlike the Facebook SDK, which delivers the login result
     * through it in onActivityResult.
     */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        if (callback != null) {
            AccessToken accessToken = AccessToken.getCurrentAccessToken();
            if (accessToken == null) {
                callback.onCancel();
            } else {
                callback.onSuccess(new LoginResult(accessToken, new HashSet<>(permissions)));
            }
        }
        return true;
    }
}
