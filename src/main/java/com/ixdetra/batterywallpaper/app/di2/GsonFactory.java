/*
 * Exposes AppModule.provideGson as a Factory; each get asks the module again, so every call yields
 * a newly built Gson with the Uri adapters, and a null result throws NullPointerException.
 */
package com.ixdetra.batterywallpaper.app.di2;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonFactory implements Factory<Gson> {

	private final AppModule module;

	public GsonFactory(AppModule module) {
		this.module = module;
	}

	public static GsonFactory create(AppModule module) {
		return new GsonFactory(module);
	}

	public static Gson provideGson(AppModule module) {
		return Preconditions.checkNotNull(module.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
	}

	@Override
	public Gson get() {
		return provideGson(module);
	}

}
