/*
 * Exposes AppModule.provideContext as a Factory of Context; get calls the static provideContext
 * each time, which returns the module's application and throws NullPointerException with the
 * message below if it is null.
 */
package com.ixdetra.batterywallpaper.app.di2;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {

	private final AppModule module;

	public ContextFactory(AppModule module) {
		this.module = module;
	}

	public static ContextFactory create(AppModule module) {
		return new ContextFactory(module);
	}

	public static Context provideContext(AppModule module) {
		return Preconditions.checkNotNull(module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
	}

	@Override
	public Context get() {
		return provideContext(module);
	}

}
