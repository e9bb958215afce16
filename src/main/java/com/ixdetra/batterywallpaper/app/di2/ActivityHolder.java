/*
 * Wraps one Activity fixed at construction; getActivity is package-private, so only classes in
 * this package can read it.
 */
package com.ixdetra.batterywallpaper.app.di2;

import android.app.Activity;

public class ActivityHolder {

	private final Activity activity;

	public ActivityHolder(Activity activity) {
		this.activity = activity;
	}

	Activity getActivity() {
		return activity;
	}

}
