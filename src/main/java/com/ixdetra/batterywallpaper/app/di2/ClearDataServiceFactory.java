/*
 * Supplies the LoadTask as the FlagsLoader. An instance holds a StoredDataModule and a
 * Provider<LoadTask>. get() pulls a task, runs it through StoredDataModule.bindClearDataService,
 * and returns that task after a null check.
 */
package com.ixdetra.batterywallpaper.app.di2;

import app.settings.FlagsLoader;
import app.loader.tasks.LoadTask;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ClearDataServiceFactory implements Factory<FlagsLoader> {

	private final StoredDataModule module;
	private final Provider<LoadTask> provider;

	public ClearDataServiceFactory(StoredDataModule module, Provider<LoadTask> provider) {
		this.module = module;
		this.provider = provider;
	}

	/**
	 * When given a Provider, overload resolution picks this factory-building create; when given a
	 * LoadTask, it picks the create that returns a FlagsLoader.
	 */
	public static ClearDataServiceFactory create(StoredDataModule module, Provider<LoadTask> provider) {
		return new ClearDataServiceFactory(module, provider);
	}

	/**
	 * The module's result is discarded. A null LoadTask throws NullPointerException after the
	 * module call has already run.
	 */
	public static FlagsLoader create(StoredDataModule module, LoadTask loadTask) {
		module.bindClearDataService(loadTask);
		return Preconditions.checkNotNull(loadTask, "Cannot return null from a non-@Nullable @Provides method");
	}

	/**
	 * Nothing is cached here. Every get() asks the provider again, so reuse depends on that
	 * provider's scoping.
	 */
	@Override
	public FlagsLoader get() {
		return create(module, provider.get());
	}

}
