/*
 * Returns the SetDeveloperModeTask typed as SetDeveloperModeService, taking a BindingModule;
 * checkNotNull throws NullPointerException on a null task.
 */
package com.ixdetra.batterywallpaper.app.di2;

import app.developer.SetDeveloperModeService;
import app.developer.impl.SetDeveloperModeTask;
import dagger.internal.Preconditions;

public final class SetDeveloperModeServiceFactory {

	public static SetDeveloperModeService provideSetDeveloperModeService(BindingModule module, SetDeveloperModeTask task) {
		return Preconditions.checkNotNull(task, "Cannot return null from a non-@Nullable @Provides method");
	}

}
