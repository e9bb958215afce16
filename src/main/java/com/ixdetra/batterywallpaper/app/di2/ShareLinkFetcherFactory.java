/*
 * Supplies ShareLinkFetchTask as the ShareLinkFetcher after FirebaseModule.bindShareLinkFetcher
 * has seen it; the returned object is the task itself. Only the static method does any work.
 */
package com.ixdetra.batterywallpaper.app.di2;

import app.sharelink.ShareLinkFetcher;
import app.sharelink.task.ShareLinkFetchTask;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ShareLinkFetcherFactory implements Factory<ShareLinkFetcher> {

	/**
	 * The module call happens before the check, and its return value is not used. Null input
	 * throws NullPointerException.
	 */
	public static ShareLinkFetcher provideShareLinkFetcher(FirebaseModule module, ShareLinkFetchTask shareLinkFetchTask) {
		module.bindShareLinkFetcher(shareLinkFetchTask);
		return Preconditions.checkNotNull(shareLinkFetchTask, "Cannot return null from a non-@Nullable @Provides method");
	}

}
