/*
 * Supplies the SelectWallpaperTask as the FilterService after passing it through
 * DataModule.registerSelectWallpaper. The class is abstract, and only its static method does any
 * work.
 */
package com.ixdetra.batterywallpaper.app.di2;

import app.net.FilterService;
import app.wallpaper.task.SelectWallpaperTask;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SelectWallpaperServiceFactory implements Factory<FilterService> {

	/**
	 * The module's return value is discarded. The null check runs on the task itself and throws
	 * NullPointerException with the message below.
	 */
	public static FilterService provideValue(DataModule module, SelectWallpaperTask selectWallpaperTask) {
		module.registerSelectWallpaper(selectWallpaperTask);
		return Preconditions.checkNotNull(selectWallpaperTask, "Cannot return null from a non-@Nullable @Provides method");
	}

}
