package com.evdato.facebook.model;

import android.graphics.Bitmap;

import java.util.List;

/**
 * Friend entry holding an id, a display name and an icon bitmap.
 */
public class FacebookFriend 
{
	private String friendId;
	private String friendName;
	private Bitmap friendIcon;
	/**
	 * Static, so one list is shared by every caller in the process. It stays null until
	 * setFacebookFriendList is called.
	 */
	private static List<FacebookFriend> facebookFriendList;
	
	/**
	 * @return the facebookFriendList
	 */
	public static List<FacebookFriend> getFacebookFriendList() {
		return facebookFriendList;
	}
	/**
	 * @param list the facebookFriendList to set
	 */
	public static void setFacebookFriendList(List<FacebookFriend> list) {
		// Stores the given reference, so later changes to that list are visible through
		// getFacebookFriendList.
		facebookFriendList = list;
	}
	/**
	 * @return the friendIcon
	 */
	public Bitmap getFriendIcon() {
		return friendIcon;
	}
	/**
	 * @return the friendId
	 */
	public String getFriendId() {
		return friendId;
	}
	/**
	 * @return the friendName
	 */
	public String getFriendName() {
		return friendName;
	}
	/**
	 * @param friendIcon the friendIcon to set
	 */
	public void setFriendIcon(Bitmap friendIcon) {
		this.friendIcon = friendIcon;
	}
	/**
	 * @param friendId the friendId to set
	 */
	public void setFriendId(String friendId) {
		this.friendId = friendId;
	}
	/**
	 * @param friendName the friendName to set
	 */
	public void setFriendName(String friendName) {
		this.friendName = friendName;
	}
	
}
