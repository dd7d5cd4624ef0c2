package com.evdato.listener;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.evdato.R;

/**
 * Toggles one interest card between selected and unselected look. Position indexes both text
 * arrays, so each needs an entry at that position.
 */
public class InterestCardListener implements View.OnClickListener {

    private boolean isCardClicked = false;// to check if card is selected or unselected

    private Context context;
    private TextView interestCard;
    private int position;
    private String unSelectedContent[];
    private String selectedContent[];

    public InterestCardListener(Context context, TextView interestCard, int position, String unSelectedContent[], String selectedContent[]) {
        this.context = context;
        this.interestCard = interestCard;//  passing the view reference.
        this.position = position;// use to set the text as per position
        this.unSelectedContent = unSelectedContent; // string array to set text
        this.selectedContent = selectedContent;// string array to set text
    }

    @Override
    public void onClick(View v) {
        // State lives only in this listener, so the first click always selects, whatever the card
        // showed before.
        if(!isCardClicked){
            // when user clicks on unselected card
            // we need to display the selected view
            interestCard.setText(selectedContent[position]);
            interestCard.setTextColor(Color.parseColor("#ffffff"));
            interestCard.setBackgroundResource(R.drawable.interest_card_background_selected);
            isCardClicked = true;
        }else{
            // when user clicks on selected card
            // we need to display the unselected view
            interestCard.setText(unSelectedContent[position]);
            interestCard.setTextColor(Color.parseColor("#832FF4"));
            interestCard.setBackgroundResource(R.drawable.interest_card_background_unselected);
            isCardClicked = false;
        }
    }
}
