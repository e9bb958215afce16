/*
 * Binds SharedPrefsStore to BooleanPreferenceStore by returning the given store as the interface
 * type.
 */
package com.ixdetra.batterywallpaper.app.di2;

import app.settings.BooleanPreferenceStore;
import app.prefs.SharedPrefsStore;

public class SettingsModule {

	BooleanPreferenceStore bindSettings(SharedPrefsStore sharedPrefsStore) {
		return sharedPrefsStore;
	}
}
