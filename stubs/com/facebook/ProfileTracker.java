// Stand-in for the Facebook SDK's ProfileTracker (sign-in service): tracks from construction until
// stopTracking, and is told by Profile.setCurrentProfile.
package com.facebook;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class ProfileTracker {
    static final List<ProfileTracker> TRACKERS = new CopyOnWriteArrayList<>();

    public ProfileTracker() {
        TRACKERS.add(this);
    }

    protected abstract void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile);

    public void stopTracking() {
        TRACKERS.remove(this);
    }
}
