package com.evdato.facebook.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Page entry mapped by Gson; unlike FacebookGroup, its icon is held as a String, not a Bitmap.
 */
public class FacebookPage 
{
	/**
	 * These JSON keys must match the page_id, page_name and page_icon names in the data.
	 */
	@Expose
	@SerializedName("page_id")
	private String pageId;
	@Expose
	@SerializedName("page_name")
	private String pageName;
	@Expose
	@SerializedName("page_icon")
	private String pageIcon;
	/**
	 * @return the pageIcon
	 */
	public String getPageIcon() {
		return pageIcon;
	}
	/**
	 * @return the pageId
	 */
	public String getPageId() {
		return pageId;
	}
	/**
	 * @return the pageName
	 */
	public String getPageName() {
		return pageName;
	}
	/**
	 * @param pageIcon the pageIcon to set
	 */
	public void setPageIcon(String pageIcon) {
		this.pageIcon = pageIcon;
	}
	/**
	 * @param pageId the pageId to set
	 */
	public void setPageId(String pageId) {
		this.pageId = pageId;
	}
	/**
	 * @param pageName the pageName to set
	 */
	public void setPageName(String pageName) {
		this.pageName = pageName;
	}

}
