/*
 * RecyclerView adapter for ProfileActivity that always reports twenty rows of the template image
 * card; binding sets nothing, so each row shows the layout exactly as inflated.
 */
package com.evdato.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evdato.R;
import com.evdato.activity.ProfileActivity;
import com.evdato.holder.ProfileImagesListHolder;

import java.util.List;

public class ProfileImagesListAdapter extends RecyclerView.Adapter<ProfileImagesListHolder> {

    private ProfileActivity activity;
    private List<Integer> usedColourList;

    public ProfileImagesListAdapter(ProfileActivity activity) {
        this.activity = activity;
        this.usedColourList = usedColourList;
    }

    @Override
    public int getItemCount() {
        // Fixed at twenty with no backing data, so this count alone decides how many cards appear.
        return 20;
    }

    @Override
    public void onBindViewHolder(ProfileImagesListHolder holder, int position) {
    }

    @Override
    public ProfileImagesListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.template_image_card, null);
        return new ProfileImagesListHolder(itemView);
    }
}
