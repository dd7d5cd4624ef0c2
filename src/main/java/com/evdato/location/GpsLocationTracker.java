/*
 * Work starts in the constructor. It checks GPS and then the network provider, registers this
 * object for updates from each enabled one it reaches, and stops at the first that already holds a
 * last known fix. Later fixes arrive through onLocationChanged and replace the stored one, so the
 * getters read the newest fix seen. Callers check canGetLocation before trusting the coordinates,
 * and can offer showSettingsAlert when it is false.
 */
package com.evdato.location;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

/**
 * Starts a location lookup as soon as it is made: the last known fix of the GPS or network provider,
 * then updates. Without the permission or an enabled provider it cannot give a location.
 */
public class GpsLocationTracker implements LocationListener {
    private static final String TAG = "GpsLocationTracker";
    /**
     * 60 * 1000 ms is one minute, the least time between updates, paired with a least move of 10
     * metres.
     */
    private static final long MIN_TIME_BETWEEN_UPDATES = 60 * 1000;
    private static final float MIN_DISTANCE_FOR_UPDATES = 10;

    private final Context context;
    private Location location;
    private boolean canGetLocation;

    public GpsLocationTracker(Context context) {
        this.context = context;
        getLocation();
    }

    private void getLocation() {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            // GPS is tried first; the network provider is reached only when GPS is disabled or has
            // no last known fix, and in that case both stay registered.
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (!locationManager.isProviderEnabled(provider)) {
                    continue;
                }
                // Registration comes before the last-fix lookup, so updates still arrive when no
                // fix is cached yet.
                locationManager.requestLocationUpdates(provider, MIN_TIME_BETWEEN_UPDATES, MIN_DISTANCE_FOR_UPDATES, this);
                Location lastKnown = locationManager.getLastKnownLocation(provider);
                if (lastKnown != null) {
                    location = lastKnown;
                    canGetLocation = true;
                    return;
                }
            }
        } catch (SecurityException e) {
            Log.w(TAG, "getLocation: no location permission");
        }
    }

    public boolean canGetLocation() {
        return canGetLocation;
    }

    public double getLatitude() {
        // With no fix yet this gives 0, which is also a real latitude, so check canGetLocation
        // first.
        return location == null ? 0 : location.getLatitude();
    }

    public double getLongitude() {
        return location == null ? 0 : location.getLongitude();
    }

    /**
     * Asks to turn location on, and opens the location settings on yes.
     */
    public void showSettingsAlert() {
        new AlertDialog.Builder(context)
                .setTitle("Location settings")
                .setMessage("Location is not enabled. Do you want to go to the settings?")
                .setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    @Override
    public void onLocationChanged(Location newLocation) {
        location = newLocation;
        canGetLocation = true;
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
