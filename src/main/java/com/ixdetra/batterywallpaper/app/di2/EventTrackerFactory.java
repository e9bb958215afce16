/*
 * Supplies the EventTask as the EventTracker. get() pulls a task from the stored provider and
 * hands it to provideEventTracker, which runs AnalyticsModule.bindEventTracker and returns the
 * task after a null check. create only wraps the constructor.
 */
package com.ixdetra.batterywallpaper.app.di2;

import app.analytics2.EventTracker;
import app.analytics.dispatch.EventTask;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class EventTrackerFactory implements Factory<EventTracker> {

	private final AnalyticsModule module;
	private final Provider<EventTask> provider;

	/**
	 * Module and provider are stored as given and never reassigned; a null provider fails only
	 * when get() runs.
	 */
	public EventTrackerFactory(AnalyticsModule module, Provider<EventTask> provider) {
		this.module = module;
		this.provider = provider;
	}

	public static EventTrackerFactory create(AnalyticsModule module, Provider<EventTask> provider) {
		return new EventTrackerFactory(module, provider);
	}

	/**
	 * The module's return value is ignored. A null task throws NullPointerException after the
	 * module call has already run.
	 */
	public static EventTracker provideEventTracker(AnalyticsModule module, EventTask eventTask) {
		module.bindEventTracker(eventTask);
		return Preconditions.checkNotNull(eventTask, "Cannot return null from a non-@Nullable @Provides method");
	}

	/**
	 * Each call pulls a fresh value from the provider. Whether it is the same EventTask depends on
	 * that provider's scoping.
	 */
	@Override
	public EventTracker get() {
		return provideEventTracker(module, provider.get());
	}

}
