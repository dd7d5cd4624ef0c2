/*
 * Reacts to check changes on a selection card's checkbox by branching on whether the stored type
 * equals the page or the group constant.
 */
package com.evdato.facebook.listener;

import android.widget.CompoundButton;

public class FacebookSelectionContainerCardCheckboxListener implements CompoundButton.OnCheckedChangeListener
{
	private String groupId;
	private String type;
	
	private static final String PAGE = "page";
	private static final String GROUP = "group";
	
	public FacebookSelectionContainerCardCheckboxListener(String groupId, String groupType)
	{
		this.groupId = groupId;
		this.type = groupType;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton checkBox, boolean isChecked)
	{
		// This calls equals on the stored type, so a null groupType passed to the constructor
		// throws on the first change.
		if(this.type.equals(PAGE))
		{
		}
		else if(this.type.equals(GROUP))
		{
		}
		
	}

}
