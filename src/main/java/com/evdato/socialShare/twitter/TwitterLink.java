/*
 * Runs a three-step OAuth flow with twitter4j on one Twitter instance. link fetches a request
 * token off the UI thread and keeps it in requestToken, then opens the authorization page in a
 * non-cancelable WebView dialog. When a loaded URL carries oauth_verifier, getAccessToken trades
 * the stored request token and the verifier for an access token. It then reads the account through
 * verifyCredentials and hands the name, avatar URL, token secret and token to OnTwitterLinked. A
 * TwitterException in either background step ends in a toast instead of the callback.
 */
package com.evdato.socialShare.twitter;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.evdato.R;
import com.evdato.network.ServerSetting;

import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.User;
import twitter4j.auth.AccessToken;
import twitter4j.auth.RequestToken;

/**
 * Links a Twitter account: OAuth in a WebView dialog as GetToken does, then the access token and
 * the account's name and avatar go to the listener, which saves them on the server.
 */
public class TwitterLink {
    private static final String TWITTER_CONSUMER_KEY = "YOUR_TWITTER_CONSUMER_KEY";
    private static final String TWITTER_CONSUMER_SECRET = "YOUR_TWITTER_CONSUMER_SECRET";

    public interface OnTwitterLinked {
        /**
         * Called on the UI thread from onPostExecute; the secret comes before the token in the
         * argument order.
         */
        void onTwitterLinked(String name, String profileUrl, String accessTokenSecret, String accessToken);
    }

    private Activity activity;
    private OnTwitterLinked onTwitterLinked;
    private Twitter twitter;
    /**
     * Written by link's background task and read by getAccessToken. The verifier only works with
     * the request token it was issued for, so link must run before the exchange.
     */
    private RequestToken requestToken;

    public TwitterLink(Activity activity, OnTwitterLinked onTwitterLinked) {
        this.activity = activity;
        this.onTwitterLinked = onTwitterLinked;
        twitter = new TwitterFactory(ServerSetting.twitterConfiguration()).getInstance();
        // Every request-token and access-token request made through this instance is signed with
        // these consumer credentials.
        twitter.setOAuthConsumer(TWITTER_CONSUMER_KEY, TWITTER_CONSUMER_SECRET);
    }

    public void link() {
        new AsyncTask<String, String, String>() {
            @Override
            protected String doInBackground(String... args) {
                try {
                    requestToken = twitter.getOAuthRequestToken();
                    return ServerSetting.url(requestToken.getAuthorizationURL());
                } catch (TwitterException e) {
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            protected void onPostExecute(String oauthUrl) {
                if (oauthUrl != null)
                    showAuthorizationDialog(oauthUrl);
                else
                    Toast.makeText(activity, "Sorry !, Network Error or Invalid Credentials", Toast.LENGTH_SHORT).show();
            }
        }.execute();
    }

    private void showAuthorizationDialog(String oauthUrl) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppTheme_Dialog_Alert);
        View view = LayoutInflater.from(activity).inflate(R.layout.twitter_layout_container, null);
        builder.setView(view);
        // Not cancelable, so the dialog closes only through the verifier or "denied" branches in
        // onPageFinished.
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        dialog.show();
        WebView webView = view.findViewById(R.id.webv);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            // A page can report finished more than once for the callback URL; this flag keeps the
            // token exchange to a single run.
            boolean authComplete = false;

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (url.contains("oauth_verifier") && !authComplete) {
                    authComplete = true;
                    dialog.dismiss();
                    getAccessToken(Uri.parse(url).getQueryParameter("oauth_verifier"));
                } else if (url.contains("denied")) {
                    dialog.dismiss();
                    Toast.makeText(activity, "Sorry !, Permission Denied", Toast.LENGTH_SHORT).show();
                }
            }
        });
        webView.loadUrl(oauthUrl);
    }

    private void getAccessToken(final String oauthVerifier) {
        new AsyncTask<String, String, String[]>() {
            @Override
            protected String[] doInBackground(String... args) {
                try {
                    AccessToken accessToken = twitter.getOAuthAccessToken(requestToken, oauthVerifier);
                    twitter.setOAuthAccessToken(accessToken);
                    User user = twitter.verifyCredentials();
                    // Order matches the OnTwitterLinked parameters that onPostExecute reads by
                    // index: name, profile image URL, token secret, token.
                    return new String[]{user.getName(), user.getProfileImageURL(),
                            accessToken.getTokenSecret(), accessToken.getToken()};
                } catch (TwitterException e) {
                    e.printStackTrace();
                    return null;
                }
            }

            @Override
            protected void onPostExecute(String[] account) {
                if (account != null)
                    onTwitterLinked.onTwitterLinked(account[0], account[1], account[2], account[3]);
                else
                    Toast.makeText(activity, "Sorry !, Network Error or Invalid Credentials", Toast.LENGTH_SHORT).show();
            }
        }.execute();
    }
}
