/*
 * Wraps one row of a RecyclerView and caches its TextView, read from the id tvFontCardText, for
 * the adapter to set on bind.
 */
package com.evdato.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evdato.R;

public class FontBarHolder extends RecyclerView.ViewHolder {
    public TextView tvFontBarCardText;

    public FontBarHolder(View itemView) {
        super(itemView);

        tvFontBarCardText = (TextView) itemView.findViewById(R.id.tvFontCardText);
    }
}
