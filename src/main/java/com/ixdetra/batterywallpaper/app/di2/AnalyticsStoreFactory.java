package com.ixdetra.batterywallpaper.app.di2;

import app.analytics.AnalyticsTracker;
import app.analytics2.EventHandler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AnalyticsStoreFactory implements Factory<EventHandler> {

	private final AnalyticsModule module;
	private final Provider<AnalyticsTracker> provider;

	public AnalyticsStoreFactory(AnalyticsModule module, Provider<AnalyticsTracker> provider) {
		this.module = module;
		this.provider = provider;
	}

	public static AnalyticsStoreFactory create(AnalyticsModule module, Provider<AnalyticsTracker> provider) {
		return new AnalyticsStoreFactory(module, provider);
	}

	/**
	 * The tracker is returned as EventHandler. The module call's result is ignored, and a null
	 * tracker throws NullPointerException.
	 */
	public static EventHandler create(AnalyticsModule module, AnalyticsTracker analyticsTracker) {
		module.bindAnalyticsA(analyticsTracker);
		return Preconditions.checkNotNull(analyticsTracker, "Cannot return null from a non-@Nullable @Provides method");
	}

	/**
	 * Nothing is stored between calls. Every get() pulls from the provider again, so reuse depends
	 * on that provider's scoping.
	 */
	@Override
	public EventHandler get() {
		return create(module, provider.get());
	}

}
