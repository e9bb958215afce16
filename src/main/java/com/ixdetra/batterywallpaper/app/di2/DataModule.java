/*
 * Each method returns its argument unchanged, narrowed to a service interface, so task or
 * repository objects become FilterService, ShareService, NotifyService or CacheStore. The matching
 * factories call these before their null checks and return the argument itself.
 */
package com.ixdetra.batterywallpaper.app.di2;

import app.net.CacheStore;
import app.net.FilterService;
import app.net.NotifyService;
import app.net.ShareService;
import app.wallpaper.WallpaperRepository;
import app.wallpaper.task.SelectWallpaperTask;
import app.wallpaper.task.SetCurrentOrderTask;
import app.wallpaper.task.SetWallpaperEnabledTask;

public class DataModule {

	FilterService registerSelectWallpaper(SelectWallpaperTask selectWallpaperTask) {
		return selectWallpaperTask;
	}

	ShareService registerSetCurrentOrder(SetCurrentOrderTask setCurrentOrderTask) {
		return setCurrentOrderTask;
	}

	NotifyService registerSetWallpaperEnabled(SetWallpaperEnabledTask setWallpaperEnabledTask) {
		return setWallpaperEnabledTask;
	}

	CacheStore registerWallpaperRepository(WallpaperRepository wallpaperRepository) {
		return wallpaperRepository;
	}

}
