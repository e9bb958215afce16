/*
 * Dagger-style factory for AnalyticsTracker that holds one provider per constructor argument. On
 * each get() it asks every provider for a value and builds a fresh tracker, so no instance is
 * cached here. The static create method only wraps the constructor.
 */
package app.analytics;

import android.app.Activity;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.error.ErrorHandler;

public final class AnalyticsTrackerFactory implements dagger.internal.Factory<AnalyticsTracker> {
    private final javax.inject.Provider<Activity> activityProvider;
    private final javax.inject.Provider<FirebaseAnalytics> analyticsProvider;
    /**
     * Supplies the ErrorHandler argument despite its name.
     */
    private final javax.inject.Provider<ErrorHandler> configProvider;

    public AnalyticsTrackerFactory(
            javax.inject.Provider<Activity> activityProvider,
            javax.inject.Provider<FirebaseAnalytics> analyticsProvider,
            javax.inject.Provider<ErrorHandler> configProvider) {
        this.activityProvider = activityProvider;
        this.analyticsProvider = analyticsProvider;
        this.configProvider = configProvider;
    }

    public static AnalyticsTrackerFactory create(
            javax.inject.Provider<Activity> activityProvider,
            javax.inject.Provider<FirebaseAnalytics> analyticsProvider,
            javax.inject.Provider<ErrorHandler> configProvider) {
        return new AnalyticsTrackerFactory(activityProvider, analyticsProvider, configProvider);
    }

    /**
     * The providers are called in argument order: activity, analytics, then error handler.
     */
    @Override
    public AnalyticsTracker get() {
        return new AnalyticsTracker(activityProvider.get(), analyticsProvider.get(), configProvider.get());
    }
}
