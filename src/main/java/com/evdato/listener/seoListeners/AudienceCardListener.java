/*
 * Makes the SEO home screen's audience cards behave as a single-selection toggle. Each card has
 * its own listener, and the activity keeps all of them in viewListenerList. A listener reaches
 * into the other listeners' public views and isClicked flags to clear them before it highlights
 * its own card. The card at position 0 starts highlighted. Tapping the highlighted card clears it,
 * so it is possible for no card to be selected.
 */
package com.evdato.listener.seoListeners;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.evdato.R;
import com.evdato.activity.seo.assistant.SEOHomeActivity;

public class AudienceCardListener implements View.OnClickListener {

    private SEOHomeActivity activity;
    public View audienceCard;
    public TextView tvAudienceCardName;
    public TextView tvAudienceCardValue;
    public TextView tvAudienceCardPercentage;
    /**
     * This is true while this card shows the highlighted style. Other listeners reset it when
     * their own card is chosen.
     */
    public boolean isClicked = false;

    public AudienceCardListener(SEOHomeActivity activity, View audienceCard, int position) {
        this.activity = activity;
        this.audienceCard = audienceCard;
        tvAudienceCardName = (TextView) audienceCard.findViewById(R.id.tvAudienceCardName);
        tvAudienceCardValue = (TextView) audienceCard.findViewById(R.id.tvAudienceCardValue);
        tvAudienceCardPercentage = (TextView) audienceCard.findViewById(R.id.tvAudienceCardPercentage);
        checkForFirstButtonSelected(position);
    }

    /**
     * Only position 0 gets the selected style at construction; every other card keeps the default
     * look from its layout.
     */
    private void checkForFirstButtonSelected(int position) {
        if(position == 0){
            audienceCard.setBackgroundColor(Color.parseColor("#832FF4"));
            tvAudienceCardName.setTextColor(Color.WHITE);
            tvAudienceCardValue.setTextColor(Color.WHITE);
            tvAudienceCardPercentage.setTextColor(Color.WHITE);
            isClicked = true;
        }
    }

    @Override
    public void onClick(View v) {

        // Tapping the already selected card deselects it rather than keeping it, which leaves no
        // card highlighted.
        if(isClicked){
            audienceCard.setBackgroundColor(Color.parseColor("#ffffff"));
            tvAudienceCardName.setTextColor(Color.parseColor("#2c3239"));
            tvAudienceCardValue.setTextColor(Color.parseColor("#2c3239"));
            tvAudienceCardPercentage.setTextColor(Color.parseColor("#ce3f3f"));
            isClicked = false;
        }else{
            // This resets every card in the list, including this one, so afterwards only the card
            // restyled below is highlighted.
            for (int i = 0; i < activity.viewListenerList.size(); i++) {
                AudienceCardListener listener = activity.viewListenerList.get(i);
                listener.audienceCard.setBackgroundColor(Color.parseColor("#ffffff"));
                listener.tvAudienceCardName.setTextColor(Color.parseColor("#2c3239"));
                listener.tvAudienceCardValue.setTextColor(Color.parseColor("#2c3239"));
                listener.tvAudienceCardPercentage.setTextColor(Color.parseColor("#ce3f3f"));
                listener.isClicked = false;
            }
            audienceCard.setBackgroundColor(Color.parseColor("#832FF4"));
            tvAudienceCardName.setTextColor(Color.WHITE);
            tvAudienceCardValue.setTextColor(Color.WHITE);
            tvAudienceCardPercentage.setTextColor(Color.WHITE);
            isClicked = true;
        }

    }
}
