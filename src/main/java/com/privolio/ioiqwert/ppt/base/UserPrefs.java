/*
 * Wraps one private SharedPreferences file named user. init must run before any getter or setter,
 * because prefs is null until then; MainActivity calls it first in onCreate.
 */
package com.privolio.ioiqwert.ppt.base;

import android.content.Context;
import android.content.SharedPreferences;

/** The user's choices, kept in the app's preferences across starts. init() runs at the app's start. */
public final class UserPrefs {

    private static SharedPreferences prefs;

    private UserPrefs() {
    }

    public static void init(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    public static boolean isPersonalizedEnabled() {
        return prefs.getBoolean("personalized", true);
    }

    public static void setPersonalizedEnabled(boolean enabled) {
        // apply updates the in-memory value at once and writes to disk in the background.
        prefs.edit().putBoolean("personalized", enabled).apply();
    }
}
