/*
 * Lists notifications, each showing how long ago it arrived, its message, and a seen or unseen
 * style. The time text comes from parsing the stored timestamp string as epoch milliseconds and
 * comparing it with the current clock. A tap opens a listener built from the notification's type
 * and the context.
 */
package com.evdato.adapter.assistantAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evdato.R;
import com.evdato.holder.assistantHolder.AssistantNotificationHolder;
import com.evdato.listener.assiatantListeners.NotificationActivityNotificationCardListener;
import com.evdato.models.notificationModel.Notification;

import java.util.List;

public class AssistantNotificationAdapter extends RecyclerView.Adapter<AssistantNotificationHolder> {


    private static final String TAG= AssistantNotificationAdapter.class.getCanonicalName();
    private Context context;
    private List<Notification> notificationList;

    public AssistantNotificationAdapter(Context context, List<Notification> notificationList) {
        this.context = context;
        this.notificationList = notificationList;
    }

    @Override
    public int getItemCount() {
        return notificationList.size();
    }

    @Override
    public void onBindViewHolder(AssistantNotificationHolder holder, final int position) {
        Notification notification = notificationList.get(position);

        Log.d(TAG, "onBindViewHolder timeLong: "+ notification.getTimeStamp());
        // A timestamp that is not a plain number makes Long.parseLong throw here. With a minimum
        // resolution of 0 the span uses the largest unit that fits, e.g. a timestamp 90,000 ms
        // before now gives "1 minute ago".
        CharSequence timeDifference = DateUtils.getRelativeTimeSpanString(Long.parseLong(notification.getTimeStamp()), System.currentTimeMillis(), 0L);
        // The span is computed a second time only to log it.
        Log.d(TAG, "onBindViewHolder timeDifference: "+ DateUtils.getRelativeTimeSpanString(Long.parseLong(notification.getTimeStamp()), System.currentTimeMillis(), 0L));

        holder.tvNotificationTime.setText(timeDifference);
        holder.tvNotificationMessage.setText(notification.getMessage());

        // Background and dot visibility are set in both branches so a recycled row never keeps the
        // previous notification's seen state.
        if (notification.isSeen()) {
            holder.llNotificationBackground.setBackgroundResource(R.color.cleanWhite);
            holder.ivNotificationDot.setVisibility(View.GONE);
        } else {
            holder.llNotificationBackground.setBackgroundResource(R.color.lightGray);
            holder.ivNotificationDot.setVisibility(View.VISIBLE);
        }

        holder.llNotificationBackground.setOnClickListener(new NotificationActivityNotificationCardListener(
                notification.getNotificationType(), context));

    }


    @Override
    public AssistantNotificationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View notificationView = LayoutInflater.from(context).inflate(R.layout.notification_layout, null);
        // The row is inflated without a parent, so its layout params are set here to fill the
        // list's width and wrap its content height.
        notificationView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return new AssistantNotificationHolder(notificationView);

    }
}
