package com.ixdetra.batterywallpaper.app.di2;

import app.common.analytics.SettingsActions;
import app.analytics.dispatch.EventReporter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class AnalyticsEventFactory implements Factory<SettingsActions> {

	/**
	 * The module call's result is dropped. A null reporter throws NullPointerException with the
	 * message below.
	 */
	public static SettingsActions provideAnalyticsB(AnalyticsModule module, EventReporter eventReporter) {
		module.bindAnalyticsB(eventReporter);
		return Preconditions.checkNotNull(eventReporter, "Cannot return null from a non-@Nullable @Provides method");
	}

}
