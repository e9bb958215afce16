package app.analytics;

import android.app.Activity;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.error.ErrorHandler;

/**
 * Every get() builds a new AnalyticsTracker. Each provider is resolved at that moment, not when
 * the factory is constructed.
 */
public final class AnalyticsTrackerFactory implements f.c.b<AnalyticsTracker> {
    private final i.a.a<Activity> activityProvider;
    private final i.a.a<FirebaseAnalytics> analyticsProvider;
    private final i.a.a<ErrorHandler> configProvider;

    public AnalyticsTrackerFactory(
            i.a.a<Activity> activityProvider,
            i.a.a<FirebaseAnalytics> analyticsProvider,
            i.a.a<ErrorHandler> configProvider) {
        this.activityProvider = activityProvider;
        this.analyticsProvider = analyticsProvider;
        this.configProvider = configProvider;
    }

    /**
     * This static creator is equivalent to calling the constructor with the same three providers.
     */
    public static AnalyticsTrackerFactory create(
            i.a.a<Activity> activityProvider,
            i.a.a<FirebaseAnalytics> analyticsProvider,
            i.a.a<ErrorHandler> configProvider) {
        return new AnalyticsTrackerFactory(activityProvider, analyticsProvider, configProvider);
    }

    @Override
    public AnalyticsTracker get() {
        // The argument order must match the AnalyticsTracker constructor: activity, analytics,
        // then error handler.
        return new AnalyticsTracker(activityProvider.get(), analyticsProvider.get(), configProvider.get());
    }
}
