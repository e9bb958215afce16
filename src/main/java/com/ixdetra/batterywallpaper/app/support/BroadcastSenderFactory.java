/*
 * Dagger factory that builds a new BroadcastSender on each get call, using whatever context the
 * injected provider returns at that moment.
 */
package com.ixdetra.batterywallpaper.app.support;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class BroadcastSenderFactory implements Factory<BroadcastSender> {

    private final Provider<Context> contextProvider;

    public BroadcastSenderFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public BroadcastSender get() {
        return new BroadcastSender(contextProvider.get());
    }

    /**
     * Static creation helper that only stores the provider, which is not resolved until get runs.
     */
    public static BroadcastSenderFactory create(Provider<Context> contextProvider) {
        return new BroadcastSenderFactory(contextProvider);
    }
}
