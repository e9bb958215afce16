/*
 * Offers the AddFavoriteWallpaperTask as a SubmitService in two ways: directly from an instance,
 * or as a Provider whose get() passes a provided task to the instance overload.
 */
package com.ixdetra.batterywallpaper.app.di2;

import app.net.SubmitService;
import app.wallpaper.task.AddFavoriteWallpaperTask;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AddFavoriteWallpaperServiceFactory {

	/**
	 * Throws a NullPointerException with the message when the task is null, and otherwise returns
	 * the same object.
	 */
	public static SubmitService provideAddFavoriteWallpaperService(DataModule module, AddFavoriteWallpaperTask task) {
		return Preconditions.checkNotNull(task, "Cannot return null from a non-@Nullable @Provides method");
	}

	/**
	 * Each get() wraps a fresh task from the provider.
	 */
	public static Provider<SubmitService> provideAddFavoriteWallpaperService(DataModule module, Provider<AddFavoriteWallpaperTask> provider) {
		return () -> provideAddFavoriteWallpaperService(module, provider.get());
	}

}
