/*
 * Toggles the calendar events list between an upper and a lower position when the header is
 * tapped. onClick compares the list's current Y with a scaled 300 to choose the direction. It then
 * animates the list's Y between SMOConstants.MIN_HEIGHT and MAX_HEIGHT and turns the drop-down
 * icon to 180 or back to 0 in the same 200 ms. tvEventListWrapper is shown while the list is down.
 * On the way up it is hidden at once, and when the slide ends it is shown again only if the first
 * item is fully visible.
 */
package com.evdato.listener.smoListeners;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdato.constants.SMOConstants;
import com.evdato.utils.CalanderEventsLayoutManager;
import com.evdato.utils.DisplayMatrix;

public class CalendarHeaderDropDownListener implements View.OnClickListener {

    private ImageView ivCalendarHeaderDropDownIcon;
    private RelativeLayout rlCalendarEventsListView;
    private static final int MAX_ROTATION = 180;
    private LinearLayout.LayoutParams calendarListParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    private static final String TAG = "CalendarHeaderDropDownListener";
    private TextView tvEventListWrapper;
    private CalanderEventsLayoutManager calanderEventsLayoutManager;

    public CalendarHeaderDropDownListener(ImageView ivCalendarHeaderDropDownIcon, RelativeLayout rlCalendarEventsListView, TextView tvEventListWrapper, CalanderEventsLayoutManager calanderEventsLayoutManager) {
        this.ivCalendarHeaderDropDownIcon = ivCalendarHeaderDropDownIcon;
        this.rlCalendarEventsListView = rlCalendarEventsListView;
        this.tvEventListWrapper = tvEventListWrapper;
        this.calanderEventsLayoutManager = calanderEventsLayoutManager;
    }

    /**
     * The slide starts from MIN_HEIGHT whatever the list's current Y is, and it sets Y on each
     * frame through the update listener.
     */
    private void cardMoveToBottom() {
        ObjectAnimator anim = new ObjectAnimator();
        anim.setDuration(200);
        anim.setFloatValues(SMOConstants.MIN_HEIGHT, SMOConstants.MAX_HEIGHT);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = (float) animation.getAnimatedValue();
                rlCalendarEventsListView.setY(animatedValue);
            }
        });
        anim.start();
        // The wrapper becomes visible immediately, while the slide is still running.
        tvEventListWrapper.setVisibility(View.VISIBLE);
    }

    private void dropDownIconAnimation(int toValue) {
        // The rotation is absolute: 180 flips the icon, and 0 restores it, however many times this
        // is called. ViewPropertyAnimator starts on its own, so no start() call is needed.
        ivCalendarHeaderDropDownIcon.animate().rotation(toValue).setDuration(200);
    }


    public void cardMoveToTop() {
        ObjectAnimator anim = new ObjectAnimator();
        anim.setDuration(200);
        anim.setFloatValues(SMOConstants.MAX_HEIGHT, SMOConstants.MIN_HEIGHT);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = (float) animation.getAnimatedValue();
                rlCalendarEventsListView.setY(animatedValue);
            }
        });
        anim.start();
        // The wrapper is hidden for the whole upward slide; the end callback then decides whether
        // it comes back.
        tvEventListWrapper.setVisibility(View.GONE);
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {


                // A first fully visible position of 0 means the list is scrolled to its top, which
                // is the only case that shows the wrapper again.
                int firstPos = calanderEventsLayoutManager.findFirstCompletelyVisibleItemPosition();
                int lastPos = calanderEventsLayoutManager.findLastCompletelyVisibleItemPosition();
                if (firstPos == 0) {
                    tvEventListWrapper.setVisibility(View.VISIBLE);
                } else {
                    tvEventListWrapper.setVisibility(View.GONE);
                }

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    @Override
    public void onClick(View v) {

        // A Y below the scaled 300 counts as the upper position. In that case the tap slides the
        // list to MAX_HEIGHT with the icon at 180; otherwise it slides the list to MIN_HEIGHT with
        // the icon at 0.
        boolean isUpperPos = rlCalendarEventsListView.getY() < DisplayMatrix.getHeightRatio(300);

        if (isUpperPos) {
            cardMoveToBottom();
            dropDownIconAnimation(MAX_ROTATION);

        } else {
            cardMoveToTop();
            dropDownIconAnimation(0);
        }
    }
}
