package com.ixdetra.batterywallpaper.app.di2;

import com.ixdetra.batterywallpaper.app.support.threading.MainThreadExecutor;

import app.util.concurrent.TaskRunner;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CacheBFactory implements Factory<TaskRunner> {

	private final CacheModule module;
	private final Provider<MainThreadExecutor> provider;

	public CacheBFactory(CacheModule module, Provider<MainThreadExecutor> provider) {
		this.module = module;
		this.provider = provider;
	}

	public static CacheBFactory create(CacheModule module, Provider<MainThreadExecutor> provider) {
		return new CacheBFactory(module, provider);
	}

	/**
	 * The module call runs before the null check, and its result is discarded. A null executor
	 * throws NullPointerException.
	 */
	public static TaskRunner create(CacheModule module, MainThreadExecutor mainThreadExecutor) {
		module.bindCacheB(mainThreadExecutor);
		return Preconditions.checkNotNull(mainThreadExecutor, "Cannot return null from a non-@Nullable @Provides method");
	}

	/**
	 * Nothing is stored between calls. Every get() asks the provider again, so reuse depends on
	 * that provider's scoping.
	 */
	@Override
	public TaskRunner get() {
		return create(module, provider.get());
	}

}
