/*
 * Lets the user unlink a Facebook or Twitter account from the profile screen after confirming in a
 * popup. A click opens the popup. Choosing leave shows the activity's progress bar and sends the
 * delete request that matches accountType, passing this listener so the request can call back. The
 * two public callbacks close the exchange. Success hides the bar, removes this account's card from
 * its holder and logs out the LoginManager session. Failure hides the bar and shows a toast.
 */
package com.evdato.listener.smoListeners;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.login.LoginManager;
import com.evdato.R;
import com.evdato.activity.assistant.ProfileActivity;
import com.evdato.network.okHttp.requests.myProfileRequest.MyProfileFBDeleteLinkedAccountsRequest;
import com.evdato.network.okHttp.requests.myProfileRequest.MyProfileTwitterDeleteLinkedAccountsRequest;

public class ProfileLoginedCardDeleteCardListener implements View.OnClickListener {

    private ProfileActivity activity;
    private LinearLayout loginCardHolder;
    private View loginView;
    private String accountType;
    private String userToken;
    private String accessToken;

    public ProfileLoginedCardDeleteCardListener(ProfileActivity activity,
                                                LinearLayout loginCardHolder,
                                                View loginView,
                                                String accountType,
                                                String userToken,
                                                String accessToken) {
        this.activity = activity;
        this.loginCardHolder = loginCardHolder;
        this.loginView = loginView;
        this.accountType = accountType;
        this.userToken = userToken;
        this.accessToken = accessToken;
    }

    private void showDeleteConfirmationPopUp() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        // The layout is inflated with a null parent because it becomes the dialog's whole content.
        // Its buttons are looked up on this same view after show().
        final View view = inflater.inflate(R.layout.smo_profile_delete_icon_confirmation_popup, null);

        builder.setView(view);

        final android.app.AlertDialog alertDialog = builder.create();
        alertDialog.show();

        TextView tvLeave = (TextView) view.findViewById(R.id.tvLeave);
        TextView tvKeepEditing = (TextView) view.findViewById(R.id.tvKeepEditing);

        tvLeave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog closes first, so the progress bar is the only feedback while the
                // request runs.
                alertDialog.cancel();
                activity.pbProfileActivity.setVisibility(View.VISIBLE);

                // accountType is compared with exact, case-sensitive equals. A value matching none
                // of the branches sends no request and leaves the progress bar visible.
                if(accountType.equals("FACEBOOk")){
                    new MyProfileFBDeleteLinkedAccountsRequest(ProfileLoginedCardDeleteCardListener.this, activity).send(userToken, accessToken);
                }else if (accountType.equals("TWITTER")){
                    new MyProfileTwitterDeleteLinkedAccountsRequest(ProfileLoginedCardDeleteCardListener.this, activity).send(userToken, accessToken);
                }else if(accountType.equals("LINKEDIN")){
                    // No unlink request exists for LinkedIn, so nothing is awaited.
                    activity.pbProfileActivity.setVisibility(View.GONE);
                }
            }
        });
        tvKeepEditing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
            }
        });

        // The transparent window background lets only the inflated layout's own drawing show
        // around the popup.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
    @Override
    public void onClick(View v) {
        showDeleteConfirmationPopUp();
    }

    private void removeLoginCard(){
        loginCardHolder.removeView(loginView);
        // logOut runs after every successful unlink, including Twitter ones.
        LoginManager.getInstance().logOut();
    }

    /**
     * This is the success callback used by the request classes. It changes views, so it has to run
     * on the main thread.
     */
    public void myProfileDeleteLinkedAccountsResponse(String response){
        activity.pbProfileActivity.setVisibility(View.GONE);
        removeLoginCard();
    }
    /**
     * On failure the card stays in place, so the user can try again from the same card.
     */
    public void myProfileDeleteLinkedAccountsResponseError(String response){
        activity.pbProfileActivity.setVisibility(View.GONE);
        Toast.makeText(activity, "Check your interner connection or internal error!", Toast.LENGTH_SHORT).show();
    }
}
