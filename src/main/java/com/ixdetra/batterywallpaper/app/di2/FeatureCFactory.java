package com.ixdetra.batterywallpaper.app.di2;

import app.sharelink.ShareLinkObtainer;
import app.sharelink.task.ObtainShareLinkTask;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class FeatureCFactory implements Factory<ShareLinkObtainer> {

	/**
	 * The module's return value is ignored. The check guards the task passed in and throws
	 * NullPointerException when it is null.
	 */
	public static ShareLinkObtainer provideFeatureC(FirebaseModule module, ObtainShareLinkTask obtainShareLinkTask) {
		module.bindFeatureC(obtainShareLinkTask);
		return Preconditions.checkNotNull(obtainShareLinkTask, "Cannot return null from a non-@Nullable @Provides method");
	}

}
