/*
 * Feeds a chat-style list from a list of AssistantMessage, picking each row's layout and holder
 * from the message's integer type. getItemViewType returns that type, so onCreateViewHolder
 * receives it as the view type and inflates the matching layout. onBindViewHolder switches on the
 * same code and casts the holder back to the class created for it. The activity serves as the
 * inflation context and is also handed to the name-card click listener.
 */
package com.evdato.adapter.assistantAdapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evdato.R;
import com.evdato.activity.assistant.AssistantActivity;
import com.evdato.holder.assistantHolder.AssistantAskForUserNameCardHolder;
import com.evdato.holder.assistantHolder.AssistantLeftLoadingDotsHolder;
import com.evdato.holder.assistantHolder.AssistantLeftMessageHolder;
import com.evdato.holder.assistantHolder.AssistantRightMessageHolder;
import com.evdato.listener.assiatantListeners.AskForUserNameCardHolderListener;
import com.evdato.model.assistantModel.AssistantMessage;

import java.util.List;

public class AssistantAdapter extends RecyclerView.Adapter{

    private AssistantActivity activity;
    /**
     * Only the reference is kept, so rows reflect the caller's list as it stands whenever
     * RecyclerView next asks for items.
     */
    private List<AssistantMessage> assistantMessageList;

    public AssistantAdapter(AssistantActivity activity, List<AssistantMessage> assistantMessageList) {
        this.activity = activity;
        this.assistantMessageList = assistantMessageList;
    }

    @Override
    public int getItemCount() {
        return assistantMessageList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Using the message type as the view type means RecyclerView only reuses a holder for a
        // row of the same type, which the casts in onBindViewHolder rely on.
        return assistantMessageList.get(position).getType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,int position) {
        AssistantMessage assistantMessage = assistantMessageList.get(position);

        // 0: left message, 1: right message, 8: ask for user name card
        switch (assistantMessage.getType()){
            // Type 2 (loading dots) has no case here, so its holder is created but nothing is
            // bound to it.
            case 0:
                AssistantLeftMessageHolder assistantLeftMessageHolder = (AssistantLeftMessageHolder) holder;
                String message = assistantMessage.getMessage();
                assistantLeftMessageHolder.tvLeftMessageText.setText(message);
                break;
            case 1:
                AssistantRightMessageHolder assistantRightMessageHolder = (AssistantRightMessageHolder) holder;
                String messageText = assistantMessage.getMessage();
                assistantRightMessageHolder.tvRightMessageText.setText(messageText);
                break;
            case 8:
                AssistantAskForUserNameCardHolder assistantAskForUserNameCardHolder =
                        (AssistantAskForUserNameCardHolder) holder;
                // Each bind sets a new listener, replacing whatever the recycled holder had
                // before.
                assistantAskForUserNameCardHolder.llAskForUserNameCard
                        .setOnClickListener(new AskForUserNameCardHolderListener(activity));
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 0: left message, 1: right message, 2: loading dots, 8: ask for user name card
        switch (viewType){
            case 0:
                View leftMessageItemView = LayoutInflater.from(activity)
                        .inflate(R.layout.assistant_left_message_card,null);
                return new AssistantLeftMessageHolder(leftMessageItemView);
            case 1:
                View rightMessageItemView = LayoutInflater.from(activity)
                        .inflate(R.layout.assistant_right_message_card,null);
                return new AssistantRightMessageHolder(rightMessageItemView);
            case 2:
                View loadingDotsItemView = LayoutInflater.from(activity)
                        .inflate(R.layout.assistant_left_loading_dots_card,null);
                return new AssistantLeftLoadingDotsHolder(loadingDotsItemView);
            case 8:
                View askForUserNameItemView = LayoutInflater.from(activity)
                        .inflate(R.layout.assistant_ask_for_username_card,null);
                return new AssistantAskForUserNameCardHolder(askForUserNameItemView);
        }
        // Any view type other than 0, 1, 2 or 8 reaches this line and yields null.
        return null;
    }

}
