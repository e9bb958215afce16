/*
 * Supplies the EventReporter as SettingsActions, first passing it to
 * AnalyticsModule.bindSettingsActions and then returning the same reporter. The class is abstract,
 * and only its static method does any work.
 */
package com.ixdetra.batterywallpaper.app.di2;

import app.common.analytics.SettingsActions;
import app.analytics.dispatch.EventReporter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SettingsActionsFactory implements Factory<SettingsActions> {

	/**
	 * The module call's result is dropped. A null reporter throws NullPointerException with the
	 * message below.
	 */
	public static SettingsActions provideSettingsActions(AnalyticsModule module, EventReporter eventReporter) {
		module.bindSettingsActions(eventReporter);
		return Preconditions.checkNotNull(eventReporter, "Cannot return null from a non-@Nullable @Provides method");
	}

}
