// Stand-in for Play services' PlacePicker (places service, no network): the picked place comes only from
// the result Intent's EXTRA_PLACE_NAME.
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.Place;

public class PlacePicker {
    /** Action of the picker Intent; no activity on the device answers it. */
    public static final String ACTION_PICK_PLACE = "com.google.android.gms.location.places.ui.STAND_IN_PICK_PLACE";
    public static final String EXTRA_PLACE_NAME = "place.name";

    /** The place named in the result Intent, or null when it names none. */
    public static Place getPlace(Intent intent, Context context) {
        final String name = intent == null ? null : intent.getStringExtra(EXTRA_PLACE_NAME);
        if (name == null) {
            return null;
        }
        return new Place() {
            @Override
            public CharSequence getName() {
                return name;
            }
        };
    }

    public static class IntentBuilder {
        public Intent build(Activity activity)
                throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
            return new Intent(ACTION_PICK_PLACE);
        }
    }
}
