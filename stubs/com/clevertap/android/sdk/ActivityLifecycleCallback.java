// Stand-in for CleverTap's ActivityLifecycleCallback (analytics SDK, not served for this API): registers nothing.
package com.clevertap.android.sdk;

import android.app.Application;

public class ActivityLifecycleCallback {
    public static void register(Application application) {
    }
}
