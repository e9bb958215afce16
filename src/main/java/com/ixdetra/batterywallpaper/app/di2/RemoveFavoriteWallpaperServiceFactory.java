/*
 * Exposes RemoveFavoriteWallpaperTask as the SyncService, either directly or through a Provider
 * whose get() pulls a task and applies the same null check.
 */
package com.ixdetra.batterywallpaper.app.di2;

import app.net.SyncService;
import app.wallpaper.task.RemoveFavoriteWallpaperTask;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RemoveFavoriteWallpaperServiceFactory {

	/**
	 * A null task throws NullPointerException with the message shown.
	 */
	public static SyncService provideRemoveFavoriteWallpaperService(DataModule module, RemoveFavoriteWallpaperTask task) {
		return Preconditions.checkNotNull(task, "Cannot return null from a non-@Nullable @Provides method");
	}

	/**
	 * Each get() wraps a fresh task from the provider.
	 */
	public static Provider<SyncService> provideRemoveFavoriteWallpaperService(DataModule module, Provider<RemoveFavoriteWallpaperTask> provider) {
		return () -> provideRemoveFavoriteWallpaperService(module, provider.get());
	}

}
