/*
 * Exposes DownloadTask as the DownloadService, either directly or through a lazily evaluated
 * Provider; both paths end in the same null check.
 */
package com.ixdetra.batterywallpaper.app.di2;

import com.ixdetra.batterywallpaper.app.di.module.DownloadModule;

import app.download.DownloadService;
import app.download.impl.DownloadTask;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FileDownloadServiceFactory {

	/**
	 * A null task throws NullPointerException with the message shown.
	 */
	public static DownloadService provideDownloadService(DownloadModule module, DownloadTask task) {
		return Preconditions.checkNotNull(task, "Cannot return null from a non-@Nullable @Provides method");
	}

	/**
	 * Each get() wraps a fresh task from the provider.
	 */
	public static Provider<DownloadService> provideDownloadService(DownloadModule module, Provider<DownloadTask> provider) {
		return () -> provideDownloadService(module, provider.get());
	}

}
