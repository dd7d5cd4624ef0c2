/*
 * Runs the SEO home screen, with a back button, three saved-website cards and a search bar. On a
 * tap, the bar's cleaned address is passed to WordpressDashboardActivity under the "siteUrl"
 * extra. The address is read only at tap time, so edits made up to then count.
 */
package com.evdato.activity.seo;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.evdato.R;
import com.evdato.activity.TrasnlucentActivity;

public class SEOHomeScreenActivity extends TrasnlucentActivity {

    private ImageView ivSEOBack;
    private LinearLayout llSEOSavesWebsitedContainer;
    private ImageView ivSeoHomeSearchButton;
    private EditText etSEOHomeSearchBar;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seohome_screen);

        ivSEOBack = findViewById(R.id.ivSeoActivityBack);
        llSEOSavesWebsitedContainer = findViewById(R.id.llSEOSavedWebsitesContainer);
        ivSeoHomeSearchButton = findViewById(R.id.ivSeoHomeSearchButton);
        etSEOHomeSearchBar = findViewById(R.id.etSEOHomeSearchBar);

        // Closes this screen the same way the system back key does.
        ivSEOBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        
        // Adds three copies of the same card layout with no data bound to them. Inflating with a
        // null parent drops the card root's layout_ attributes, so the LinearLayout applies its
        // default params when adding the card.
        for(int i = 0; i < 3; i++){
            View view = LayoutInflater.from(SEOHomeScreenActivity.this).inflate(R.layout.seo_saved_website_card,null);
            llSEOSavesWebsitedContainer.addView(view);
        }

        ivSeoHomeSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time. Surrounding spaces, a leading http:// or https:// and trailing
                // slashes are dropped, because WordpressDashboardActivity adds the scheme and path
                // itself; an empty field opens nothing and asks for an address. The "siteUrl" key
                // must match the one WordpressDashboardActivity reads.
                String siteUrl = etSEOHomeSearchBar.getText().toString().trim()
                        .replaceFirst("(?i)^https?://", "").replaceFirst("/+$", "");
                if (siteUrl.isEmpty()) {
                    Toast.makeText(SEOHomeScreenActivity.this, "Please enter your website address", Toast.LENGTH_SHORT).show();
                    return;
                }
                startActivity(new Intent(SEOHomeScreenActivity.this,WordpressDashboardActivity.class)
                                .putExtra("siteUrl",siteUrl));
            }
        });
    }
}
