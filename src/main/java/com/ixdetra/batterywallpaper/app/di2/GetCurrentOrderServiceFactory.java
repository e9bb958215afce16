/*
 * Returns the GetCurrentOrderTask as the CommentService; a null task makes checkNotNull throw
 * NullPointerException.
 */
package com.ixdetra.batterywallpaper.app.di2;

import app.net.CommentService;
import app.wallpaper.task.GetCurrentOrderTask;
import dagger.internal.Preconditions;

public final class GetCurrentOrderServiceFactory {

	public static CommentService provideGetCurrentOrderService(DataModule module, GetCurrentOrderTask task) {
		return Preconditions.checkNotNull(task, "Cannot return null from a non-@Nullable @Provides method");
	}

}
