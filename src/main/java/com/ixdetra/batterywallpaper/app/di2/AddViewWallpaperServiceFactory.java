/*
 * Hands the AddViewWallpaperTask out as the ProfileService; a null task makes checkNotNull throw
 * NullPointerException with the message shown.
 */
package com.ixdetra.batterywallpaper.app.di2;

import app.net.ProfileService;
import app.wallpaper.task.AddViewWallpaperTask;
import dagger.internal.Preconditions;

public final class AddViewWallpaperServiceFactory {

	public static ProfileService provideAddViewWallpaperService(DataModule module, AddViewWallpaperTask task) {
		return Preconditions.checkNotNull(task, "Cannot return null from a non-@Nullable @Provides method");
	}

}
