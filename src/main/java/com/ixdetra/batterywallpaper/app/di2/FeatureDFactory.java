package com.ixdetra.batterywallpaper.app.di2;

import app.sharelink.ShareLinkProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class FeatureDFactory implements Factory<ShareLinkProvider> {

	/**
	 * The data-package provider comes in and is returned as the domain type. Null input throws
	 * NullPointerException after the module call.
	 */
	public static ShareLinkProvider provideFeatureD(FirebaseModule module, app.share.FirebaseShareLinkProvider shareLinkProvider) {
		module.bindFeatureD(shareLinkProvider);
		return Preconditions.checkNotNull(shareLinkProvider, "Cannot return null from a non-@Nullable @Provides method");
	}

}
