package com.evdato.facebook.model;

import android.text.SpannableStringBuilder;

/**
 * A friend tagged in the post text, with the span that was inserted into the editor for it.
 */
public class TaggedFacebookFriend extends FacebookFriend
{
	private SpannableStringBuilder friendBuilder;

	public SpannableStringBuilder getFriendBuilder() {
		return friendBuilder;
	}

	public void setFriendBuilder(SpannableStringBuilder friendBuilder) {
		this.friendBuilder = friendBuilder;
	}
}
