/*
 * Supplies app.share.FirebaseShareLinkProvider as the ShareLinkProvider, passing it through
 * FirebaseModule.bindShareLinkProvider and returning that same object. The abstract class has only
 * this static method.
 */
package com.ixdetra.batterywallpaper.app.di2;

import app.sharelink.ShareLinkProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ShareLinkProviderFactory implements Factory<ShareLinkProvider> {

	/**
	 * The data-package provider comes in and is returned as the domain type. Null input throws
	 * NullPointerException after the module call.
	 */
	public static ShareLinkProvider provideShareLinkProvider(FirebaseModule module, app.share.FirebaseShareLinkProvider shareLinkProvider) {
		module.bindShareLinkProvider(shareLinkProvider);
		return Preconditions.checkNotNull(shareLinkProvider, "Cannot return null from a non-@Nullable @Provides method");
	}

}
