/*
 * Returns the DeveloperLogWriter typed as MessageCallback; a null writer makes checkNotNull throw
 * NullPointerException.
 */
package com.ixdetra.batterywallpaper.app.di2;

import app.developer.MessageCallback;
import app.developer.impl.DeveloperLogWriter;
import dagger.internal.Preconditions;

public final class MessageCallbackFactory {

	public static MessageCallback provideDeveloperLogWriter(BindingModule module, DeveloperLogWriter task) {
		return Preconditions.checkNotNull(task, "Cannot return null from a non-@Nullable @Provides method");
	}

}
