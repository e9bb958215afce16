package com.ixdetra.batterywallpaper.app.di2;

import app.net.FeedService;
import app.wallpaper.task.WallpaperOrderTask;
import dagger.internal.Preconditions;

public final class FeedServiceFactory {

	public static FeedService provideFeedService(DataModule module, WallpaperOrderTask task) {
		return Preconditions.checkNotNull(task, "Cannot return null from a non-@Nullable @Provides method");
	}

}
