/*
 * Supplies the Activity held by an ActivityHolder as a Factory: get forwards to the static
 * provideActivity, which reads the holder on every call rather than caching.
 */
package com.ixdetra.batterywallpaper.app.di2;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityFactory implements Factory<Activity> {

	private final ActivityHolder holder;

	public ActivityFactory(ActivityHolder holder) {
		this.holder = holder;
	}

	public static ActivityFactory create(ActivityHolder holder) {
		return new ActivityFactory(holder);
	}

	public static Activity provideActivity(ActivityHolder holder) {
		// Preconditions.checkNotNull throws NullPointerException with this message when the
		// holder's activity is null.
		return Preconditions.checkNotNull(holder.getActivity(), "Cannot return null from a non-@Nullable @Provides method");
	}

	@Override
	public Activity get() {
		return provideActivity(holder);
	}

}
