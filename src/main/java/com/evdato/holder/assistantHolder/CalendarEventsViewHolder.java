/*
 * Caches the day and date labels and the event data container layout of one calendar events row,
 * found once by id so binding can fill them without repeated lookups.
 */
package com.evdato.holder.assistantHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdato.R;

public class CalendarEventsViewHolder  extends RecyclerView.ViewHolder{


    public TextView tvEventCardTypeDay;
    public TextView tvEventCardTypeDate;

    public LinearLayout llCalendarEventCardEventDataContainer;


    public CalendarEventsViewHolder(View itemView) {
        super(itemView);

        tvEventCardTypeDay = (TextView)itemView.findViewById(R.id.tvEventCardTypeDay);
        tvEventCardTypeDate = (TextView)itemView.findViewById(R.id.tvEventCardTypeDate);

        // Only these three ids are read, so any other view in the row has to be reached through
        // itemView.
        llCalendarEventCardEventDataContainer = (LinearLayout)itemView.findViewById(R.id.llCalendarEventCardEventDataContainer);



    }
}
