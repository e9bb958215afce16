/*
 * Returns the given WallpaperImportTask as the DownloadService, throwing a NullPointerException
 * with the message when it is null.
 */
package com.ixdetra.batterywallpaper.app.di.module;

import com.ixdetra.batterywallpaper.app.di2.DataModule;

import app.net.DownloadService;
import app.wallpaper.task.WallpaperImportTask;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class DownloadServiceFactory implements Factory<DownloadService> {

	public static DownloadService provide(DataModule module, WallpaperImportTask task) {
		return Preconditions.checkNotNull(task, "Cannot return null from a non-@Nullable @Provides method");
	}

}
