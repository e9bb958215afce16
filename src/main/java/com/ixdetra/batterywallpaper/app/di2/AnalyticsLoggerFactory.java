package com.ixdetra.batterywallpaper.app.di2;

import app.analytics2.EventTracker;
import app.analytics.dispatch.EventTask;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AnalyticsLoggerFactory implements Factory<EventTracker> {

	private final AnalyticsModule module;
	private final Provider<EventTask> provider;

	public AnalyticsLoggerFactory(AnalyticsModule module, Provider<EventTask> provider) {
		this.module = module;
		this.provider = provider;
	}

	public static AnalyticsLoggerFactory create(AnalyticsModule module, Provider<EventTask> provider) {
		return new AnalyticsLoggerFactory(module, provider);
	}

	/**
	 * The module's return value is ignored. A null task throws NullPointerException after the
	 * module call has already run.
	 */
	public static EventTracker provideAnalyticsC(AnalyticsModule module, EventTask eventTask) {
		module.bindAnalyticsC(eventTask);
		return Preconditions.checkNotNull(eventTask, "Cannot return null from a non-@Nullable @Provides method");
	}

	/**
	 * Each call pulls a fresh value from the provider. Whether it is the same EventTask depends on
	 * that provider's scoping.
	 */
	@Override
	public EventTracker get() {
		return provideAnalyticsC(module, provider.get());
	}

}
