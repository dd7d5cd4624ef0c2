// Stand-in for Play services' Auth (Google sign-in service, no network): the signed-in account comes only
// from the result Intent's extras (see GoogleSignInAccount.EXTRA_*).
package com.google.android.gms.auth.api;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

public final class Auth {
    public static final Api<GoogleSignInOptions> GOOGLE_SIGN_IN_API = new Api<>("Auth.GOOGLE_SIGN_IN_API");

    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi() {
        @Override
        public Intent getSignInIntent(GoogleApiClient client) {
            return new Intent(GoogleSignInApi.ACTION_SIGN_IN);
        }

        @Override
        public GoogleSignInResult getSignInResultFromIntent(Intent data) {
            if (data == null) {
                return null;
            }
            String id = data.getStringExtra(GoogleSignInAccount.EXTRA_ID);
            if (id == null) {
                return new GoogleSignInResult(null);
            }
            String photoUrl = data.getStringExtra(GoogleSignInAccount.EXTRA_PHOTO_URL);
            return new GoogleSignInResult(new GoogleSignInAccount(id,
                    data.getStringExtra(GoogleSignInAccount.EXTRA_EMAIL),
                    data.getStringExtra(GoogleSignInAccount.EXTRA_DISPLAY_NAME),
                    photoUrl == null ? null : Uri.parse(photoUrl)));
        }

        // Does nothing, unlike Play services, which signs the account out.
        @Override
        public void signOut(GoogleApiClient client) {
        }
    };

    private Auth() {
    }
}
