/*
 * Implements BooleanPreferenceStore over the default shared preferences, looking them up on each
 * call instead of holding a reference.
 */
package app.prefs;

import android.content.Context;
import android.preference.PreferenceManager;

import app.settings.BooleanPreferenceStore;

/**
 * Boolean settings in the default shared preferences.
 */
public class SharedPrefsStore implements BooleanPreferenceStore {
    private final Context context;

    public SharedPrefsStore(Context context) {
        this.context = context;
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defaultValue);
    }

    @Override
    public void setBoolean(String key, boolean newValue) {
        // apply() writes asynchronously: later reads see the value at once, but it may reach disk
        // later, and no success result is returned.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, newValue).apply();
    }
}
