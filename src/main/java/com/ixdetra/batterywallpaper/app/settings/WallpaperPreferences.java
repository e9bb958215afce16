/*
 * Keeps one boolean under the key "wallpaper_enabled", the same key the settings switch uses, and
 * reads and writes it through the default shared preferences of the given context.
 */
package com.ixdetra.batterywallpaper.app.settings;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Wallpaper preferences using shared preferences.
 */
public class WallpaperPreferences {
    private final Context context;

    public WallpaperPreferences(Context context) {
        this.context = context;
    }

    public void setWallpaperEnabled(boolean isEnabled) {
        // apply updates the in-memory value at once and writes it to disk in the background.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("wallpaper_enabled", isEnabled)
                .apply();
    }

    public boolean isWallpaperEnabled() {
        // Returns false when the key has never been written.
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("wallpaper_enabled", false);
    }
}
