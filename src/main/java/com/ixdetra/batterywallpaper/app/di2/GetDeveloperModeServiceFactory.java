/*
 * Returns the GetDeveloperModeTask typed as GetDeveloperModeService, taking a BindingModule; a
 * null task makes checkNotNull throw NullPointerException.
 */
package com.ixdetra.batterywallpaper.app.di2;

import app.developer.GetDeveloperModeService;
import app.developer.impl.GetDeveloperModeTask;
import dagger.internal.Preconditions;

public final class GetDeveloperModeServiceFactory {

	public static GetDeveloperModeService provideGetDeveloperModeService(BindingModule module, GetDeveloperModeTask task) {
		return Preconditions.checkNotNull(task, "Cannot return null from a non-@Nullable @Provides method");
	}

}
