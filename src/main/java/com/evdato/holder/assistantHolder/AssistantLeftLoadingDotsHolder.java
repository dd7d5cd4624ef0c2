/*
 * Wraps a row view without caching any child, so it carries only itemView.
 */
package com.evdato.holder.assistantHolder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class AssistantLeftLoadingDotsHolder extends RecyclerView.ViewHolder {
    public AssistantLeftLoadingDotsHolder(View itemView) {
        super(itemView);
    }
}
