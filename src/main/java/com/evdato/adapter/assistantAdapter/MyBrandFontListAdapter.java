/*
 * Shows font thumbnails for MyBrandActivity, loading each FontData's image URL into its row with
 * Glide. Each thumbnail gets a listener holding the activity and that font's name.
 */
package com.evdato.adapter.assistantAdapter;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.evdato.R;
import com.evdato.activity.postSection.MyBrandActivity;
import com.evdato.holder.assistantHolder.MyBrandFontListHolder;
import com.evdato.listener.smoListeners.MyBrandFontListListener;
import com.evdato.models.fontModel.FontData;

import java.util.List;

public class MyBrandFontListAdapter extends RecyclerView.Adapter<MyBrandFontListHolder> {


    private MyBrandActivity activity;
    private List<FontData> fontNameList;

    public MyBrandFontListAdapter(MyBrandActivity activity, List<FontData> fontNameList) {
        this.activity = activity;
        this.fontNameList = fontNameList;
    }

    @Override
    public int getItemCount() {
        // Logs the count each time RecyclerView asks for it.
        Log.d("PostPreviewActivity", "getItemCount: " + fontNameList.size());
        return fontNameList.size();
    }

    @Override
    public void onBindViewHolder(MyBrandFontListHolder holder, final int position) {
        final FontData fontName = fontNameList.get(position);
        // Glide ties the load to the activity's lifecycle, and loading into a reused view replaces
        // any earlier request for it.
        Glide.with(activity).load(fontName.getFontImageURL()).into(holder.ivFontThumbnailContainer);
        holder.ivFontThumbnailContainer
                .setOnClickListener(new MyBrandFontListListener(activity, fontName.getFontName()));

    }

    @Override
    public MyBrandFontListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent view.
        View fontListView = LayoutInflater.from(activity).inflate(R.layout.my_brand_font_thumbnail_view, null);
        return new MyBrandFontListHolder(fontListView);
    }
}
