/*
 * Shared static Dagger factory in which every get builds a separate MainThreadExecutor, though all
 * of them post to the same main looper.
 */
package com.ixdetra.batterywallpaper.app.support.threading;

import dagger.internal.Factory;

public final class MainThreadExecutorFactory implements Factory<MainThreadExecutor> {

    private static final MainThreadExecutorFactory instance = new MainThreadExecutorFactory();

    public static MainThreadExecutorFactory getInstance() {
        return instance;
    }

    @Override
    public MainThreadExecutor get() {
        return new MainThreadExecutor();
    }
}
