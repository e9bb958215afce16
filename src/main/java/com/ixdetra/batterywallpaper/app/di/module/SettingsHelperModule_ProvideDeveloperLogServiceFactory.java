/*
 * Exposes the GetDeveloperLogTask instance unchanged as the GetDeveloperLogService. A null task
 * makes checkNotNull throw a NullPointerException carrying the message.
 */
package com.ixdetra.batterywallpaper.app.di.module;

import com.ixdetra.batterywallpaper.app.di2.BindingModule;

import app.developer.GetDeveloperLogService;
import app.developer.impl.GetDeveloperLogTask;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SettingsHelperModule_ProvideDeveloperLogServiceFactory implements Factory<GetDeveloperLogService> {

	public static GetDeveloperLogService provideDeveloperLogService(BindingModule module, GetDeveloperLogTask task) {
		return Preconditions.checkNotNull(task, "Cannot return null from a non-@Nullable @Provides method");
	}

}
