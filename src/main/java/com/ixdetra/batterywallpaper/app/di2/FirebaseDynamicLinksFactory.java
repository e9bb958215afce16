/*
 * Obtains FirebaseDynamicLinks from FirebaseModule and rejects null. The class is abstract and
 * declares no get() of its own, so only its static method is used.
 */
package com.ixdetra.batterywallpaper.app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class FirebaseDynamicLinksFactory implements Factory<com.google.firebase.dynamiclinks.FirebaseDynamicLinks> {

	/**
	 * Throws NullPointerException if module.provideFirebaseDynamicLinks() returns null.
	 */
	public static com.google.firebase.dynamiclinks.FirebaseDynamicLinks provideFirebaseDynamicLinks(FirebaseModule module) {
		return Preconditions.checkNotNull(module.provideFirebaseDynamicLinks(), "Cannot return null from a non-@Nullable @Provides method");
	}

}
