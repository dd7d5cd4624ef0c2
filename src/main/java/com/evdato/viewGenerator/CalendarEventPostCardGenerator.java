/*
 * Inflates calendar_event_post_card and exposes its child views as public fields for the code that
 * fills and toggles the card. It then puts the card in its compact form: the content holder turned
 * horizontal, the image sized from a 200 x 180 design box through DisplayMatrix, and the text
 * filling the rest of the row after a scaled left margin. Both action buttons start GONE.
 * getCardEventView returns the inflated root for the caller to add to its own container.
 */
package com.evdato.viewGenerator;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdato.R;
import com.evdato.utils.DisplayMatrix;

/**
 * Builds one post card of a calendar day. The card starts in the compact form (image beside the
 * text, Edit and Post hidden) that EventContentCardTouchListener toggles on a tap.
 */
public class CalendarEventPostCardGenerator {

    private View cardEventView;

    public CardView cvEventContentCard;
    public LinearLayout llEventContenHolder;
    public ImageView ivEventCardContentImage;
    public ImageView ivEventCardTypeIcon;
    public TextView tvEventCardContentText;
    public TextView tvEventCardTypeName;
    public TextView tvEventCardScheduledTime;
    public TextView tvEventCardTypeLabel;
    public TextView tvEventCardContentEditButton;
    public TextView tvEventCardContentPostButton;

    public CalendarEventPostCardGenerator(Context context) {
        // Inflated with no parent, so the layout_ attributes on the XML root are dropped and the
        // container that adds the card supplies its params.
        cardEventView = LayoutInflater.from(context).inflate(R.layout.calendar_event_post_card, null);

        cvEventContentCard = (CardView) cardEventView.findViewById(R.id.cvEventContentCard);
        llEventContenHolder = (LinearLayout) cardEventView.findViewById(R.id.llEventContenHolder);
        ivEventCardContentImage = (ImageView) cardEventView.findViewById(R.id.ivEventCardContentImage);
        ivEventCardTypeIcon = (ImageView) cardEventView.findViewById(R.id.ivEventCardTypeIcon);
        tvEventCardContentText = (TextView) cardEventView.findViewById(R.id.tvEventCardContentText);
        tvEventCardTypeName = (TextView) cardEventView.findViewById(R.id.tvEventCardTypeName);
        tvEventCardScheduledTime = (TextView) cardEventView.findViewById(R.id.tvEventCardScheduledTime);
        tvEventCardTypeLabel = (TextView) cardEventView.findViewById(R.id.tvEventCardTypeLabel);
        tvEventCardContentEditButton = (TextView) cardEventView.findViewById(R.id.tvEventCardContentEditButton);
        tvEventCardContentPostButton = (TextView) cardEventView.findViewById(R.id.tvEventCardContentPostButton);

        llEventContenHolder.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        imageParams.height = DisplayMatrix.getHeightRatio(180);
        // On a 1080 x 1920 screen this gives 200 * 1080 / 720 = 300 wide and 180 * 1920 / 1280 =
        // 270 high.
        imageParams.width = DisplayMatrix.getWidthRatio(200);
        ivEventCardContentImage.setLayoutParams(imageParams);

        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Scaled by screen height, so 20 becomes 30 at 1920 pixels high. MATCH_PARENT in the
        // horizontal row lets the text take the width left after the image.
        textParams.leftMargin = DisplayMatrix.getHeightRatio(20);
        tvEventCardContentText.setLayoutParams(textParams);

        // GONE rather than INVISIBLE, so the compact card keeps no space for the two buttons.
        tvEventCardContentEditButton.setVisibility(View.GONE);
        tvEventCardContentPostButton.setVisibility(View.GONE);
    }

    public View getCardEventView() {
        return cardEventView;
    }
}
