/*
 * Lets the user drag the calendar events panel up and down with a finger and snaps it to the top
 * or bottom position on release. Each ACTION_MOVE shifts the panel by the vertical step since the
 * previous event, within SMOConstants.MIN_HEIGHT and MAX_HEIGHT, and turns the drop-down icon in
 * proportion to how far down the panel is. On ACTION_UP the panel's Y is compared with
 * CALENDAR_CARD_HALF, and a 200 ms animation finishes the move, setting the icon to 0 or 180
 * degrees and hiding or showing tvEventListWrapper to match.
 */
package com.evdato.listener.smoListeners.calendarEventListener;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdato.constants.SMOConstants;
import com.evdato.utils.DisplayMatrix;

public class CalendarEventsListTouchListener implements View.OnTouchListener {

    private static final String TAG = "CalendarEventsListTouchListener";
    /**
     * Release threshold: a panel Y below this snaps to the top, at or above it to the bottom.
     */
    private static final int CALENDAR_CARD_HALF = DisplayMatrix.getHeightRatio(500);
    /**
     * Icon rotation in degrees when the panel is fully down; it is 0 at the top.
     */
    private static final int MAX_ROTATION = 180;
    private static final int HEADER_HEIGHT = DisplayMatrix.getHeightRatio(27);

    /**
     * Raw screen Y of the last processed touch point; it is moved forward on every move, so each
     * move applies only the step since the previous event.
     */
    private float downY;
    private float upY;
    private float moveY;
    private float diffY;
    private float deltaY;

    private RelativeLayout rlCalendarEventsListView;
    private ImageView ivCalendarHeaderDropDownIcon;
    private TextView tvEventListWrapper;



    public CalendarEventsListTouchListener(ImageView ivCalendarHeaderDropDownIcon, RelativeLayout rlCalendarEventsListView, TextView tvEventListWrapper) {
        this.ivCalendarHeaderDropDownIcon = ivCalendarHeaderDropDownIcon;
        this.rlCalendarEventsListView = rlCalendarEventsListView;
        this.tvEventListWrapper = tvEventListWrapper;
    }

    /**
     * The ObjectAnimator has no target or property, so the panel only moves through the update
     * listener calling setY with each animated value.
     */
    private void cardMoveToBottom(float currentY){
        float targetY = SMOConstants.MAX_HEIGHT;
        ivCalendarHeaderDropDownIcon.animate().rotation(MAX_ROTATION).setDuration(200);
        final ObjectAnimator objAnim = new ObjectAnimator();
        objAnim.setDuration(200);
        objAnim.setFloatValues(currentY, targetY);
        objAnim.addUpdateListener( new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(final ValueAnimator animation) {
                float f = (float) animation.getAnimatedValue();
                rlCalendarEventsListView.setY(f);
            }
        });
        objAnim.start();
        tvEventListWrapper.setVisibility(View.VISIBLE);
    }
    /**
     * Mirror of cardMoveToBottom: animates to MIN_HEIGHT, turns the icon back to 0 and removes
     * tvEventListWrapper from the layout.
     */
    private void cardMoveToTop(float currentY){
        float targetY = SMOConstants.MIN_HEIGHT;
        ivCalendarHeaderDropDownIcon.animate().rotation(0).setDuration(200);
        final ObjectAnimator objAnim = new ObjectAnimator();
        objAnim.setDuration(200);
        objAnim.setFloatValues(currentY, targetY);
        objAnim.addUpdateListener( new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(final ValueAnimator animation) {
                float f = (float) animation.getAnimatedValue();
                rlCalendarEventsListView.setY(f);
            }
        });
        objAnim.start();
        tvEventListWrapper.setVisibility(View.GONE);
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                moveY = e.getRawY();

                // diffY is the finger's upward travel since the last event, so deltaY is the
                // panel's new Y. Example: downY 800 and moveY 780 give diffY 20, and a panel at Y
                // 400 moves to 380.
                diffY = downY - moveY;
                deltaY = rlCalendarEventsListView.getY() - diffY;
                Log.d(TAG, "onTouch deltaY: " + deltaY);
                // Both bounds are strict and an out-of-range step is dropped rather than clamped,
                // so a fast move past an edge leaves the panel where it was.
                if(deltaY > SMOConstants.MIN_HEIGHT){
                    if(deltaY < SMOConstants.MAX_HEIGHT){
                        rlCalendarEventsListView.setY(deltaY);
                        float currentPosition = rlCalendarEventsListView.getY();
                        // Rotation grows linearly from 0 at MIN_HEIGHT and reaches 180 when the
                        // panel is getHeightRatio(660) below it; halfway along gives 90, and the
                        // int cast truncates fractions.
                        int rotation = (int) (((currentPosition - SMOConstants.MIN_HEIGHT) * MAX_ROTATION)/DisplayMatrix.getHeightRatio(660));
                        Log.d(TAG, "onTouch rotation: " + rotation);
                        ivCalendarHeaderDropDownIcon.animate().rotation(rotation).setDuration(0);
                    }
                }
                // Updated even when the step was rejected, so the next step is measured from here
                // and not from the first touch.
                downY = moveY;
                break;
            case MotionEvent.ACTION_UP:
                // The snap decision uses where the panel ended up, not where the finger lifted.
                upY = rlCalendarEventsListView.getY();
                if(upY < CALENDAR_CARD_HALF){
                    cardMoveToTop(upY);
                }else {
                    cardMoveToBottom(upY);
                }
                break;
        }
        // Returning true for every action keeps this listener receiving the rest of the gesture
        // after ACTION_DOWN.
        return true;
    }
}
