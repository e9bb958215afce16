package com.ixdetra.batterywallpaper.app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class FirebaseAppFactory implements Factory<com.google.firebase.dynamiclinks.FirebaseDynamicLinks> {

	/**
	 * Throws NullPointerException if module.provideFirebaseApp() returns null.
	 */
	public static com.google.firebase.dynamiclinks.FirebaseDynamicLinks provideFirebaseApp(FirebaseModule module) {
		return Preconditions.checkNotNull(module.provideFirebaseApp(), "Cannot return null from a non-@Nullable @Provides method");
	}

}
