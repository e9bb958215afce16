/*
 * Supplies the FirebaseDynamicLinks instance from getInstance and maps four share-link interfaces
 * to concrete classes: each bind method returns its argument unchanged, so a request for
 * ShareLinkCreator, ShareLinkFetcher, ShareLinkObtainer or ShareLinkProvider yields the
 * DirectShareLinkTask, ShareLinkFetchTask, ObtainShareLinkTask or FirebaseShareLinkProvider passed
 * in.
 */
package com.ixdetra.batterywallpaper.app.di2;

import app.sharelink.ShareLinkCreator;
import app.sharelink.ShareLinkFetcher;
import app.sharelink.ShareLinkObtainer;
import app.sharelink.ShareLinkProvider;
import app.sharelink.task.DirectShareLinkTask;
import app.sharelink.task.ObtainShareLinkTask;
import app.sharelink.task.ShareLinkFetchTask;

public class FirebaseModule {

	com.google.firebase.dynamiclinks.FirebaseDynamicLinks provideFirebaseDynamicLinks() {
		return com.google.firebase.dynamiclinks.FirebaseDynamicLinks.getInstance();
	}

	ShareLinkCreator bindShareLinkCreator(DirectShareLinkTask directShareLink) {
		return directShareLink;
	}

	ShareLinkFetcher bindShareLinkFetcher(ShareLinkFetchTask shareLinkFetchTask) {
		return shareLinkFetchTask;
	}

	ShareLinkObtainer bindShareLinkObtainer(ObtainShareLinkTask obtainShareLinkTask) {
		return obtainShareLinkTask;
	}

	ShareLinkProvider bindShareLinkProvider(app.share.FirebaseShareLinkProvider shareLinkProvider) {
		return shareLinkProvider;
	}

}
