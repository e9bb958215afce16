/*
 * Supplies SetCurrentOrderTask as the ShareService, routing it first through
 * DataModule.registerSetCurrentOrder and then returning the same task. The abstract class offers
 * only this static method.
 */
package com.ixdetra.batterywallpaper.app.di2;

import app.net.ShareService;
import app.wallpaper.task.SetCurrentOrderTask;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SetCurrentOrderServiceFactory implements Factory<ShareService> {

	/**
	 * The module call runs first and its result is ignored. A null SetCurrentOrderTask then throws
	 * NullPointerException.
	 */
	public static ShareService provideValue(DataModule module, SetCurrentOrderTask setCurrentOrderTask) {
		module.registerSetCurrentOrder(setCurrentOrderTask);
		return Preconditions.checkNotNull(setCurrentOrderTask, "Cannot return null from a non-@Nullable @Provides method");
	}

}
