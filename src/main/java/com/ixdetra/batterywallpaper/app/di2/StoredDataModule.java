/*
 * Binds loader task types to settings interfaces: LoadTask to FlagsLoader and TimestampTask to
 * FlagsFetcher. ClearDataServiceFactory and StorageSizeServiceFactory call these methods first.
 */
package com.ixdetra.batterywallpaper.app.di2;

import app.settings.FlagsFetcher;
import app.settings.FlagsLoader;
import app.loader.tasks.LoadTask;
import app.loader.tasks.TimestampTask;

public class StoredDataModule {

	/**
	 * Both methods only narrow the task to the interface it implements.
	 */
	FlagsLoader bindClearDataService(LoadTask loadTask) {
		return loadTask;
	}

	FlagsFetcher bindStorageSizeService(TimestampTask timestampTask) {
		return timestampTask;
	}

}
