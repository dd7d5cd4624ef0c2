/*
 * Handles a click on a post template. The detector always receives the template's post id. A
 * purchased or free template then opens the post editor, while an unpurchased paid one slides the
 * payment card up over a shadow view and records a start-payment event.
 */
package com.evdato.listener.smoListeners.smoHomeClickListeners;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.evdato.activity.postSection.PostEditorActivity;
import com.evdato.appEvents.Events;
import com.evdato.model.smoModels.PostThumbnailModel;
import com.evdato.utils.DisplayMatrix;

/**
 * Provides appropriate response to the clicks on templates
 */
public class TemplateClickListener implements View.OnClickListener {

    private static final String TAG = TemplateClickListener.class.getCanonicalName();
    private Context context;
    private int position;
    private TemplateClickDetector templateClickDetector;
    /**
     * Read once from the model in the constructor and passed to the editor as the "postId" extra.
     */
    private String postId;
    private int postType;
    private PostThumbnailModel postThumbnailModel;
    private LinearLayout llPaymentCard;
    /**
     * Target Y for the payment card when it is shown, in pixels from the top of its parent.
     */
    private int paymentCardHeight;
    private View firstBuildShadowView;
    private Events events;

    public TemplateClickListener(Context context, int position,
                                 PostThumbnailModel postThumbnailModel,
                                 int postType, LinearLayout llPaymentCard,
                                 TemplateClickDetector templateClickDetector,
                                 int paymentCardHeight, View firstBuildShadowView) {
        this.context = context;
        this.position = position;
        this.postId = postThumbnailModel.getPostId();
        this.postType = postType;
        this.postThumbnailModel = postThumbnailModel;
        this.llPaymentCard = llPaymentCard;
        this.templateClickDetector = templateClickDetector;
        this.paymentCardHeight = paymentCardHeight;
        this.firstBuildShadowView = firstBuildShadowView;
        this.events = new Events(context);

    }

    /**
     * Animate payment card from bottom to top
     */
    private void animatePatmentCardToTop() {
        // Both views are made visible before the animation starts, so the slide runs on shown
        // views.
        firstBuildShadowView.setVisibility(View.VISIBLE);
        llPaymentCard.setVisibility(View.VISIBLE);

        final ObjectAnimator objectAnimator = new ObjectAnimator();
        objectAnimator.setDuration(300);
        // Starts the card at the screen height, just below the visible area, and slides it up to
        // paymentCardHeight in 300 ms by setting its Y on each frame.
        objectAnimator.setFloatValues((float) DisplayMatrix.getScreenHeight(), paymentCardHeight);
        objectAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                llPaymentCard.setY(value);
            }
        });

        objectAnimator.start();

    }


    @Override
    public void onClick(View view) {
        // Reported before any branch, so the detector hears of every click whether or not the
        // editor opens.
        templateClickDetector.onTemplateClicked(postThumbnailModel.getPostId());
        if (postThumbnailModel.isTemplatePurchased()) {
            // A purchased template opens the editor straight away, whatever its free flag.
            context.startActivity(new Intent(context, PostEditorActivity.class)
                    .putExtra("postId", postId).putExtra("postType", postType));
        } else {
            if (!postThumbnailModel.isTemplateFree()) {
                animatePatmentCardToTop();

                // Only the paid, unpurchased case records a payment event; the free case goes to
                // the editor like a purchase.
                events.pushStartPaymentEvent();
            } else {
                context.startActivity(new Intent(context, PostEditorActivity.class)
                        .putExtra("postId", postId).putExtra("postType", postType));
            }


        }
    }
}
