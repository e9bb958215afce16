/*
 * Exposes AppModule.provideRemoteConfig as a Factory of FirebaseRemoteConfig.
 */
package com.ixdetra.batterywallpaper.app.di2;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RemoteConfigFactory implements Factory<FirebaseRemoteConfig> {

	private final AppModule module;

	public RemoteConfigFactory(AppModule module) {
		this.module = module;
	}

	public static RemoteConfigFactory create(AppModule module) {
		return new RemoteConfigFactory(module);
	}

	public static FirebaseRemoteConfig provideRemoteConfig(AppModule module) {
		return Preconditions.checkNotNull(module.provideRemoteConfig(), "Cannot return null from a non-@Nullable @Provides method");
	}

	@Override
	public FirebaseRemoteConfig get() {
		// Each get reruns the module method, which applies the defaults map to the instance from
		// getInstance again before returning it.
		return provideRemoteConfig(module);
	}

}
