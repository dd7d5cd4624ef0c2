package com.evdato.facebook.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The linked Facebook user with the pages and groups that can be posted to. Both lists start
 * empty, so they can be iterated before anything is set.
 */
public class FacebookData {
	private String userName;
	private String userImageUrl;
	private String userId;
	private List<FacebookPage> userPagesList = new ArrayList<>();
	private List<FacebookGroup> userGroupList = new ArrayList<>();

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserImageUrl() {
		return userImageUrl;
	}

	public void setUserImageUrl(String userImageUrl) {
		this.userImageUrl = userImageUrl;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public List<FacebookPage> getUserPagesList() {
		return userPagesList;
	}

	public void setUserPagesList(List<FacebookPage> userPagesList) {
		this.userPagesList = userPagesList;
	}

	public List<FacebookGroup> getUserGroupList() {
		return userGroupList;
	}
}
