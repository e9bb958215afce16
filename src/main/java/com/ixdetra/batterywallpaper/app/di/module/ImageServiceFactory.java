/*
 * Returns the AddUsageWallpaperTask itself as the ImageService. A null task makes checkNotNull
 * throw a NullPointerException with the message.
 */
package com.ixdetra.batterywallpaper.app.di.module;

import com.ixdetra.batterywallpaper.app.di2.DataModule;

import app.net.ImageService;
import app.wallpaper.task.AddUsageWallpaperTask;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ImageServiceFactory implements Factory<ImageService> {

	public static ImageService provide(DataModule module, AddUsageWallpaperTask task) {
		return Preconditions.checkNotNull(task, "Cannot return null from a non-@Nullable @Provides method");
	}

}
