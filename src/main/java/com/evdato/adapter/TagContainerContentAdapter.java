/*
 * Lists Facebook friends for tagging inside the create-post screen, one card per entry in the
 * friend list. Binding writes the friend's name and attaches a listener that receives the
 * activity, the card position, the friend and the list of tagged friends. The listener is handed
 * the same list object the adapter was given, not a copy made here.
 */
package com.evdato.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evdato.R;
import com.evdato.activity.postSection.CreatePostActivity;
import com.evdato.facebook.model.FacebookFriend;
import com.evdato.facebook.model.TaggedFacebookFriend;
import com.evdato.holder.TagContainerContentHolder;
import com.evdato.listener.smoListeners.tagContainerListeners.TagContainerContentCardListener;

import java.util.List;

public class TagContainerContentAdapter extends RecyclerView.Adapter<TagContainerContentHolder> {
        private CreatePostActivity activity;
        private List<FacebookFriend> facebookFriendList;
        private List<TaggedFacebookFriend> taggableFBFriendsList;

    public TagContainerContentAdapter(CreatePostActivity activity, List<FacebookFriend> facebookFriendList, List<TaggedFacebookFriend> taggableFBFriendsList){
        this.activity=activity;
        this.facebookFriendList=facebookFriendList;
        this.taggableFBFriendsList=taggableFBFriendsList;
    }

    @Override
    public int getItemCount() {
        // The count follows the friend list directly, so the list must be non-null, and changes to
        // it show only after the adapter is notified.
        return facebookFriendList.size();
    }

    @Override
    public void onBindViewHolder(TagContainerContentHolder holder, int position) {
        final FacebookFriend facebookFriend=facebookFriendList.get(position);
        holder.tvTagContainerContentName.setText(facebookFriend.getFriendName());
        holder.llTagContainerCardHolder.setOnClickListener(new TagContainerContentCardListener(activity, position,facebookFriend, taggableFBFriendsList));
    }

    @Override
    public TagContainerContentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.tag_container_content_card,null);
        return new TagContainerContentHolder(view);
    }
}
