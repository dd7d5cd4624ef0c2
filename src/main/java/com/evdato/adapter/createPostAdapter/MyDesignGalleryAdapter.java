/*
 * Binds each PostThumbnailModel in the list it was given to a thumbnail loaded with Glide. Because
 * the adapter reads the list by reference, changes made to the list elsewhere show up only after a
 * notify call. A tap sends MyDesignPostImageRequest with the stored user token and that design's
 * post id, then asks CreatePostActivity to hide the gallery right away, without waiting for the
 * response.
 */
package com.evdato.adapter.createPostAdapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.evdato.R;
import com.evdato.activity.postSection.CreatePostActivity;
import com.evdato.holder.createPostHolder.MyDesignGalleryHolder;
import com.evdato.model.smoModels.PostThumbnailModel;
import com.evdato.network.okHttp.requests.smo.MyDesignPostImageRequest;

import java.util.List;

/**
 * The composer's My Designs gallery. A tap requests that design's image, which the composer
 * attaches, and slides the gallery away.
 */
public class MyDesignGalleryAdapter extends RecyclerView.Adapter<MyDesignGalleryHolder> {

    private CreatePostActivity activity;
    private List<PostThumbnailModel> myDesignList;
    private String userToken;

    public MyDesignGalleryAdapter(CreatePostActivity activity, List<PostThumbnailModel> myDesignList, String userToken) {
        this.activity = activity;
        this.myDesignList = myDesignList;
        this.userToken = userToken;
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the list, so an empty list shows no cards and a null list
        // throws.
        return myDesignList.size();
    }

    @Override
    public void onBindViewHolder(MyDesignGalleryHolder holder, int position) {
        final PostThumbnailModel myDesign = myDesignList.get(position);
        // thumbnail(0.1f) first shows a copy at a tenth of full size while the full image loads.
        // If loading fails, the error drawable is shown instead.
        Glide.with(activity).load(myDesign.getPostThumbnailUrl()).thumbnail(0.1f).error(R.drawable.template_not_loading_icon).into(holder.ivTemplateIcon);
        // The listener is set again on every bind so that a recycled holder sends the post id of
        // the item now at this position, not the item it last showed.
        holder.ivTemplateIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new MyDesignPostImageRequest(activity).send(userToken, myDesign.getPostId());
                activity.removeMyDesignGalleryCardFromWindow();
            }
        });
    }

    @Override
    public MyDesignGalleryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.template_image_card, null);
        return new MyDesignGalleryHolder(view);
    }
}
