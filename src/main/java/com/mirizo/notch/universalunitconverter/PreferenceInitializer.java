/*
 * Keeps a first-run flag in a private preference file named by a string resource. isInitialized
 * treats any stored text other than the "null" fallback as set, and markInitialized stores
 * "INIT_OK" under the key resource.
 */
package com.mirizo.notch.universalunitconverter;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceInitializer
{
    private SharedPreferences preferences;
    private Context context;

    PreferenceInitializer(Context context)
    {
        this.context = context;
        loadPreferences();
    }

    private void loadPreferences()
    {
        preferences = context.getSharedPreferences(
                context.getString(R.string.my_preference), Context.MODE_PRIVATE);
    }

    boolean isInitialized()
    {
        String preference = preferences.getString(
                context.getString(R.string.my_preference_key), "null");

        return !preference.equals("null");
    }

    void markInitialized()
    {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(context.getString(R.string.my_preference_key), "INIT_OK");
        editor.apply();
    }
}
