/*
 * Dagger factory for UserRepository: get() takes a Context and a NetworkClient from the providers
 * on every call and builds a new repository. Separate instances still see the same stored user id,
 * because each reads the default shared preferences.
 */
package app.user;

import android.content.Context;

import app.net.NetworkClient;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class UserRepositoryFactory implements Factory<UserRepository> {
    private final Provider<Context> contextProvider;
    private final Provider<NetworkClient> clientProvider;

    public UserRepositoryFactory(Provider<Context> contextProvider, Provider<NetworkClient> clientProvider) {
        this.contextProvider = contextProvider;
        this.clientProvider = clientProvider;
    }

    @Override
    public UserRepository get() {
        return new UserRepository(contextProvider.get(), clientProvider.get());
    }

    public static UserRepositoryFactory create(Provider<Context> contextProvider,
                                               Provider<NetworkClient> clientProvider) {
        return new UserRepositoryFactory(contextProvider, clientProvider);
    }
}
