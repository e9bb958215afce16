/*
 * Wraps a Provider<DiskCache> into a Provider<FileStore> that null-checks each value it pulls.
 */
package com.ixdetra.batterywallpaper.app.di2;

import com.ixdetra.batterywallpaper.app.di.module.DownloadModule;

import app.download.FileStore;
import app.network.cache.DiskCache;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FileStoreFactory {

	/**
	 * The disk cache is handed out as the FileStore. Each get() asks the provider again.
	 */
	public static Provider<FileStore> provideFileStore(DownloadModule module, Provider<DiskCache> provider) {
		// Nothing runs until get() is called, so a null DiskCache throws NullPointerException
		// then, not when this Provider is built.
		return () -> Preconditions.checkNotNull(provider.get(), "Cannot return null from a non-@Nullable @Provides method");
	}

}
