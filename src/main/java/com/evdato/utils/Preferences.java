package com.evdato.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preferences file, "creativeBureau", which AssistantHomeScreenActivity also opens by name.
 */
public class Preferences {
    private final SharedPreferences sharedPreferences;

    public Preferences(Context context) {
        sharedPreferences = context.getSharedPreferences("creativeBureau", Context.MODE_PRIVATE);
    }

    public SharedPreferences getPreferences() {
        return sharedPreferences;
    }

    public SharedPreferences.Editor getEditor() {
        return sharedPreferences.edit();
    }
}
