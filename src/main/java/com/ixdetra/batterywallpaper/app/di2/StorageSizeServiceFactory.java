/*
 * Supplies the TimestampTask as the FlagsFetcher. An instance holds a StoredDataModule and a
 * Provider<TimestampTask>. get() pulls a task and hands it to provideStorageSizeService, which
 * runs bindStorageSizeService and returns the task after a null check.
 */
package com.ixdetra.batterywallpaper.app.di2;

import app.settings.FlagsFetcher;
import app.loader.tasks.TimestampTask;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class StorageSizeServiceFactory implements Factory<FlagsFetcher> {

	private final StoredDataModule module;
	private final Provider<TimestampTask> provider;

	/**
	 * Module and provider are stored unchecked; a null provider fails at the first get().
	 */
	public StorageSizeServiceFactory(StoredDataModule module, Provider<TimestampTask> provider) {
		this.module = module;
		this.provider = provider;
	}

	/**
	 * Only builds the factory; no task is pulled until get() runs.
	 */
	public static StorageSizeServiceFactory create(StoredDataModule module, Provider<TimestampTask> provider) {
		return new StorageSizeServiceFactory(module, provider);
	}

	/**
	 * The module's return value is dropped. A null TimestampTask throws NullPointerException after
	 * the module call.
	 */
	public static FlagsFetcher provideStorageSizeService(StoredDataModule module, TimestampTask timestampTask) {
		module.bindStorageSizeService(timestampTask);
		return Preconditions.checkNotNull(timestampTask, "Cannot return null from a non-@Nullable @Provides method");
	}

	/**
	 * Nothing is cached here. Every get() pulls from the provider again, so reuse depends on that
	 * provider's scoping.
	 */
	@Override
	public FlagsFetcher get() {
		return provideStorageSizeService(module, provider.get());
	}

}
