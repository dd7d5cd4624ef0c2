/*
 * Shows template thumbnails in a list and labels each one by its price state. Each card gets a
 * click listener that receives the position and the model, plus the post type, payment card view,
 * its height, shadow view and click detector passed in at construction. The adapter itself holds
 * no selection state.
 */
package com.evdato.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.evdato.R;
import com.evdato.holder.TemplateListHolder;
import com.evdato.listener.smoListeners.smoHomeClickListeners.TemplateClickDetector;
import com.evdato.listener.smoListeners.smoHomeClickListeners.TemplateClickListener;
import com.evdato.model.smoModels.PostThumbnailModel;

import java.util.List;

public class TemplateListAdapter extends RecyclerView.Adapter<TemplateListHolder> {

    private static final String TAG = "TemplateListAdapter";
    private Context context;
    private int postType;
    private List<PostThumbnailModel> templateThumbnailList;
    private LinearLayout llPaymentCard;
    private TemplateClickDetector templateClickDetector;
    private int paymentCardHeight;
    private View firstBuildShadowView;

    public TemplateListAdapter(Context context, List<PostThumbnailModel> templateThumbnailList, int postType, LinearLayout llPaymentCard, TemplateClickDetector templateClickDetector, int paymentCardHeight, View firstBuildShadowView) {
        this.context = context;
        this.templateThumbnailList = templateThumbnailList;
        this.postType = postType;
        this.templateClickDetector = templateClickDetector;
        this.llPaymentCard = llPaymentCard;
        this.paymentCardHeight = paymentCardHeight;
        this.firstBuildShadowView = firstBuildShadowView;
    }

    @Override
    public int getItemCount() {

        return templateThumbnailList.size();
    }

    @Override
    public void onBindViewHolder(TemplateListHolder holder, final int position) {
        final PostThumbnailModel templateThumbnailModel = templateThumbnailList.get(position);
        // The type label row is made visible only for post types 0 and 2; for other types the code
        // leaves the row's visibility as the layout sets it.
        if (postType == 0 || postType == 2)
            holder.llTemplateType.setVisibility(View.VISIBLE);

        // Ownership is checked first, so a purchased template reads "Owned" even if it is not
        // free. For example, purchased=false with free=false gives "Paid", and purchased=false
        // with free=true gives "Free".
        if (templateThumbnailModel.isTemplatePurchased()) {
            holder.tvTemplateType.setText("Owned");
        } else if (!templateThumbnailModel.isTemplateFree()) {
            holder.tvTemplateType.setText("Paid");
        } else {
            holder.tvTemplateType.setText("Free");
        }
        Log.d(TAG, "onBindViewHolder: " + templateThumbnailModel.getPostThumbnailUrl());
        // A thumbnail request at 0.9 of full size is shown first, with the not-loading icon on
        // failure.
        Glide.with(context).load(templateThumbnailModel.getPostThumbnailUrl()).thumbnail(0.9f).error(R.drawable.template_not_loading_icon).into(holder.ivTemplateIconCard);
        holder.ivTemplateIconCard.setOnClickListener(new TemplateClickListener(context, position, templateThumbnailModel, postType, llPaymentCard, templateClickDetector, paymentCardHeight, firstBuildShadowView));
    }

    @Override
    public TemplateListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.template_image_card, null);
        return new TemplateListHolder(view);
    }
}
