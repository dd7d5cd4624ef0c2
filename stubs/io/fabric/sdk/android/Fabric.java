// Stand-in for Fabric (crash reporting host, not served): starts no kit and sends nothing.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    public static void with(Context context, Object... kits) {
    }
}
