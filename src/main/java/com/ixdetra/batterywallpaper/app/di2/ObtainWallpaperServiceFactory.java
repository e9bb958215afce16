/*
 * Returns the ObtainWallpaperTask as the UploadService; checkNotNull throws NullPointerException
 * when the task is null.
 */
package com.ixdetra.batterywallpaper.app.di2;

import app.net.UploadService;
import app.wallpaper.task.ObtainWallpaperTask;
import dagger.internal.Preconditions;

public final class ObtainWallpaperServiceFactory {

	public static UploadService provideObtainWallpaperService(DataModule module, ObtainWallpaperTask task) {
		return Preconditions.checkNotNull(task, "Cannot return null from a non-@Nullable @Provides method");
	}

}
