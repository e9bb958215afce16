/*
 * Builds a lazy Provider of the error handler backed by the crash reporter provider. Nothing is
 * resolved when create() is called, and each get() checks its result for null.
 */
package com.ixdetra.batterywallpaper.app.di.module;

import com.ixdetra.batterywallpaper.app.di2.RemoteConfigModule;
import com.ixdetra.batterywallpaper.app.support.CrashReporter;

import app.error.ErrorHandler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public abstract class ErrorHandlerFactory implements Factory<ErrorHandler> {

	/**
	 * The crash reporter is handed out as the ErrorHandler. Each get() asks the provider again.
	 */
	public static Provider<ErrorHandler> create(RemoteConfigModule module, Provider<CrashReporter> provider) {
		return () -> Preconditions.checkNotNull(provider.get(), "Cannot return null from a non-@Nullable @Provides method");
	}

}
