/*
 * Dagger factory for WallpaperRepository: get() takes a Context, a NetworkClient, a Gson and a
 * FirebaseRemoteConfig from their providers and builds a new repository each time. Instances share
 * state only through the files and preferences they use. Each instance captures the base URL when
 * it is built, so repositories built at different times can target different servers if the system
 * property changes in between.
 */
package app.wallpaper;

import android.content.Context;

import app.net.NetworkClient;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class WallpaperRepositoryFactory implements Factory<WallpaperRepository> {
    private final Provider<Context> contextProvider;
    private final Provider<NetworkClient> clientProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<FirebaseRemoteConfig> remoteConfigProvider;

    public WallpaperRepositoryFactory(Provider<Context> contextProvider,
                                      Provider<NetworkClient> clientProvider,
                                      Provider<Gson> gsonProvider,
                                      Provider<FirebaseRemoteConfig> remoteConfigProvider) {
        this.contextProvider = contextProvider;
        this.clientProvider = clientProvider;
        this.gsonProvider = gsonProvider;
        this.remoteConfigProvider = remoteConfigProvider;
    }

    @Override
    public WallpaperRepository get() {
        // The providers are consulted on every get(), so whether the client, Gson or remote config
        // is shared depends on their bindings.
        return new WallpaperRepository(contextProvider.get(), clientProvider.get(), gsonProvider.get(),
                remoteConfigProvider.get());
    }

    public static WallpaperRepositoryFactory create(Provider<Context> contextProvider,
                                                    Provider<NetworkClient> clientProvider,
                                                    Provider<Gson> gsonProvider,
                                                    Provider<FirebaseRemoteConfig> remoteConfigProvider) {
        return new WallpaperRepositoryFactory(contextProvider, clientProvider, gsonProvider, remoteConfigProvider);
    }
}
