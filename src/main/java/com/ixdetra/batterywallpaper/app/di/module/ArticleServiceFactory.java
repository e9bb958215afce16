/*
 * Hands the AddDownloadWallpaperTask instance back as the ArticleService. checkNotNull throws a
 * NullPointerException with the given message if it is null.
 */
package com.ixdetra.batterywallpaper.app.di.module;

import com.ixdetra.batterywallpaper.app.di2.DataModule;

import app.net.ArticleService;
import app.wallpaper.task.AddDownloadWallpaperTask;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ArticleServiceFactory implements Factory<ArticleService> {

	public static ArticleService provide(DataModule module, AddDownloadWallpaperTask task) {
		return Preconditions.checkNotNull(task, "Cannot return null from a non-@Nullable @Provides method");
	}

}
