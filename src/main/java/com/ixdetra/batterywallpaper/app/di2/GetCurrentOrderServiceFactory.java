package com.ixdetra.batterywallpaper.app.di2;

import app.net.CommentService;
import app.wallpaper.task.CurrentWallpaperTask;
import dagger.internal.Preconditions;

public final class GetCurrentOrderServiceFactory {

	public static CommentService provideGetCurrentOrderService(DataModule module, CurrentWallpaperTask task) {
		return Preconditions.checkNotNull(task, "Cannot return null from a non-@Nullable @Provides method");
	}

}
