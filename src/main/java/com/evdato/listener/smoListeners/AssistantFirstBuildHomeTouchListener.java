/*
 * Lets the user drag the assistant data panel vertically and snaps it into place on release.
 * ACTION_DOWN records the finger's raw Y. Each ACTION_MOVE shifts the panel by the finger's
 * movement since the last accepted move. ACTION_UP chooses between sliding back to the resting
 * point and sliding up to the top. Reaching the top removes this touch listener and stores
 * "home_check" as true, after which the panel no longer responds to drags.
 */
package com.evdato.listener.smoListeners;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.evdato.utils.DisplayMatrix;
import com.evdato.utils.Preferences;

public class AssistantFirstBuildHomeTouchListener implements View.OnTouchListener {

    private Context context;
    private LinearLayout llAssistantDataWrapper;
    private static final String TAG = "AssistantFirstBuildHomeTouchListener";

    private float downY;
    private float moveY;
    private float diffY;
    /**
     * upY is the panel's Y at release and the start value of both animations. A call to
     * animateLayoutToTop before any release starts from 0.
     */
    private float upY;

    private Preferences preferences;
    /**
     * The resting and top positions are computed once, when the class loads, from
     * DisplayMatrix.getHeightRatio of 115 and -785.
     */
    private static final int INITIAL_LAYOUT_Y = DisplayMatrix.getHeightRatio(115);
    private static final int UP_LAYOUT_Y = DisplayMatrix.getHeightRatio(-785);

    public AssistantFirstBuildHomeTouchListener(Context context, LinearLayout llAssistantDataWrapper) {
        this.context = context;
        this.llAssistantDataWrapper = llAssistantDataWrapper;
        preferences = new Preferences(context);
    }

    private void animateLayoutToInitialPoint() {
        // A bare float is animated with no target property, so the update listener copies each
        // value onto the panel with setY.
        ObjectAnimator anim = new ObjectAnimator();
        anim.setDuration(200);
        anim.setFloatValues(upY, INITIAL_LAYOUT_Y);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = (float) animation.getAnimatedValue();
                llAssistantDataWrapper.setY(animatedValue);
            }
        });
        anim.start();
    }

    /**
     * This is public so outside code can push the panel up with its own duration. It still starts
     * from upY.
     */
    public void animateLayoutToTop(long animDuration) {


        ObjectAnimator anim = new ObjectAnimator();
        anim.setDuration(animDuration);
        anim.setFloatValues(upY, UP_LAYOUT_Y);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = (float) animation.getAnimatedValue();
                llAssistantDataWrapper.setY(animatedValue);
            }
        });
        anim.start();

        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing the touch listener at the end makes the top position final for this
                // panel.
                llAssistantDataWrapper.setOnTouchListener(null);
                preferences.getEditor().putBoolean("home_check", true).apply();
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
    public boolean onTouch(View v, MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:

                upY = llAssistantDataWrapper.getY();
                Log.d(TAG, "onTouch upY: " + upY);

                // A release above the scaled -170 snaps back to the resting point; anything at or
                // above the panel's top threshold goes to the top. For example, a release at the
                // scaled -100 returns to INITIAL_LAYOUT_Y.
                if (upY > DisplayMatrix.getHeightRatio(-170)) {
                    animateLayoutToInitialPoint();
                } else {
                    animateLayoutToTop(200);
                }

                break;
            case MotionEvent.ACTION_MOVE:

                moveY = event.getRawY();
                // diffY is measured from the last accepted move, not from ACTION_DOWN, because
                // downY is advanced on each accepted step.
                diffY = moveY - downY;
                float currentLayoutY = llAssistantDataWrapper.getY();
                Log.d(TAG, "onTouch moveY: " + currentLayoutY);

                float finalLayoutY = currentLayoutY + diffY;
                // A move that would put the panel at or below the resting point is dropped, and
                // downY stays put. For example, with the panel at INITIAL_LAYOUT_Y and the finger
                // 20 pixels lower, finalLayoutY is INITIAL_LAYOUT_Y plus 20, so the move is
                // rejected.
                if (finalLayoutY < INITIAL_LAYOUT_Y) {
                    llAssistantDataWrapper.setY(finalLayoutY);
                    downY = moveY;
                }


                break;
        }
        // Consuming every event, including ACTION_DOWN, is what keeps the later MOVE and UP events
        // coming to this listener.
        return true;
    }
}
