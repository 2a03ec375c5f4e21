/*
 * Boolean flags in the default SharedPreferences that read true until set. clearPreference writes
 * false, so a flag such as firstLaunchKey stays true until it is cleared once.
 */
package com.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class PreferenceHelper {

    public static String firstLaunchKey = "launch_first_time";

    public static void clearPreference(Context context, String key) {
       SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
       editor.putBoolean(key, false);
       // commit writes synchronously, and its success result is ignored.
       editor.commit();
    }

    public static boolean getPreference(Context context, String key) {
       SharedPreferences preference  = PreferenceManager.getDefaultSharedPreferences(context);
       return preference.getBoolean(key, true);
    }
}
