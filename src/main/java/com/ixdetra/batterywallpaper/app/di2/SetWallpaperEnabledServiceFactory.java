/*
 * Supplies SetWallpaperEnabledTask as the NotifyService after
 * DataModule.registerSetWallpaperEnabled has seen it, and returns the same task. The abstract
 * class holds just this static method.
 */
package com.ixdetra.batterywallpaper.app.di2;

import app.net.NotifyService;
import app.wallpaper.task.SetWallpaperEnabledTask;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SetWallpaperEnabledServiceFactory implements Factory<NotifyService> {

	/**
	 * The module's return value is discarded. The null check guards the SetWallpaperEnabledTask passed in.
	 */
	public static NotifyService provideValue(DataModule module, SetWallpaperEnabledTask setWallpaperEnabledTask) {
		module.registerSetWallpaperEnabled(setWallpaperEnabledTask);
		return Preconditions.checkNotNull(setWallpaperEnabledTask, "Cannot return null from a non-@Nullable @Provides method");
	}

}
