package com.ixdetra.batterywallpaper.app.di2;

import app.net.CacheStore;
import app.net.FilterService;
import app.net.NotifyService;
import app.net.ShareService;
import app.wallpaper.WallpaperRepository;
import app.wallpaper.task.WallpaperDeleteTask;
import app.wallpaper.task.WallpaperRecordTask;
import app.wallpaper.task.WallpaperResetTask;

public class DataModule {

	FilterService registerWallpaperDelete(WallpaperDeleteTask wallpaperDeleteTask) {
		return wallpaperDeleteTask;
	}

	ShareService registerWallpaperRecord(WallpaperRecordTask wallpaperRecordTask) {
		return wallpaperRecordTask;
	}

	NotifyService registerWallpaperReset(WallpaperResetTask wallpaperResetTask) {
		return wallpaperResetTask;
	}

	CacheStore registerWallpaperRepository(WallpaperRepository wallpaperRepository) {
		return wallpaperRepository;
	}

}
