/*
 * Shows ten selectable cards and a proceed button that opens SEOHomeActivity. onCreate binds the
 * holder and the button, fills the holder, then wires the button. Each card's text toggles that
 * card's checkbox. The checked states are not read before the next screen opens.
 */
package com.evdato.activity.seo.assistant;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdato.R;

public class SEOCompetitorURLSelectionActivity extends Activity implements View.OnClickListener {

    private LinearLayout llSEOCompetitorCardHolder;
    private Button btSEOCompetitorSelectionProceed;

    /**
     * Inflates the card layout ten times and appends each card to the holder, so
     * llSEOCompetitorCardHolder must already be bound. Calling it again would add ten more cards
     * after the first ten.
     */
    private void addInitialCompetitorURLs(){
        for (int i=0; i<10; i++) {
            final View seoCompetitorCard = LayoutInflater.from(this).inflate(R.layout.seo_select_competitor_card, null);

            final TextView seoCompetitorCardTextView = (TextView) seoCompetitorCard.findViewById(R.id.tvSEOCopmpetitorKeywordCardHolderText);
            final CheckBox competitorCardCheck = (CheckBox) seoCompetitorCard.findViewById(R.id.cbSEOCopmpetitorKeywordCard);

            // A view inflated with a null parent ignores its root layout size attributes, so the
            // size is set here: full holder width and a height that wraps the card. The ActionBar
            // constants are the values inherited from ViewGroup.LayoutParams.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
            seoCompetitorCard.setLayoutParams(params);

            llSEOCompetitorCardHolder.addView(seoCompetitorCard);

            // Tapping the card text toggles its checkbox
            seoCompetitorCardTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The final locals captured by this listener tie it to its own card, so a tap
                    // flips only that card's box.
                    if (competitorCardCheck.isChecked()) {
                        competitorCardCheck.setChecked(false);
                    } else {

                        competitorCardCheck.setChecked(true);
                    }

                }
            });

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_seocompetitor_urlselection);

        llSEOCompetitorCardHolder = (LinearLayout)findViewById(R.id.llSEOCompetitorCardHolder);
        btSEOCompetitorSelectionProceed = (Button)findViewById(R.id.btSEOCompetitorSelectionProceed);

        // Runs after the holder lookup because the cards are added to it.
        addInitialCompetitorURLs();

        btSEOCompetitorSelectionProceed.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {


        switch (v.getId()){
            case R.id.btSEOCompetitorSelectionProceed:
                // Opens the next screen without extras and without finishing, so Back returns to
                // these cards.
                startActivity(new Intent(this, SEOHomeActivity.class));
                break;

        }

    }
}
