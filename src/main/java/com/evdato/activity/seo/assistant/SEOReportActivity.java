/*
 * Renders a report screen with three tabs (passed, failed and warnings) and a holder of result
 * cards below them. onCreate binds the views, paints the passed tab as selected and fills the
 * holder with its cards. onClick then paints the tapped tab as selected, resets the other two,
 * clears the holder and refills it for the chosen category. The three colour methods share one
 * scheme and differ only in which views they paint and in the accent used when unselected. After
 * onCreate and after every tab tap, the holder holds exactly five cards of one category.
 */
package com.evdato.activity.seo.assistant;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdato.R;

public class SEOReportActivity extends Activity implements View.OnClickListener{

    /**
     * Tab containers and the card holder. The tabs share one click listener, so their ids must
     * match the cases in onClick.
     */
    private LinearLayout llSEOReportPassesdChecks, llSEOReportFailedChecks, llSEOReportWarnings, llSEOReportActivityReportsHolder;
    /**
     * For each tab, a label and a checklist text whose colours the tab's colour method switches
     * together.
     */
    private TextView tvSEOReportPassedText, tvSEOReportFailedText, tvSEOReportWarningText, tvSEOReportChecklistPassed, tvSEOReportChecklistFailed, tvSEOReportChecklistWarnings;

    /**
     * With action true, paints the passed tab in the shared selected scheme: one background and
     * one colour for both texts. With action false, it uses the shared unselected background and
     * label colour, and this tab's own accent on the checklist text. Color.parseColor throws
     * IllegalArgumentException on a malformed string, so these literals must stay in #RRGGBB form.
     */
    private void changeSEOReportPassesdChecksColor(boolean action){
        String backgroundColor, textColor, imageColor;

        if(action){
            backgroundColor = "#832FF4";
            imageColor = "#ffffff";
            textColor = "#ffffff";
        }else{
            backgroundColor = "#ffffff";
            imageColor = "#32d92a";
            textColor = "#616060";
        }

        llSEOReportPassesdChecks.setBackgroundColor(Color.parseColor(backgroundColor));
        tvSEOReportChecklistPassed.setTextColor(Color.parseColor(imageColor));
        tvSEOReportPassedText.setTextColor(Color.parseColor(textColor));
    }

    /**
     * Same scheme as the passed tab, applied to the failed tab's views with its own unselected
     * accent.
     */
    private void changeSEOReportFailedChecksColor(boolean action){
        String backgroundColor, textColor, imageColor;

        if(action){
            backgroundColor = "#832FF4";
            imageColor = "#ffffff";
            textColor = "#ffffff";
        }else{
            backgroundColor = "#ffffff";
            imageColor = "#F2A43C";
            textColor = "#616060";
        }

        llSEOReportFailedChecks.setBackgroundColor(Color.parseColor(backgroundColor));
        tvSEOReportChecklistFailed.setTextColor(Color.parseColor(imageColor));
        tvSEOReportFailedText.setTextColor(Color.parseColor(textColor));
    }

    /**
     * Same scheme for the warnings tab. Callers always invoke the three methods together, with one
     * true and two false, so exactly one tab looks selected.
     */
    private void changeSEOReportWarningChacksColor(boolean action){
        String backgroundColor, textColor, imageColor;

        if(action){
            backgroundColor = "#832FF4";
            imageColor = "#ffffff";
            textColor = "#ffffff";
        }else{
            backgroundColor = "#ffffff";
            imageColor = "#cc2b1c";
            textColor = "#616060";
        }

        llSEOReportWarnings.setBackgroundColor(Color.parseColor(backgroundColor));
        tvSEOReportChecklistWarnings.setTextColor(Color.parseColor(imageColor));
        tvSEOReportWarningText.setTextColor(Color.parseColor(textColor));

    }

    /**
     * Inflates five report cards for the category named by action and appends them without
     * clearing the holder, so callers remove the old cards first. Matching is exact and
     * case-sensitive. Any other string still adds five cards but changes neither their icon nor
     * their texts.
     */
    private void addingReportsToReportHolder(String action){
        for(int i=0; i<5;i++){
            View seoReportActivityCard = LayoutInflater.from(this).inflate(R.layout.seo_report_activity_report_card, null);

            ImageView seoReportCardHeaderImage = (ImageView)seoReportActivityCard.findViewById(R.id.ivSEeportCardHeaderImage);
            TextView seoReportCardHeaderText = (TextView)seoReportActivityCard.findViewById(R.id.tvSEoReportCardHeaderText);
            TextView seoReportCardReport = (TextView)seoReportActivityCard.findViewById(R.id.tvSEOReportCardReport);
            TextView seoReportCardIssue = (TextView)seoReportActivityCard.findViewById(R.id.tvSEOReportCardIssue);

            // Only the failed branch fills in the header, report and issue texts. The passed and
            // warnings branches set only the icon, so their cards keep the text defined in the
            // card layout.
            if(action.equals("passed")){
                seoReportCardHeaderImage.setImageResource(R.drawable.green_right_tick);
            }else if(action.equals("failed")){
                seoReportCardHeaderImage.setImageResource(R.drawable.warning_red_icon);
                seoReportCardHeaderText.setText("Robots.txt Test");
                seoReportCardReport.setText("Your site lacks a robots.txt file. This file can protect private content from appearing online, save bandwidth, and lower load time on your server. A missing robots.txt file also generates additional errors in your apache log whenever robots request one. Read more about the robots.txt file, and how to create one for your site.");
                seoReportCardIssue.setText("In order to pass this test you must create and properly install a robots.txt file.");
            }else if(action.equals("warnings")){
                seoReportCardHeaderImage.setImageResource(R.drawable.red_cross_icon);
            }

            // Needed because a card inflated with a null parent loses its root size. Each card
            // fills the holder's width and wraps its height.
            LinearLayout.LayoutParams cardParam = new LinearLayout.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
            seoReportActivityCard.setLayoutParams(cardParam);
            llSEOReportActivityReportsHolder.addView(seoReportActivityCard);

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setContentView, as window features cannot be requested afterwards.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_seoreport);

        llSEOReportPassesdChecks = (LinearLayout)findViewById(R.id.llSEOReportPassesdChecks);
        llSEOReportFailedChecks = (LinearLayout)findViewById(R.id.llSEOReportFailedChecks);
        llSEOReportWarnings = (LinearLayout)findViewById(R.id.llSEOReportWarnings);
        llSEOReportActivityReportsHolder = (LinearLayout)findViewById(R.id.llSEOReportActivityReportsHolder);

        tvSEOReportPassedText = (TextView)findViewById(R.id.tvSEOReportPassedText);
        tvSEOReportFailedText = (TextView)findViewById(R.id.tvSEOReportFailedText);
        tvSEOReportWarningText = (TextView)findViewById(R.id.tvSEOReportWarningText);
        tvSEOReportChecklistPassed = (TextView)findViewById(R.id.tvSEOReportChecklistPassed);
        tvSEOReportChecklistFailed = (TextView)findViewById(R.id.tvSEOReportChecklistFailed);
        tvSEOReportChecklistWarnings = (TextView)findViewById(R.id.tvSEOReportChecklistWarnings);

        // Opens on the passed tab. Only that tab is painted here, so the other two keep the
        // layout's initial colours until the first tap.
        changeSEOReportPassesdChecksColor(true);
        addingReportsToReportHolder("passed");


        // One listener serves all three tabs, and onClick tells them apart by view id.
        llSEOReportPassesdChecks.setOnClickListener(this);
        llSEOReportFailedChecks.setOnClickListener(this);
        llSEOReportWarnings.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {


        // Every case follows the same order: paint the tapped tab as selected, reset the other
        // two, remove the previous cards, then add five for the new category. Without
        // removeAllViews, each tap would stack five more cards.
        switch (v.getId()){
            case R.id.llSEOReportPassesdChecks:
                changeSEOReportPassesdChecksColor(true);
                changeSEOReportFailedChecksColor(false);
                changeSEOReportWarningChacksColor(false);
                // Tapping the tab that is already selected still clears and rebuilds the same five
                // cards.
                llSEOReportActivityReportsHolder.removeAllViews();

                addingReportsToReportHolder("passed");
                break;

            case R.id.llSEOReportFailedChecks:
                changeSEOReportFailedChecksColor(true);
                changeSEOReportPassesdChecksColor(false);
                changeSEOReportWarningChacksColor(false);
                llSEOReportActivityReportsHolder.removeAllViews();

                addingReportsToReportHolder("failed");
                break;

            case R.id.llSEOReportWarnings:
                changeSEOReportWarningChacksColor(true);
                changeSEOReportPassesdChecksColor(false);
                changeSEOReportFailedChecksColor(false);
                llSEOReportActivityReportsHolder.removeAllViews();

                addingReportsToReportHolder("warnings");
                break;

        }

    }
}
