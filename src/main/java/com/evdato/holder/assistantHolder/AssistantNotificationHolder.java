/*
 * Resolves the five views of one notification row once by id and keeps them in public fields for
 * the binding adapter: icon, message, time, background layout and dot image.
 */
package com.evdato.holder.assistantHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdato.R;

public class AssistantNotificationHolder extends RecyclerView.ViewHolder {
    public ImageView ivNotificationIcon;
    public TextView tvNotificationMessage;
    public TextView tvNotificationTime;
    public LinearLayout llNotificationBackground;
    public ImageView ivNotificationDot;

    public AssistantNotificationHolder(View itemView) {
        super(itemView);

        ivNotificationIcon = (ImageView) itemView.findViewById(R.id.ivNotificationIcon);
        tvNotificationMessage = (TextView) itemView.findViewById(R.id.tvNotificationMessage);
        tvNotificationTime = (TextView) itemView.findViewById(R.id.tvNotificationTime);
        llNotificationBackground = (LinearLayout) itemView.findViewById(R.id.llNotificationBackground);
        // Every cast must match the widget type in the row layout, and a mismatch throws
        // ClassCastException when the holder is built.
        ivNotificationDot = (ImageView) itemView.findViewById(R.id.ivNotificationDot);
    }
}
