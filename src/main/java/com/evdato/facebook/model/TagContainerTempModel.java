package com.evdato.facebook.model;

import android.widget.TextView;

import java.util.List;

public class TagContainerTempModel
{
	/**
	 * Static list shared by all callers; getUnderLineList returns null until it is set.
	 */
	private static List<TextView> underLineList;

	/**
	 * @return the underLineList
	 */
	public static List<TextView> getUnderLineList() {
		return underLineList;
	}

	/**
	 * @param underLineList the underLineList to set
	 */
	public static void setUnderLineList(List<TextView> underLineList) {
		TagContainerTempModel.underLineList = underLineList;
	}
}
