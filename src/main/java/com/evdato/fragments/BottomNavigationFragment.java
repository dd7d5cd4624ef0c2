/*
 * Drives a bottom navigation bar: each icon click records its view id in a static field shared by
 * every instance, opens the matching activity or shows a message, then tints the tracked icons so
 * only the selected one gets the highlight colour. The new-post icon instead opens a dialog that
 * collects a width and a height, either typed or filled from a preset spinner. When both are at
 * least 100, it scales them so the longer side is 800, stores the results in
 * EditorScreenRatioProvider and opens the post editor. onCreateView must run before any click or
 * onResume, because it finds the icons and fills the map that updateButtonColors walks.
 */
package com.evdato.fragments;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import com.evdato.R;
import com.evdato.activity.assistant.AssistantFirstBuildHomeActivity;
import com.evdato.activity.assistant.NotificationActivity;
import com.evdato.activity.assistant.ProfileActivity;
import com.evdato.activity.postSection.PostEditorActivity;
import com.evdato.model.EditorScreenRatioProvider;

import java.util.HashMap;

public class BottomNavigationFragment extends Fragment implements View.OnClickListener 
{
	public ImageView ivBottomNavHome;
	public ImageView ivBottomNavUserProfile;
	public ImageView ivBottomNavNewPost;
	public ImageView ivBottomNavNotification;
	public ImageView ivBottomNavSchedular;

	/**
	 * Because this is static, a bar on a newly started screen highlights whichever icon was
	 * clicked on the previous one; it starts as the home icon.
	 */
	public static int selectedButtonId = R.id.ivBottomNavHome;

	/**
	 * The new-post icon is left out of this map, so it is never tinted, and selecting it leaves
	 * every mapped icon in the plain colour.
	 */
	private HashMap<Integer, ImageView> selectableButtonIdMap = new HashMap<Integer, ImageView>();
	private String[] documentTypeSpinnerItems;
	private String[] sizeTypeHeightSpinnerItem;
	private String[] sizeTypeWidthSpinnerItem;
	private  View view;
	private  Spinner customPopupDocumentTypeSpinner;
	private  ArrayAdapter<CharSequence> customPopupSizeTypeHeightSpinnerAdapter;
	private  ArrayAdapter<CharSequence> customPopupSizeTypeWidthSpinnerAdapter;
	private  ArrayAdapter<CharSequence> customPopupDocumentTypeSpinnerAdapter;
	
	/**
	 * newHeight and newWidth are set only by getScreenRatio and are then copied into
	 * EditorScreenRatioProvider.
	 */
	private int newHeight;
	private int newWidth;
	
	private  ImageView ivLinkIcon;
	/**
	 * This is toggled by the link icon and reset at the start of every dialog.
	 */
	private boolean isLinkClicked = false;

	private void customSizePopup()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		// Each dialog opens with its fields unlinked.
		isLinkClicked = false;

		// The view is kept in a field and replaced each time the dialog opens, so the widget
		// lookups below always refer to the current dialog.
		view = LayoutInflater.from(getActivity()).inflate(R.layout.post_custom_size_popup, null);
		builder.setView(view);
		final AlertDialog dilogue = builder.create();
		// A touch outside the dialog does not dismiss it.
		dilogue.setCanceledOnTouchOutside(false);
		dilogue.show();

		ImageView ivPostCustomCancel =(ImageView)view.findViewById(R.id.ivPostCustomCancel);
		ivPostCustomCancel.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				dilogue.cancel();
			}
		});
		final  EditText etCustomPopupHeight =(EditText)view.findViewById(R.id.etCustomPopupHeight);
		final  EditText etCustomPopupWidth =(EditText)view.findViewById(R.id.etCustomPopupWidth);

		Button btPostCustomCreateNew =(Button)view.findViewById(R.id.btPostCustomCreateNew);

		btPostCustomCreateNew.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View arg0) 
			{
				int height;
				int width;
				try
				{
					height = Integer.parseInt(etCustomPopupHeight.getText().toString());
					width = Integer.parseInt(etCustomPopupWidth.getText().toString());
				}
				catch (NumberFormatException e)
				{
					// Empty or non-numeric input is treated as too small
					height = 0;
					width = 0;
				}

				// Both sides must be at least 100. For example, 297 by 210 is accepted, while 99
				// by 500 or a failed parse (0 by 0) shows the toast.
				if(height >=100 && width >=100)
				{
					// The scaled size is stored before the editor activity is started.
					getScreenRatio(width, height);
					dilogue.cancel();
					startActivity(new Intent(getActivity(),PostEditorActivity.class)
							.putExtra("postId", "101"));
				}
				else
				{
					Toast.makeText(getActivity(), "Sorry!! Height & Width must be more then 100", Toast.LENGTH_SHORT).show();
				} 
				

			}
		});
		
		ivLinkIcon =(ImageView)view.findViewById(R.id.ivPostCustomSizeLinkIcon);
		ivLinkIcon.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View view)
			{
				// customPopupDocumentTypeSpinner is assigned later in this method, but a click can
				// only arrive after the method returns, so the field is set by then.
				if(isLinkClicked)
				{
					 etCustomPopupHeight.setEnabled(true);
					 etCustomPopupWidth.setEnabled(true);
					 ivLinkIcon.setImageResource(R.drawable.broken_link_gray_icon);
					 // Moving the selection back to position 0 runs the listener's case 0, which
					 // unlocks the fields and leaves their text as it was.
					 customPopupDocumentTypeSpinner.setSelection(0);
					 isLinkClicked = false;

				}
				else 
				{
					 etCustomPopupHeight.setEnabled(false);
					 etCustomPopupWidth.setEnabled(false);
			         ivLinkIcon.setImageResource(R.drawable.link_purple_icon);
					 // Opens the spinner's dropdown so the user picks a preset right after
					 // linking.
					 customPopupDocumentTypeSpinner.performClick();
					 isLinkClicked = true;
				}
			}
		});

		customPopupDocumentTypeSpinner = (Spinner) view.findViewById(R.id.spPostCustomDocumentTypeSpinner);
		documentTypeSpinnerItems = getResources().getStringArray(R.array.custom_post_document_type);
		customPopupDocumentTypeSpinnerAdapter = new ArrayAdapter<CharSequence>(getActivity(), R.layout.occasion_spinner_layout, documentTypeSpinnerItems);
		customPopupDocumentTypeSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
		customPopupDocumentTypeSpinner.setAdapter(customPopupDocumentTypeSpinnerAdapter);
		customPopupDocumentTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() 
		{
			@Override
			public void onItemSelected(AdapterView<?> adapterView, View view,int position, long id) 
			{
				// Positions 1 to 4 write a fixed height and width and lock both fields. Position 0
				// unlocks them, and any other position does nothing.
				switch (position)
				 {
				 case 0:
			        	 etCustomPopupHeight.setEnabled(true);
						 etCustomPopupWidth.setEnabled(true);
						 ivLinkIcon.setImageResource(R.drawable.broken_link_gray_icon);
						 break;
			        // Traced through getScreenRatio, 297 by 210 takes the height branch: newHeight
			        // is 800, newWidth is 210*800/297 = 565, and both ratios are 2.
			        case 1:
			        	 etCustomPopupHeight.setText("297");
			        	 etCustomPopupWidth.setText("210");
			        	 etCustomPopupHeight.setEnabled(false);
						 etCustomPopupWidth.setEnabled(false);
						 ivLinkIcon.setImageResource(R.drawable.link_purple_icon);
			            break;
			        case 2:
			        	etCustomPopupHeight.setText("594");
			        	etCustomPopupWidth.setText("420");
			        	 etCustomPopupHeight.setEnabled(false);
						 etCustomPopupWidth.setEnabled(false);
						 ivLinkIcon.setImageResource(R.drawable.link_purple_icon);
			            break;
			        case 3:
			        	etCustomPopupHeight.setText("1100");
			        	etCustomPopupWidth.setText("440");
			        	 etCustomPopupHeight.setEnabled(false);
						 etCustomPopupWidth.setEnabled(false);
						 ivLinkIcon.setImageResource(R.drawable.link_purple_icon);
			            break;
			       // This is the only preset that is wider than tall. The width branch gives
			       // newWidth 800 and newHeight 310*800/2710 = 91, with a heightRatio of 3 and a
			       // widthRatio of 27.
			       case 4:
			    	   etCustomPopupHeight.setText("310");
				  	   etCustomPopupWidth.setText("2710");
				  	   etCustomPopupHeight.setEnabled(false);
					   etCustomPopupWidth.setEnabled(false);
					   ivLinkIcon.setImageResource(R.drawable.link_purple_icon);
				       break;
			        }
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0)
			{ }
		});

	}

	// Scales the longer side to 800 and keeps the aspect ratio for the other side
	private void getScreenRatio(int width ,int height)
	{
		// A square input takes this branch, so both sides become 800.
		if(width >= height)
		{
			newWidth = 800;
			// Multiplying before dividing keeps precision; the integer division then truncates the
			// result.
			newHeight = (height * newWidth)/width;
		}
		else 
		{
			newHeight = 800;
			newWidth = (width * newHeight)/height;
		}
		// Each ratio counts whole hundreds of the entered size, truncated, so 297 gives 2 and 2710
		// gives 27.
		int heightRatio =  height / 100;
		int widthRatio = width / 100;

		EditorScreenRatioProvider.setHeightRatio(heightRatio);
		EditorScreenRatioProvider.setWidthRatio(widthRatio);
		EditorScreenRatioProvider.setHeight(newHeight);
		EditorScreenRatioProvider.setWidth(newWidth);

	}

	/**
	 * This must run after the icons are found, because the map holds those exact references. Each
	 * call overwrites the same four keys.
	 */
	private void initSelectableButtonIds()
	{
		selectableButtonIdMap.put(R.id.ivBottomNavHome, ivBottomNavHome);
		selectableButtonIdMap.put(R.id.ivBottomNavUserProfile, ivBottomNavUserProfile);
		selectableButtonIdMap.put(R.id.ivBottomNavNotification, ivBottomNavNotification);
		selectableButtonIdMap.put(R.id.ivBottomNavSchedular, ivBottomNavSchedular);
	}

	/**
	 * id is unboxed for the == test, so the ids are compared by value. If the selected id is not a
	 * key in the map, no icon is highlighted.
	 */
	private void updateButtonColors()
	{
		for(Integer id : selectableButtonIdMap.keySet())
		{
			ImageView view = this.selectableButtonIdMap.get(id);
			if(id==BottomNavigationFragment.selectedButtonId)
				view.setColorFilter(Color.parseColor("#9013FE"), android.graphics.PorterDuff.Mode.SRC_IN);
			else 
			{
				// SRC_IN replaces the colour of the icon's opaque pixels with the given colour and
				// keeps the icon's shape.
				view.setColorFilter(Color.parseColor("#4A4A4A"),PorterDuff.Mode.SRC_IN);
			}
		}
	}


	/**
	 * This swaps the home drawable instead of tinting it, and a colour filter set by
	 * updateButtonColors still applies on top.
	 */
	public void highLightClickedIcon()
	{
		ivBottomNavHome.setImageResource(R.drawable.bottom_nav_purple_home);
	}

	@Override
	public void onClick(View clickedView) 
	{

		// The id is recorded before the switch, so the new-post icon and unknown ids also become
		// the selection.
		selectedButtonId = clickedView.getId();
		switch (clickedView.getId()) 
		{
		case R.id.ivBottomNavHome:
			// The current activity is finished and a new home activity is started instead of
			// returning to an existing one.
			getActivity().finish();
			startActivity(new Intent(getActivity(),AssistantFirstBuildHomeActivity.class));
			break;

		case R.id.ivBottomNavNotification:
			startActivity(new Intent(getActivity(),NotificationActivity.class));
			break;

		case R.id.ivBottomNavUserProfile:
			
			startActivity(new Intent(getActivity(),ProfileActivity.class));
			break;

		case R.id.ivBottomNavSchedular:
			Toast.makeText(getActivity(), "We are building this feature currently!", Toast.LENGTH_SHORT).show();
			break;

		case R.id.ivBottomNavNewPost:
			customSizePopup();
			break;

		default:
			break;
		}

		// This runs after every click, including the new-post case while its dialog is showing.
		updateButtonColors();

	}

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,Bundle savedInstanceState) 
	{
		// Inflating with a null parent means the root layout parameters from the XML are not
		// applied.
		View view = inflater.inflate(R.layout.bottom_navigation_view, null);

		ivBottomNavHome = (ImageView) view.findViewById(R.id.ivBottomNavHome);
		ivBottomNavNotification = (ImageView) view.findViewById(R.id.ivBottomNavNotification);
		ivBottomNavUserProfile = (ImageView) view.findViewById(R.id.ivBottomNavUserProfile);
		ivBottomNavSchedular = (ImageView) view.findViewById(R.id.ivBottomNavSchedular);
		ivBottomNavNewPost = (ImageView) view.findViewById(R.id.ivBottomNavNewPost);

		initSelectableButtonIds();

		ivBottomNavHome.setOnClickListener(this);
		ivBottomNavNotification.setOnClickListener(this);
		ivBottomNavUserProfile.setOnClickListener(this);
		ivBottomNavSchedular.setOnClickListener(this);
		ivBottomNavNewPost.setOnClickListener(this);

		return view;
	}

	@Override
	public void onResume() 
	{
		super.onResume();
		// Re-tinting on resume shows the static selection, which may have been set by a bar on
		// another screen.
		updateButtonColors();
	}

}
