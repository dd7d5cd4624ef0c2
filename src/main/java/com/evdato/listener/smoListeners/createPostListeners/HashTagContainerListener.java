/*
 * Resizes and snaps a bottom-aligned hashtag card as the user drags on the hashtag list. onTouch
 * is attached to the RecyclerView: each move grows or shrinks the card's height by the finger's
 * vertical step. On release, the card's Y position picks one of three animated outcomes: expand,
 * settle at the resting height, or shrink to zero and hide. Drags and every animation write the
 * height through the one shared params object. checkForMoveDownCard attaches the list's touch
 * listener, and finishing the expand animation detaches it, handing touches back to the list.
 */
package com.evdato.listener.smoListeners.createPostListeners;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.evdato.utils.CalanderEventsLayoutManager;
import com.evdato.utils.DisplayMatrix;

/**
 * Handles the touch events on the hashtag card and resizes or
 * animates the card according to them
 */
public class HashTagContainerListener implements View.OnTouchListener {

    private static final String TAG = "HashTagContainerListener";
    private CardView cvHashTagContainer;
    /**
     * Shared layout params for the card; its height starts as WRAP_CONTENT (-2) and is overwritten
     * by each drag step and each animation frame.
     */
    private RelativeLayout.LayoutParams params;
    /**
     * Raw screen Y of the previous touch event; after each resize step it is set to the current Y,
     * so the next step measures only the new movement.
     */
    private float downY;
    private float moveY;
    private float upY;
    /**
     * Last vertical step, previous Y minus current Y: positive when the finger moves up, which
     * grows the card; checkForMoveDownCard reads it.
     */
    private float diffY;
    private GestureDetector gestureDetector;
    private RecyclerView rvHashTagContainer;
    private CalanderEventsLayoutManager hashTagLayoutManager;
    private Context context;

    public HashTagContainerListener(Context context, CardView cvHashTagContainer,
                                    RecyclerView rvHashTagContainer, CalanderEventsLayoutManager hashTagLayoutManager) {
        // mGestureListener has a field initializer, which Java runs before this constructor body,
        // so it is already set here.
        this.gestureDetector = new GestureDetector(context, mGestureListener);
        this.context = context;
        this.cvHashTagContainer = cvHashTagContainer;
        this.rvHashTagContainer = rvHashTagContainer;
        this.hashTagLayoutManager = hashTagLayoutManager;

        params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Pins the card to the parent's bottom edge, so raising the height extends the card
        // upward.
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

    }


    private GestureDetector.OnGestureListener mGestureListener = new
            GestureDetector.SimpleOnGestureListener() {
                private float motionDownX, motionDownY;


                @Override
                public boolean onDown(MotionEvent e) {
                    // Stores the finger's offset from the card's current translation, so a drag
                    // keeps that offset instead of jumping; e.g. translation 50 and a press at raw
                    // Y 600 give 550.
                    motionDownY = e.getRawY() - cvHashTagContainer.getTranslationY();


                    return true;
                }

                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2,
                                        float distanceX, float distanceY) {


                    // Continuing the example, the finger at raw Y 700 gives a translation of 150,
                    // moving the card 100 px with the finger.
                    moveY = e2.getRawY() - motionDownY;

                    cvHashTagContainer.setTranslationY(moveY);

                    return true;
                }


            };


    private void cardMoveToBottom() {

        ObjectAnimator objectAnimator = new ObjectAnimator();
        objectAnimator.setDuration(300);
        // Animates from the current height to the resting height at the 400 ratio over 300 ms; the
        // animator has no target, so the update listener does all the work.
        objectAnimator.setFloatValues(params.height,
                DisplayMatrix.getHeightRatio(400));

        objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();


                params.height = (int) value;
                // Reassigning the params on each frame makes the card request a new layout at the
                // new height.
                cvHashTagContainer.setLayoutParams(params);
            }
        });

        objectAnimator.start();


    }

    private void cardMoveToTop() {

        ObjectAnimator objectAnimator = new ObjectAnimator();
        objectAnimator.setDuration(300);
        // Expands to the 800 ratio height, just below the 810 cap that onTouch uses while
        // dragging.
        objectAnimator.setFloatValues(params.height,
                DisplayMatrix.getHeightRatio(800));

        objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();


                params.height = (int) value;
                cvHashTagContainer.setLayoutParams(params);
            }
        });
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Once the card is expanded, the list stops routing touches here, so further drags
                // scroll the list instead of resizing the card.
                rvHashTagContainer.setOnTouchListener(null);

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        objectAnimator.start();

    }


    public void checkForMoveDownCard() {

        // Attaches this listener to the list, then detaches it again when the last step diffY was
        // negative (a downward move).
        rvHashTagContainer.setOnTouchListener(this);
        Log.d(TAG, "checkForMoveDownCard  diffY: " + diffY);

        if (diffY < 0) {
            Log.d(TAG, "checkForMoveDownCard: scrolling");
            rvHashTagContainer.setOnTouchListener(null);
        }
        if (diffY > 0) {
            Log.d(TAG, "checkForMoveDownCard: moving");
        }

    }

    public void moveHashTagsToInitialPosition() {
        ObjectAnimator objectAnimator = new ObjectAnimator();
        objectAnimator.setDuration(300);
        // Always starts from zero rather than the current height, so the card grows in from
        // nothing to the resting height.
        objectAnimator.setFloatValues(0f,
                DisplayMatrix.getHeightRatio(400));

        objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();


                params.height = (int) value;
                cvHashTagContainer.setLayoutParams(params);
            }
        });

        objectAnimator.start();
        // Visibility is restored here because removeHashTagsCardFromWindow leaves the card GONE.
        cvHashTagContainer.setVisibility(View.VISIBLE);

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps the press point as the base for the first move step; returning true
                // consumes the down event so the view goes on to receive the move and up events.
                downY = event.getRawY();

                return true;

            case MotionEvent.ACTION_MOVE:
                break;

            case MotionEvent.ACTION_UP:
                // The release decision uses the card's top edge, not the finger: a smaller Y means
                // a taller card.
                upY = cvHashTagContainer.getY();
                // A top above the 700 ratio line expands the card, below the 1000 line removes it,
                // and anything between snaps back to the resting height.
                if (upY < DisplayMatrix.getHeightRatio(700)) {
                    cardMoveToTop();

                    // Each branch only breaks, so the up event also passes through the resize step
                    // below before the animation's frames take over.
                    break;
                } else if (upY > DisplayMatrix.getHeightRatio(1000)) {
                    removeHashTagsCardFromWindow();

                    break;

                } else {
                    cardMoveToBottom();

                    break;
                }

            default:
                // Other actions, such as cancel, are consumed without resizing.
                return true;
        }
        moveY = event.getRawY();

        // Example: previous Y 900 and current Y 880 give diffY 20, so the height below gains 20
        // px.
        diffY = downY - moveY;

        // Stops growing at the 810 ratio height, still shrinks from there, and ignores any single
        // step of 100 px or more downward. The height stops at zero, since -1 and -2 would read as
        // MATCH_PARENT and WRAP_CONTENT.
        if ((params.height < DisplayMatrix.getHeightRatio(810) || diffY < 0) && diffY > -100) {
            params.height = Math.max(0, (int) (params.height + diffY));
        }
        cvHashTagContainer.setLayoutParams(params);
        downY = moveY;

        return true;
    }

    public void removeHashTagsCardFromWindow() {

        ObjectAnimator objectAnimator = new ObjectAnimator();
        objectAnimator.setDuration(300);
        // Shrinks to zero height over 300 ms; the end listener then hides the card.
        objectAnimator.setFloatValues(params.height, 0);

        objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                params.height = (int) value;
                cvHashTagContainer.setLayoutParams(params);
            }
        });

        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // GONE also takes the zero-height card out of layout;
                // moveHashTagsToInitialPosition makes it visible again.
                cvHashTagContainer.setVisibility(View.GONE);

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        objectAnimator.start();


    }

}
