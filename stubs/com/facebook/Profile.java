// Stand-in for the Facebook SDK's Profile (sign-in service, no network): the current profile is only the
// one handed over through setCurrentProfile, which also tells the running ProfileTrackers.
package com.facebook;

import android.net.Uri;

import java.util.ArrayList;

public final class Profile {
    private static Profile currentProfile;

    private final String id;
    private final String name;

    public Profile(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public static Profile getCurrentProfile() {
        return currentProfile;
    }

    public static void setCurrentProfile(Profile profile) {
        Profile oldProfile = currentProfile;
        currentProfile = profile;
        if (oldProfile != profile) {
            for (ProfileTracker tracker : new ArrayList<>(ProfileTracker.TRACKERS)) {
                tracker.onCurrentProfileChanged(oldProfile, profile);
            }
        }
    }

    public String getName() {
        return name;
    }

    public Uri getProfilePictureUri(int width, int height) {
        return new Uri.Builder().scheme("https").authority("graph.facebook.com")
                .appendPath(id).appendPath("picture")
                .appendQueryParameter("width", String.valueOf(width))
                .appendQueryParameter("height", String.valueOf(height))
                .build();
    }
}
