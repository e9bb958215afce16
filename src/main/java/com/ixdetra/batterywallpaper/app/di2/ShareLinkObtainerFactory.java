/*
 * Supplies ObtainShareLinkTask as the ShareLinkObtainer, passing it through
 * FirebaseModule.bindShareLinkObtainer and returning the same task. The abstract class has only
 * this static method.
 */
package com.ixdetra.batterywallpaper.app.di2;

import app.sharelink.ShareLinkObtainer;
import app.sharelink.task.ObtainShareLinkTask;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ShareLinkObtainerFactory implements Factory<ShareLinkObtainer> {

	/**
	 * The module's return value is ignored. The check guards the task passed in and throws
	 * NullPointerException when it is null.
	 */
	public static ShareLinkObtainer provideShareLinkObtainer(FirebaseModule module, ObtainShareLinkTask obtainShareLinkTask) {
		module.bindShareLinkObtainer(obtainShareLinkTask);
		return Preconditions.checkNotNull(obtainShareLinkTask, "Cannot return null from a non-@Nullable @Provides method");
	}

}
