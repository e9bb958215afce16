/*
 * Supplies the AnalyticsTracker as the EventHandler. An instance pairs an AnalyticsModule with a
 * Provider<AnalyticsTracker>. get() pulls a tracker, passes it through
 * AnalyticsModule.bindEventHandler, and returns that tracker after a null check.
 */
package com.ixdetra.batterywallpaper.app.di2;

import app.analytics.AnalyticsTracker;
import app.analytics2.EventHandler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class EventHandlerFactory implements Factory<EventHandler> {

	private final AnalyticsModule module;
	private final Provider<AnalyticsTracker> provider;

	/**
	 * The fields are set once; the factory holds no other state.
	 */
	public EventHandlerFactory(AnalyticsModule module, Provider<AnalyticsTracker> provider) {
		this.module = module;
		this.provider = provider;
	}

	/**
	 * With a Provider argument this create builds a factory; the overload that takes an
	 * AnalyticsTracker produces the EventHandler itself.
	 */
	public static EventHandlerFactory create(AnalyticsModule module, Provider<AnalyticsTracker> provider) {
		return new EventHandlerFactory(module, provider);
	}

	/**
	 * The tracker is returned as EventHandler. The module call's result is ignored, and a null
	 * tracker throws NullPointerException.
	 */
	public static EventHandler create(AnalyticsModule module, AnalyticsTracker analyticsTracker) {
		module.bindEventHandler(analyticsTracker);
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
