/*
 * Makes a tap on a card's text toggle the given checkbox, so the text works as a second control
 * for the same selection.
 */
package com.evdato.facebook.listener;

import android.view.View;
import android.widget.CheckBox;

public class FacebookSelectionContainerCardTextListener implements View.OnClickListener 
{

	private CheckBox selectionCheckBox;
	
	public FacebookSelectionContainerCardTextListener(CheckBox checkBox)
	{
		this.selectionCheckBox = checkBox;
	}
	
	@Override
	public void onClick(View view) 
	{
		// Setting the opposite state fires the checkbox's own change listeners, just as a direct
		// tap would.
		if(this.selectionCheckBox.isChecked())
		{
			this.selectionCheckBox.setChecked(false);
		}
		else
		{
			this.selectionCheckBox.setChecked(true);
		}
	}

}
