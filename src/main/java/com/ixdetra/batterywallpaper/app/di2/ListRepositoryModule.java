package com.ixdetra.batterywallpaper.app.di2;

import app.net.SyncService;
import app.wallpaper.task.WallpaperSetTask;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ListRepositoryModule {

	public static SyncService provideSyncService(DataModule module, WallpaperSetTask task) {
		return Preconditions.checkNotNull(task, "Cannot return null from a non-@Nullable @Provides method");
	}

	/**
	 * Each get() wraps a fresh task from the provider.
	 */
	public static Provider<SyncService> provideSyncService(DataModule module, Provider<WallpaperSetTask> provider) {
		return () -> provideSyncService(module, provider.get());
	}

}
