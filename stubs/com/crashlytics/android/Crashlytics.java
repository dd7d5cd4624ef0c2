// Stand-in for Fabric Crashlytics (crash reporting, not served): reports nothing.
package com.crashlytics.android;

public class Crashlytics {
    public static void setUserIdentifier(String identifier) {
    }

    public static void setUserEmail(String email) {
    }

    public static void setUserName(String name) {
    }
}
