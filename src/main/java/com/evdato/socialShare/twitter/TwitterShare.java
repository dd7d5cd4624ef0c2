/*
 * Second half of the Twitter share that GetToken starts: it trades the OAuth verifier for an
 * access token on the activity's shared Twitter object, then tweets a status. The arguments are
 * the status text, then the verifier. onPreExecute shows a non-cancelable progress dialog,
 * doInBackground makes both network calls, and onPostExecute closes the dialog and reports the
 * result with a toast.
 */
package com.evdato.socialShare.twitter;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.evdato.activity.SocialContainerActivity;

import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.conf.ConfigurationBuilder;

public class TwitterShare extends AsyncTask<String, String, String> {
    private static final String TWITTER_CONSUMER_KEY = "YOUR_TWITTER_CONSUMER_KEY";
    private static final String TWITTER_CONSUMER_SECRET = "YOUR_TWITTER_CONSUMER_SECRET";
    private SocialContainerActivity activity;
    private Twitter twitter;
    private ProgressDialog progressDialog;

    public TwitterShare(SocialContainerActivity activity) {
        this.activity = activity;
        this.twitter = activity.twitter;
    }

    @Override
    protected String doInBackground(String... args) {

        Log.d("Tweet Text", "> " + args[0]);
        String status = args[0];
        try {
            ConfigurationBuilder builder = new ConfigurationBuilder();
            builder.setOAuthConsumerKey(TWITTER_CONSUMER_KEY);
            builder.setOAuthConsumerSecret(TWITTER_CONSUMER_SECRET);

            // Update status
            twitter4j.Status response = null;
            try {
                // A TwitterException is printed and leaves response null; the outer catch logs any
                // other Exception, and the task returns null unless the status was tweeted.
                twitter.getOAuthAccessToken(args[1]);
                response = twitter.updateStatus(status);
            } catch (TwitterException e) {
                e.printStackTrace();
            }

            Log.d("Status", "> " + response.getText());
            // The returned text only serves onPostExecute as a success marker, tested for null.
            return response.getText();
        } catch (Exception e) {
            // Error in updating status
            Log.d("Twitter Update Error", e.getMessage());
        }
        return null;
    }


    @Override
    protected void onPostExecute(final String tweetedText) {
        // Runs on the UI thread after onPreExecute created the dialog; the toast tells whether
        // doInBackground tweeted the status.
        progressDialog.dismiss();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, tweetedText != null ? "Status tweeted successfully" : "Sorry !, Status could not be tweeted", Toast.LENGTH_SHORT).show();

            }
        });
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Built on the UI thread before doInBackground starts, so onPostExecute can dismiss it
        // without a null check.
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Sharing to twitter...");
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

}
