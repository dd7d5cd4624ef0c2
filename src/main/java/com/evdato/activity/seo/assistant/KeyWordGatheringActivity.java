/*
 * Collects SEO keywords typed by the user. Each tap on the add icon turns the trimmed text into a
 * card with its own remove icon, appends it to a vertical container and clears the field. Proceed
 * opens SEOCompetitorURLSelectionActivity. The keywords exist only as card views and are not put
 * into the Intent.
 */
package com.evdato.activity.seo.assistant;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdato.R;

public class KeyWordGatheringActivity extends Activity implements View.OnClickListener {
    private static final String TAG = KeyWordGatheringActivity.class.getSimpleName();
    private Button btSEOAddKeywordsProceed;
    private TextView tvSEOAddKeywordsUnderLine;
    private EditText etSEOAddKeywords;
    private ImageView ivSEOAddKeywordsButton;
    private LinearLayout llSEOAddKeywordsContainer;
    /**
     * One width-matching, wrap-height layout shared by every card.
     */
    private LinearLayout.LayoutParams params;

    // method for adding a keyword to the container.
    private void addKeyWordToContainer() {
        String keyWord = String.valueOf(etSEOAddKeywords.getText()).trim();
        Log.d(TAG, "addKeyWordToContainer: " + keyWord);
        // Empty or whitespace-only input adds nothing; the same keyword can be added more than
        // once.
        if(!keyWord.equals("")){
            final View addKeywordCard = LayoutInflater.from(this).inflate(
                    R.layout.seo_add_keyword_card, null);
            TextView tvSEOAddKeywordCardHolderText = (TextView) addKeywordCard.findViewById(
                    R.id.tvSEOAddKeywordCardHolderText);
            ImageView ivSEOAddKeywordCardRemover = (ImageView) addKeywordCard.findViewById(
                    R.id.ivSEOAddKeywordCardRemover);

            tvSEOAddKeywordCardHolderText.setText(keyWord);
            addKeywordCard.setLayoutParams(params);
            llSEOAddKeywordsContainer.addView(addKeywordCard);
            etSEOAddKeywords.setText("");

            // Each remover holds its own card, so a tap removes only that card.
            ivSEOAddKeywordCardRemover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    llSEOAddKeywordsContainer.removeView(addKeywordCard);
                }
            });
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ivSEOAddKeywordsButton:
                addKeyWordToContainer();
                break;
            case R.id.btSEOAddKeywordsProceed:
                // Starts the next screen with no extras, so the cards stay behind in this
                // activity.
                startActivity(new Intent(KeyWordGatheringActivity.this,
                        SEOCompetitorURLSelectionActivity.class));
                break;

            default: break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // The keyboard stays hidden when the screen opens and the layout resizes when it appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE |
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_key_word_gathering);
        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        btSEOAddKeywordsProceed = (Button) findViewById(R.id.btSEOAddKeywordsProceed);

        tvSEOAddKeywordsUnderLine = (TextView) findViewById(R.id.tvSEOAddKeywordsUnderLine);
        etSEOAddKeywords = (EditText) findViewById(R.id.etSEOAddKeywords);
        ivSEOAddKeywordsButton = (ImageView) findViewById(R.id.ivSEOAddKeywordsButton);
        llSEOAddKeywordsContainer = (LinearLayout) findViewById(R.id.llSEOAddKeywordsContainer);

        btSEOAddKeywordsProceed.setOnClickListener(this);
        ivSEOAddKeywordsButton.setOnClickListener(this);

        etSEOAddKeywords.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Highlights the underline on any touch; returning false lets the field still take
                // focus and place the cursor.
                tvSEOAddKeywordsUnderLine.setBackgroundColor(Color.parseColor("#832FF4"));

                return false;
            }
        });
    }
}
