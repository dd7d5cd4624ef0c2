// Stand-in for the Facebook SDK's FacebookSdk (sign-in and analytics service): no network.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    public static void sdkInitialize(Context context) {
    }
}
