/*
 * Handles touches on one event card in a calendar list: a single tap toggles the card between
 * compact and expanded layouts, dragging slides it right, and a far drag or fast rightward fling
 * slides it off and asks whether to delete the event. onTouch handles press and release itself,
 * then forwards every event to a GestureDetector whose listener handles tap, scroll and fling.
 * Release and fling share upX, the card's X at release, which decides between returning to rest
 * and removal. Deleting edits the shared eventsList at the index captured at construction and
 * refreshes the adapter.
 */
package com.evdato.listener.smoListeners.calendarEventListener;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.evdato.adapter.assistantAdapter.CalendarEventsViewAdapter;
import com.evdato.smoEventsCalendar.DayEvent;
import com.evdato.utils.CalanderEventsLayoutManager;
import com.evdato.utils.DisplayMatrix;
import com.evdato.viewGenerator.CalendarEventPostCardGenerator;

import java.util.List;

public class EventContentCardTouchListener implements View.OnTouchListener{

    private static final String TAG = "EventContentCardTouchListener";

    private GestureDetector gestureDetector;
    private CardView cvEventContentCard;
    private float downX;
    private float upX;
    private float moveX;
    private float diffX;
    /**
     * Its scrolling is turned off while the card is dragged and turned back on at ACTION_UP.
     */
    private CalanderEventsLayoutManager layoutManager;
    private CalendarEventPostCardGenerator cardGenerator;
    private Context context;
    /**
     * Index into eventsList fixed at construction; a confirmed delete removes the item at this
     * index.
     */
    private int position;
    private CalendarEventsViewAdapter calendarEventsViewAdapter;
    private List<DayEvent> eventsList;

    //Touch time tracker
    private long downTimeInMillis;
    private long upTimeInMillis;

    private GestureDetector.OnGestureListener mGestureListener = new GestureDetector.SimpleOnGestureListener(){

        //Initial Event location Detail when user first click on the
        //screen to scroll or to click or to fling from left to right
        private float motionDownX;
        private float motionDownY;

        @Override
        public boolean onDown(MotionEvent e) {
            //rawX is the X position of the finger in the display of the device screen
            //getTranslateX in where the Scrollable Content view was placed
            motionDownX = e.getRawX() - cvEventContentCard.getTranslationX();
            // Returning true here makes gestureDetector.onTouchEvent report ACTION_DOWN as
            // handled, which onTouch passes back, so the view keeps getting the move and up events
            // that scroll, tap and fling need.
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            cardClicked();
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // A quick second tap lands here and does nothing, and because onSingleTapConfirmed
            // only fires for a tap not followed by another, a double tap never toggles the card.
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

            //Keep the parent list from scrolling while the card is dragged
            layoutManager.setScrollEnabled(false);
            // motionDownX already has the card's translation at touch-down subtracted, so moveX is
            // that translation plus the finger's travel. Example: translation 0, down at raw X
            // 100, finger at 160 gives moveX 60; finger at 40 gives -60.
            moveX = e2.getRawX() - motionDownX;
            // downX is set to 0 on each ACTION_DOWN, so this is true whenever moveX is negative
            // and the card is never dragged left of its resting place.
            boolean left = moveX < downX;

            //X = initialPosition + (e2.getRawX() - touchedRawX)
            if(!left){
                cvEventContentCard.setTranslationX(moveX);
            }

            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // velocityX is in pixels per second, and a positive value is a rightward fling. A
            // release past 350 has already started the removal in onTouch, so it is not repeated.
            if(velocityX > 800 && upX <= 350){
                removeCardFromEventList();
            }
            return true;
        }
    };

    /**
     * The detector is built here so it exists before any touch arrives; the card view is taken
     * from the generator.
     */
    public EventContentCardTouchListener(Context context, CalendarEventPostCardGenerator cardGenerator, CalanderEventsLayoutManager layoutManager, int position, CalendarEventsViewAdapter calendarEventsViewAdapter, List<DayEvent> eventsList) {
        gestureDetector = new GestureDetector(context, mGestureListener);
        this.context = context;
        this.cvEventContentCard = cardGenerator.cvEventContentCard;
        this.layoutManager = layoutManager;
        this.cardGenerator = cardGenerator;
        this.position = position;
        this.calendarEventsViewAdapter = calendarEventsViewAdapter;
        this.eventsList = eventsList;
    }

    /**
     * Toggles between a compact row (scaled 200 by 180 image, text beside it, edit and post
     * buttons gone) and an expanded column (full-width image of scaled height 300, text below,
     * buttons shown); the holder's current orientation alone picks the branch.
     */
    private void cardClicked(){
        if(cardGenerator.llEventContenHolder.getOrientation() == LinearLayout.HORIZONTAL) {
            cardGenerator.llEventContenHolder.setOrientation(LinearLayout.VERTICAL);

            LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            imageParams.height = DisplayMatrix.getHeightRatio(300);

            cardGenerator.ivEventCardContentImage.setLayoutParams(imageParams);

            LinearLayout.LayoutParams TextParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            TextParams.topMargin = DisplayMatrix.getHeightRatio(20);
            TextParams.leftMargin = 0;
            cardGenerator.tvEventCardContentText.setLayoutParams(TextParams);
            cardGenerator.tvEventCardContentEditButton.setVisibility(View.VISIBLE);
            cardGenerator.tvEventCardContentPostButton.setVisibility(View.VISIBLE);
        }else{
            cardGenerator.llEventContenHolder.setOrientation(LinearLayout.HORIZONTAL);

            LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            imageParams.height = DisplayMatrix.getHeightRatio(180);
            imageParams.width = DisplayMatrix.getWidthRatio(200);
            cardGenerator.ivEventCardContentImage.setLayoutParams(imageParams);

            LinearLayout.LayoutParams TextParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            TextParams.topMargin = 0;
            TextParams.leftMargin = DisplayMatrix.getHeightRatio(20);
            cardGenerator.tvEventCardContentText.setLayoutParams(TextParams);

            cardGenerator.tvEventCardContentEditButton.setVisibility(View.GONE);
            cardGenerator.tvEventCardContentPostButton.setVisibility(View.GONE);
        }
    }
    /**
     * Yes removes the item at position from the shared list and calls notifyDataSetChanged; No
     * leaves the list as it was and only notifies. Since the dialog is cancelable, dismissing it
     * with back runs neither handler.
     */
    private void confirmationDilogue(){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("Are you sure you want to delete?")
                .setCancelable(true)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        eventsList.remove(position);
                        calendarEventsViewAdapter.notifyDataSetChanged();
                        dialog.cancel();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        calendarEventsViewAdapter.notifyDataSetChanged();
                    }
                });
        builder.create().show();
    }

    private void moveToInitialPosition(){
        final ObjectAnimator objAnim = new ObjectAnimator();
        objAnim.setDuration(200);
        // An upX of exactly 15 makes the return start from 0, so the card jumps straight to rest.
        if(upX == 15){
            upX = 0f;
        }
        // The animator has no target, so only the update listener moves the card, easing
        // translationX to 0 over 200 ms.
        objAnim.setFloatValues(upX, 0);
        objAnim.addUpdateListener( new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(final ValueAnimator animation) {
                float f = (float) animation.getAnimatedValue();
                cvEventContentCard.setTranslationX(f);
            }
        });
        objAnim.start();
    }

    private void reAddCardToEventList(){

        final ObjectAnimator objAnim = new ObjectAnimator();
        objAnim.setDuration(200);
        objAnim.setFloatValues(DisplayMatrix.getWidthRatio(60), 0);
        objAnim.addUpdateListener( new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(final ValueAnimator animation) {
                float f = (float) animation.getAnimatedValue();
                cvEventContentCard.setTranslationX(f);
            }
        });
    }

    /**
     * Slides the card right from upX to a screen-scaled 800 over 200 ms and only asks for
     * confirmation once the animation ends; nothing here resets the translation, so the card stays
     * slid out while the dialog is open.
     */
    private void removeCardFromEventList(){

        final ObjectAnimator objAnim = new ObjectAnimator();
        objAnim.setDuration(200);
        objAnim.setFloatValues(upX, DisplayMatrix.getWidthRatio(800));
        objAnim.addUpdateListener( new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(final ValueAnimator animation) {
                float f = (float) animation.getAnimatedValue();
                cvEventContentCard.setTranslationX(f);
            }
        });
        objAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Log.d(TAG,"onAnimationEnd remove position: " + position);
                confirmationDilogue();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        objAnim.start();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                downTimeInMillis = System.currentTimeMillis();
                // Clearing downX makes it the zero line the scroll handler compares moveX against.
                downX = 0;
                break;
            case MotionEvent.ACTION_UP:
                //when the finger release from the screen
                layoutManager.setScrollEnabled(true);
                // getX is the card's left position plus its translation, so the 350 threshold
                // applies to its on-screen X, not just the drag distance.
                upX = cvEventContentCard.getX();
                Log.d("onTouch downX: " + downX, "onTouch upX: " + upX);
                if(upX > 350){
                    //slide the card out and ask for delete confirmation
                    removeCardFromEventList();
                }else {
                    moveToInitialPosition();
                }
                break;
        }
        // The event reaches the detector only after the switch, so onFling on this release already
        // sees the new upX and skips a second removal when upX is over 350.
        return gestureDetector.onTouchEvent(event);
    }
}
