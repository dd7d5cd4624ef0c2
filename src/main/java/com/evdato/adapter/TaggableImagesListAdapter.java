/*
 * Shows the images attached to a post being created, each with a remove icon and, on the first
 * card only, an edit icon. The card width is set on each bind from the list size. Removing a card
 * edits the list the activity passed in and refreshes through the activity's adapter field.
 * Tapping edit opens the post editor for a result, which the create-post activity handles when the
 * editor returns.
 */
package com.evdato.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.evdato.R;
import com.evdato.activity.postSection.CreatePostActivity;
import com.evdato.activity.postSection.PostEditorActivity;
import com.evdato.holder.TaggableImageListHolder;
import com.evdato.model.smoModels.TaggableImage;
import com.evdato.utils.DisplayMatrix;

import java.util.List;

public class TaggableImagesListAdapter extends RecyclerView.Adapter<TaggableImageListHolder> {

    private List<TaggableImage> taggableImagesList;
    private CreatePostActivity activity;
    /**
     * One layout-params object is created here and reused for every card; each bind sets its width
     * before applying it.
     */
    private LinearLayout.LayoutParams params;
    private String templateId;

    public TaggableImagesListAdapter(CreatePostActivity activity, List<TaggableImage> taggableImagesList, String templateId) {
        this.activity = activity;
        this.taggableImagesList = taggableImagesList;
        this.templateId = templateId;
        params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
    }

    @Override
    public int getItemCount() {
        return taggableImagesList.size();
    }

    @Override
    public void onBindViewHolder(final TaggableImageListHolder holder, final int position) {
        final TaggableImage taggableImage = taggableImagesList.get(position);
        // With more than one image, cards get the width derived from 600; a lone image gets the
        // 690-based width. For example, a list of two images takes the 600 branch for both cards.
        if (taggableImagesList.size() > 1) {
            params.width = DisplayMatrix.getWidthRatio(600);
            holder.rlTaggableImageHolderCardHolder.setLayoutParams(params);
        } else {
            params.width = DisplayMatrix.getWidthRatio(690);
            holder.rlTaggableImageHolderCardHolder.setLayoutParams(params);
        }
        // Glide first shows a thumbnail at a tenth of full resolution, and uses the same
        // not-loading icon both while loading and on failure.
        Glide.with(activity).load(taggableImage.getImageUrl()).thumbnail(0.1f).placeholder(R.drawable.template_not_loading_icon).error(R.drawable.template_not_loading_icon).into(holder.ivTaggableImageCard);
        holder.ivTaggableImageCardRemover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The card's position is read at the tap. Until notifyDataSetChanged has rebound
                // the cards it is NO_POSITION, and a tap then removes nothing.
                int current = holder.getAdapterPosition();
                if (current != RecyclerView.NO_POSITION) {
                    taggableImagesList.remove(current);
                    activity.taggableImagesListAdapter.notifyDataSetChanged();
                }
            }
        });
        // The edit icon shows only when the card is first in the list and its image is marked
        // editable; otherwise it is set to GONE so it takes no space. Both branches set
        // visibility, so a recycled view never keeps the previous card's state.
        if (position == 0 && taggableImage.isEditable()) {
            holder.ivEditPost.setVisibility(View.VISIBLE);
        } else {
            holder.ivEditPost.setVisibility(View.GONE);
        }
        holder.ivEditPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, PostEditorActivity.class);
                // templateId travels under the "postId" key. The editor's result comes back under
                // REQUEST_EDITOR_AS_RESULT, which the activity's onActivityResult handles.
                intent.putExtra("postId", templateId);
                intent.putExtra("postType", 1);
                intent.putExtra("activityType", PostEditorActivity.EDITOR_AS_RESULT);
                activity.startActivityForResult(intent, CreatePostActivity.REQUEST_EDITOR_AS_RESULT);
            }
        });
    }

    @Override
    public TaggableImageListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.taggable_image_holder_card, parent, false);
        return new TaggableImageListHolder(view);
    }
}
