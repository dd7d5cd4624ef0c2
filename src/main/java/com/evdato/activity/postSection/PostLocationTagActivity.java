/*
 * Shows a location-tagging screen with a search box, a list driven by PostLocationAdapter, a close
 * button and a refresh icon. The refresh icon opens the Google Play services PlacePicker, and
 * onActivityResult receives the chosen place under PLACE_PICKER_REQUEST and logs its name.
 */
package com.evdato.activity.postSection;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlacePicker;
import com.evdato.R;
import com.evdato.adapter.assistantAdapter.PostLocationAdapter;

public class PostLocationTagActivity extends Activity implements View.OnClickListener {

    private static final String TAG = "PostLocationTagActivity";
    private TextView tvCloseActivity;
    private RecyclerView rvSearchedLocationListContainer;
    private PostLocationAdapter postLocationAdapter;
    /**
     * Request code that onActivityResult checks to recognise the place picker's reply.
     */
    private static final int PLACE_PICKER_REQUEST = 100;
    private ImageView ivRefresh;
    private EditText etSearchLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, so the window is set up with no title bar.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_post_location_tag);
        tvCloseActivity = findViewById(R.id.tvCloseActivity);
        rvSearchedLocationListContainer = findViewById(R.id.rvSearchedLocationListContainer);
        etSearchLocation = findViewById(R.id.etSearchLocation);

        //adding adapter to the placeListContainer
        postLocationAdapter = new PostLocationAdapter(this);
        rvSearchedLocationListContainer.setAdapter(postLocationAdapter);
        rvSearchedLocationListContainer.setLayoutManager(new LinearLayoutManager(this));
        ivRefresh = findViewById(R.id.ivRefresh);

        //click listener of refresh and close buttons
        tvCloseActivity.setOnClickListener(this);
        ivRefresh.setOnClickListener(this);

        //click listener of searchBox
        etSearchLocation.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    return true;
                } else
                    return false;
            }
        });
    }

    //getting PlacePickerResult
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reacts only to a place the picker returned; a cancelled picker brings none.
        if (requestCode == PLACE_PICKER_REQUEST && resultCode == RESULT_OK) {
            //getting place from places

            Place places = PlacePicker.getPlace(data, this);

            //using that place then getting information
            Log.d(TAG, "onActivityResult places: " + places.getName());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvCloseActivity:
                // Closes the screen without setting a result.
                finish();
                break;
            case R.id.ivRefresh:
                // build can throw when Play services are missing or need an update. Both cases
                // only print the stack trace, and the picker does not open.
                PlacePicker.IntentBuilder builder = new PlacePicker.IntentBuilder();
                try {
                    startActivityForResult(builder.build(this), PLACE_PICKER_REQUEST);
                } catch (GooglePlayServicesRepairableException e) {
                    e.printStackTrace();
                } catch (GooglePlayServicesNotAvailableException e) {
                    e.printStackTrace();
                }
                break;
        }

    }
}
