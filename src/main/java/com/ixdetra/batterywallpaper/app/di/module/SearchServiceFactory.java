/*
 * Returns the WallpaperMatchTask itself as the SearchService. A null task makes checkNotNull throw
 * a NullPointerException with the message.
 */
package com.ixdetra.batterywallpaper.app.di.module;

import com.ixdetra.batterywallpaper.app.di2.DataModule;

import app.net.SearchService;
import app.wallpaper.task.WallpaperMatchTask;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SearchServiceFactory implements Factory<SearchService> {

	public static SearchService provide(DataModule module, WallpaperMatchTask task) {
		return Preconditions.checkNotNull(task, "Cannot return null from a non-@Nullable @Provides method");
	}

}
