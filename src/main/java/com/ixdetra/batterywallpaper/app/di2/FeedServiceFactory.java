/*
 * Returns the ObtainWallpaperListTask as the FeedService; a null task makes checkNotNull throw
 * NullPointerException.
 */
package com.ixdetra.batterywallpaper.app.di2;

import app.net.FeedService;
import app.wallpaper.task.ObtainWallpaperListTask;
import dagger.internal.Preconditions;

public final class FeedServiceFactory {

	public static FeedService provideFeedService(DataModule module, ObtainWallpaperListTask task) {
		return Preconditions.checkNotNull(task, "Cannot return null from a non-@Nullable @Provides method");
	}

}
