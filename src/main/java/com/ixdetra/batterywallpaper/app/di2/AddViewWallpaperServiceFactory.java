package com.ixdetra.batterywallpaper.app.di2;

import app.net.ProfileService;
import app.wallpaper.task.WallpaperDetailTask;
import dagger.internal.Preconditions;

public final class AddViewWallpaperServiceFactory {

	public static ProfileService provideAddViewWallpaperService(DataModule module, WallpaperDetailTask task) {
		return Preconditions.checkNotNull(task, "Cannot return null from a non-@Nullable @Provides method");
	}

}
