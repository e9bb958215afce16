package com.ixdetra.batterywallpaper.app.di2;

import app.util.concurrent.PooledTaskExecutor;
import app.util.concurrent.TaskExecutor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CacheAFactory implements Factory<TaskExecutor> {

	private final CacheModule module;
	private final Provider<PooledTaskExecutor> provider;

	public CacheAFactory(CacheModule module, Provider<PooledTaskExecutor> provider) {
		this.module = module;
		this.provider = provider;
	}

	public static CacheAFactory create(CacheModule module, Provider<PooledTaskExecutor> provider) {
		return new CacheAFactory(module, provider);
	}

	/**
	 * The module's result is ignored. A null executor throws NullPointerException after the module
	 * call has run.
	 */
	public static TaskExecutor provideCacheA(CacheModule module, PooledTaskExecutor pooledTaskExecutor) {
		module.bindCacheA(pooledTaskExecutor);
		return Preconditions.checkNotNull(pooledTaskExecutor, "Cannot return null from a non-@Nullable @Provides method");
	}

	/**
	 * Nothing is cached here. Every get() asks the provider again, so reuse depends on that
	 * provider's scoping.
	 */
	@Override
	public TaskExecutor get() {
		return provideCacheA(module, provider.get());
	}

}
