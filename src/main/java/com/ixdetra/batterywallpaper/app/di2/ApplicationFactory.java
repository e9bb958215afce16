/*
 * Exposes AppModule.provideApplication as a Factory: create builds it, and get forwards to the
 * static provideApplication, which asks the module on every call and throws NullPointerException
 * with the message below if the module returns null.
 */
package com.ixdetra.batterywallpaper.app.di2;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationFactory implements Factory<Application> {

	private final AppModule module;

	public ApplicationFactory(AppModule module) {
		this.module = module;
	}

	public static ApplicationFactory create(AppModule module) {
		return new ApplicationFactory(module);
	}

	public static Application provideApplication(AppModule module) {
		return Preconditions.checkNotNull(module.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
	}

	@Override
	public Application get() {
		return provideApplication(module);
	}

}
