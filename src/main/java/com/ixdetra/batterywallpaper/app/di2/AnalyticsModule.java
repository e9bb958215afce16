/*
 * Supplies analytics objects: a FirebaseAnalytics instance obtained for a context, and three
 * bindings that return their argument as an interface, so a request for EventHandler,
 * SettingsActions or EventTracker receives the AnalyticsTracker, EventReporter or EventTask passed
 * in.
 */
package com.ixdetra.batterywallpaper.app.di2;

import android.content.Context;

import app.analytics.AnalyticsTracker;
import app.analytics2.EventHandler;
import app.common.analytics.SettingsActions;
import app.analytics2.EventTracker;
import app.analytics.dispatch.EventReporter;
import app.analytics.dispatch.EventTask;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsModule {

	FirebaseAnalytics provideFirebaseAnalytics(Context context) {
		return FirebaseAnalytics.getInstance(context);
	}

	EventHandler bindEventHandler(AnalyticsTracker analyticsTracker) {
		return analyticsTracker;
	}

	SettingsActions bindSettingsActions(EventReporter eventReporter) {
		return eventReporter;
	}

	EventTracker bindEventTracker(EventTask eventTask) {
		return eventTask;
	}

}
