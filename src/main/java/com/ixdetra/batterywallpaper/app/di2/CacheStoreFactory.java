/*
 * Supplies the WallpaperRepository as the CacheStore. An instance keeps a DataModule and a
 * Provider. Each get() pulls a repository, passes it through
 * DataModule.registerWallpaperRepository, and returns that same object after a null check. The
 * static create(module, provider) only wraps the constructor.
 */
package com.ixdetra.batterywallpaper.app.di2;

import app.net.CacheStore;
import app.wallpaper.WallpaperRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CacheStoreFactory implements Factory<CacheStore> {

	private final DataModule module;
	private final Provider<WallpaperRepository> provider;

	public CacheStoreFactory(DataModule module, Provider<WallpaperRepository> provider) {
		this.module = module;
		this.provider = provider;
	}

	/**
	 * The two create overloads differ only in the second parameter: a Provider gives a factory,
	 * and a plain repository gives a CacheStore.
	 */
	public static CacheStoreFactory create(DataModule module, Provider<WallpaperRepository> provider) {
		return new CacheStoreFactory(module, provider);
	}

	/**
	 * This static overload is used by get(). The module call runs before the null check, and its
	 * result is dropped.
	 */
	public static CacheStore create(DataModule module, WallpaperRepository wallpaperRepository) {
		module.registerWallpaperRepository(wallpaperRepository);
		return Preconditions.checkNotNull(wallpaperRepository, "Cannot return null from a non-@Nullable @Provides method");
	}

	/**
	 * Nothing is cached here. Each get() asks the provider again, so instance reuse depends on how
	 * that provider is scoped.
	 */
	@Override
	public CacheStore get() {
		return create(module, provider.get());
	}

}
