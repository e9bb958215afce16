package com.ixdetra.batterywallpaper.app.di2;

import core.shared.base.domain.analytics.EventSink;
import app.analytics.dispatch.EventReporter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class AnalyticsEventFactory implements Factory<EventSink> {

	/**
	 * The module call's result is dropped. A null reporter throws NullPointerException with the
	 * message below.
	 */
	public static EventSink provideAnalyticsB(AnalyticsModule module, EventReporter eventReporter) {
		module.bindAnalyticsB(eventReporter);
		return Preconditions.checkNotNull(eventReporter, "Cannot return null from a non-@Nullable @Provides method");
	}

}
