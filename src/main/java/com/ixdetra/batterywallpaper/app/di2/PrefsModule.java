package com.ixdetra.batterywallpaper.app.di2;

import app.net.ProfileService;
import app.wallpaper.task.WallpaperDetailTask;
import dagger.internal.Preconditions;

public final class PrefsModule {

	public static ProfileService provideProfileService(DataModule module, WallpaperDetailTask task) {
		return Preconditions.checkNotNull(task, "Cannot return null from a non-@Nullable @Provides method");
	}

}
