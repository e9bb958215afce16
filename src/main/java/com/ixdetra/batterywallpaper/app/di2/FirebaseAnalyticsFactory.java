/*
 * Builds FirebaseAnalytics through AnalyticsModule, taking the Context from an injected Provider
 * when get is called rather than at construction.
 */
package com.ixdetra.batterywallpaper.app.di2;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FirebaseAnalyticsFactory implements Factory<FirebaseAnalytics> {

	private final AnalyticsModule module;
	private final Provider<Context> provider;

	public FirebaseAnalyticsFactory(AnalyticsModule module, Provider<Context> provider) {
		this.module = module;
		this.provider = provider;
	}

	/**
	 * Needs no factory instance, because the caller passes the Context directly; a null result
	 * from the module throws NullPointerException.
	 */
	public static FirebaseAnalytics provideFirebaseAnalytics(AnalyticsModule module, Context context) {
		return Preconditions.checkNotNull(module.provideFirebaseAnalytics(context), "Cannot return null from a non-@Nullable @Provides method");
	}

	public static FirebaseAnalyticsFactory create(AnalyticsModule module, Provider<Context> provider) {
		return new FirebaseAnalyticsFactory(module, provider);
	}

	@Override
	public FirebaseAnalytics get() {
		// provider.get runs before the module call, so the Context is resolved anew on every
		// request.
		return provideFirebaseAnalytics(module, provider.get());
	}

}
