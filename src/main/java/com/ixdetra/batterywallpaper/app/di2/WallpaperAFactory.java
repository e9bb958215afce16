package com.ixdetra.batterywallpaper.app.di2;

import app.settings.FlagsLoader;
import app.loader.tasks.LoadTask;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class WallpaperAFactory implements Factory<FlagsLoader> {

	private final WallpaperSourceModule module;
	private final Provider<LoadTask> provider;

	public WallpaperAFactory(WallpaperSourceModule module, Provider<LoadTask> provider) {
		this.module = module;
		this.provider = provider;
	}

	public static WallpaperAFactory create(WallpaperSourceModule module, Provider<LoadTask> provider) {
		return new WallpaperAFactory(module, provider);
	}

	/**
	 * The module's result is discarded. A null LoadTask throws NullPointerException after the
	 * module call has already run.
	 */
	public static FlagsLoader create(WallpaperSourceModule module, LoadTask loadTask) {
		module.bindWallpaperA(loadTask);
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
