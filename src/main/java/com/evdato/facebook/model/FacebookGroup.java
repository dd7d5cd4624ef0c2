package com.evdato.facebook.model;

import android.graphics.Bitmap;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Group entry read and written by Gson under the snake_case keys named below.
 */
public class FacebookGroup 
{
	@Expose
	@SerializedName("group_name")
	private String groupName;
	@Expose
	@SerializedName("group_id")
	private String groupId;
	@Expose
	@SerializedName("group_icon")
	private Bitmap groupIcon;
	/**
	 * @return the groupIcon
	 */
	public Bitmap getGroupIcon() {
		return groupIcon;
	}
	/**
	 * @return the groupId
	 */
	public String getGroupId() {
		return groupId;
	}
	/**
	 * @return the groupName
	 */
	public String getGroupName() {
		return groupName;
	}
	/**
	 * @param groupIcon the groupIcon to set
	 */
	public void setGroupIcon(Bitmap groupIcon) {
		this.groupIcon = groupIcon;
	}
	/**
	 * @param id the groupId to set
	 */
	public void setGroupId(String id) {
		this.groupId = id;
	}
	/**
	 * @param groupName the groupName to set
	 */
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

}
