// Stand-in for Play services' GoogleSignInResult (Google sign-in service): a null account means the
// sign-in failed.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInResult {
    private final GoogleSignInAccount signInAccount;

    public GoogleSignInResult(GoogleSignInAccount signInAccount) {
        this.signInAccount = signInAccount;
    }

    public GoogleSignInAccount getSignInAccount() {
        return signInAccount;
    }
}
