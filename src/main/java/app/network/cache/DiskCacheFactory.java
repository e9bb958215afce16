/*
 * Dagger factory for DiskCache: each get() takes a Context from the provider and builds a new
 * DiskCache, so instances are not shared unless the caller keeps one.
 */
package app.network.cache;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DiskCacheFactory implements Factory<DiskCache> {
    private final Provider<Context> contextProvider;

    public DiskCacheFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public DiskCache get() {
        return new DiskCache(contextProvider.get());
    }

    public static DiskCacheFactory create(Provider<Context> contextProvider) {
        return new DiskCacheFactory(contextProvider);
    }
}
