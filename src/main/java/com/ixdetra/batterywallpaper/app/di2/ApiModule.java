package com.ixdetra.batterywallpaper.app.di2;

import app.net.SubmitService;
import app.wallpaper.task.WallpaperApplyTask;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ApiModule {

	public static SubmitService provideSubmitService(DataModule module, WallpaperApplyTask task) {
		return Preconditions.checkNotNull(task, "Cannot return null from a non-@Nullable @Provides method");
	}

	/**
	 * Each get() wraps a fresh task from the provider.
	 */
	public static Provider<SubmitService> provideSubmitService(DataModule module, Provider<WallpaperApplyTask> provider) {
		return () -> provideSubmitService(module, provider.get());
	}

}
