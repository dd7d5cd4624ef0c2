/*
 * Opens the WordPress admin page of the site named in the "siteUrl" extra inside a WebView, with
 * JavaScript and zoom enabled. The progress bar is hidden once a page finishes loading.
 */
package com.evdato.activity.seo;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.evdato.R;

public class WordpressDashboardActivity extends AppCompatActivity {

    private ProgressBar pbWordpressDashBoard;
    private WebView wordpressWebView;
    private WebSettings webSettings;
    private final static String TAG = "WordpressDashboardActivity";
    private String siteUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wordpress_dashboard);

        siteUrl = getIntent().getStringExtra("siteUrl");

        wordpressWebView = findViewById(R.id.wvWordpressLogin);
        pbWordpressDashBoard = findViewById(R.id.pbWordpressDashBoard);

        webSettings = wordpressWebView.getSettings();

        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);

        // Setting a WebViewClient keeps navigation inside this WebView. It is set before loadUrl
        // so the first page's finish is caught, and later finishes only hide the bar again.
        wordpressWebView.setWebViewClient(new WebViewClient(){

            @Override
            public void onPageFinished(WebView view, String url) {
                pbWordpressDashBoard.setVisibility(View.GONE);
            }
        });

        wordpressWebView.loadUrl("https://" + siteUrl + "/wp-admin");

    }
}
