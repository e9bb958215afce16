/*
 * Supplies DirectShareLinkTask as the ShareLinkCreator through
 * FirebaseModule.bindShareLinkCreator, returning the same task object. The abstract class exposes
 * only this static method.
 */
package com.ixdetra.batterywallpaper.app.di2;

import app.sharelink.ShareLinkCreator;
import app.sharelink.task.DirectShareLinkTask;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ShareLinkCreatorFactory implements Factory<ShareLinkCreator> {

	/**
	 * The module's result is dropped. A null task passes through the module call and then fails
	 * the null check.
	 */
	public static ShareLinkCreator provideShareLinkCreator(FirebaseModule module, DirectShareLinkTask directShareLinkTask) {
		module.bindShareLinkCreator(directShareLinkTask);
		return Preconditions.checkNotNull(directShareLinkTask, "Cannot return null from a non-@Nullable @Provides method");
	}

}
