/*
 * Supplies the BroadcastSender as the StringCallback. An instance holds an AppModule and a
 * Provider<BroadcastSender>. get() pulls a sender, runs it through AppModule.bindStringCallback,
 * and returns the same sender after a null check.
 */
package com.ixdetra.batterywallpaper.app.di2;

import com.ixdetra.batterywallpaper.app.support.BroadcastSender;

import app.util.callback.StringCallback;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class StringCallbackFactory implements Factory<StringCallback> {

	private final AppModule module;
	private final Provider<BroadcastSender> provider;

	/**
	 * The fields are final and unchecked; a null provider fails on the first get().
	 */
	public StringCallbackFactory(AppModule module, Provider<BroadcastSender> provider) {
		this.module = module;
		this.provider = provider;
	}

	/**
	 * Given a Provider, this overload builds the factory; the overload given a BroadcastSender
	 * yields the StringCallback.
	 */
	public static StringCallbackFactory create(AppModule module, Provider<BroadcastSender> provider) {
		return new StringCallbackFactory(module, provider);
	}

	/**
	 * The sender is returned as StringCallback. The module call's result is dropped, and a null
	 * sender throws NullPointerException.
	 */
	public static StringCallback create(AppModule module, BroadcastSender broadcastSender) {
		module.bindStringCallback(broadcastSender);
		return Preconditions.checkNotNull(broadcastSender, "Cannot return null from a non-@Nullable @Provides method");
	}

	/**
	 * Nothing is cached here. Each get() asks the provider again, so reuse depends on that
	 * provider's scoping.
	 */
	@Override
	public StringCallback get() {
		return create(module, provider.get());
	}

}
