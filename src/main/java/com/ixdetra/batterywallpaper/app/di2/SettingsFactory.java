/*
 * Offers a BooleanPreferenceStore through a static method only; the class is abstract and holds no
 * state.
 */
package com.ixdetra.batterywallpaper.app.di2;

import app.settings.BooleanPreferenceStore;
import app.prefs.SharedPrefsStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SettingsFactory implements Factory<BooleanPreferenceStore> {

	public static BooleanPreferenceStore provideSettings(SettingsModule module, SharedPrefsStore sharedPrefsStore) {
		// The module's return value is not used; the SharedPrefsStore argument itself is
		// null-checked and returned.
		module.bindSettings(sharedPrefsStore);
		return Preconditions.checkNotNull(sharedPrefsStore, "Cannot return null from a non-@Nullable @Provides method");
	}

}
