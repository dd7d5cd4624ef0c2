package com.evdato.utils;

/**
 * The app's debug log, written through android.util.Log.
 */
public final class Log {
    private Log() {
    }

    public static void d(String tag, String message) {
        android.util.Log.d(tag, message);
    }
}
