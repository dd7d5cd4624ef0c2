/*
 * Runs the first half of a Twitter OAuth sign-in. doInBackground asks the Twitter object shared
 * with the activity for a request token and its authorization URL. onPostExecute opens a dialog
 * whose WebView shows that page and watches each finished load; the first page carrying
 * oauth_verifier starts TwitterShare. That task must use the same Twitter object, because
 * twitter4j keeps the request token there for the exchange.
 */
package com.evdato.socialShare.twitter;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.evdato.R;
import com.evdato.activity.SocialContainerActivity;
import com.evdato.network.ServerSetting;

import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.auth.RequestToken;

public class GetToken extends AsyncTask<String, String, String> {
    private SocialContainerActivity activity;
    private Twitter twitter;
    public RequestToken requestToken;
    /**
     * oauth_url is set only on success and becomes the task result; oauth_verifier is read from
     * the redirect page.
     */
    private String oauth_url, oauth_verifier;
    private AlertDialog dialog;
    private AlertDialog.Builder builder;

    public GetToken(SocialContainerActivity activity) {
        this.activity = activity;
        this.twitter = activity.twitter;
    }

    @Override
    protected String doInBackground(String... args) {
        try {
            // On TwitterException oauth_url stays null, so onPostExecute shows the error toast
            // instead of the dialog.
            // The access token of an earlier share on this screen is dropped, else twitter4j
            // refuses a new request token with an IllegalStateException that nothing catches.
            twitter.setOAuthAccessToken(null);
            requestToken = twitter.getOAuthRequestToken();
            oauth_url = requestToken.getAuthorizationURL();
        } catch (TwitterException e) {
            e.printStackTrace();
        }
        return oauth_url;
    }


    @Override
    protected void onPostExecute(String oauth_url) {
        if (oauth_url != null) {
            Log.e("URL", oauth_url);

            // The dialog belongs to the activity window, and with setCancelable(false) the back
            // key cannot close it; only the verifier or denied branches dismiss it.
            builder = new AlertDialog.Builder(activity, R.style.AppTheme_Dialog_Alert);
            LayoutInflater inflater = LayoutInflater.from(activity);
            View view = inflater.inflate(R.layout.twitter_layout_container, null);

            builder.setView(view);
            builder.setCancelable(false);
            dialog = builder.create();
            dialog.show();
            WebView webView = view.findViewById(R.id.webv);
            webView.getSettings().setJavaScriptEnabled(true);
            // Loads the address that ServerSetting.url derives from the authorization URL, with
            // JavaScript already enabled for the page.
            webView.loadUrl(ServerSetting.url(oauth_url));
            webView.setWebViewClient(new WebViewClient() {
                // Keeps a second verifier page, such as a reload, from starting a second
                // TwitterShare; each dialog gets a new client, so the flag starts false.
                boolean authComplete = false;

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);

                    // Matched on the raw URL text, so a finished page like
                    // callback?oauth_token=a&oauth_verifier=b takes this branch once, and b
                    // becomes the verifier.
                    if (url.contains("oauth_verifier") && authComplete == false) {
                        authComplete = true;
                        Log.e("Url", url);
                        Uri uri = Uri.parse(url);
                        oauth_verifier = uri.getQueryParameter("oauth_verifier");

                        dialog.dismiss();
                        // Posts a fixed tweet once authorization is complete
                        new TwitterShare(activity).execute("https://www.learn2crack.com/2014/06/android-twitter-integration.html", oauth_verifier);

                    } else if (url.contains("denied")) {
                        // A page whose URL contains denied closes the dialog and shares nothing.
                        dialog.dismiss();
                        Toast.makeText(activity, "Sorry !, Permission Denied", Toast.LENGTH_SHORT).show();

                    }
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }
            });
        } else {
            Toast.makeText(activity, "Sorry !, Network Error or Invalid Credentials", Toast.LENGTH_SHORT).show();

        }
    }

}
