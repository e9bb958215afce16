/*
 * Dagger factory for NetworkClient: create() always returns the same factory, while get() builds a
 * fresh client on every call.
 */
package app.net;

import dagger.internal.Factory;

/**
 * Singleton factory; each get() builds a new client.
 */
public final class NetworkClientFactory implements Factory<NetworkClient> {
    private static final NetworkClientFactory instance = new NetworkClientFactory();

    public static NetworkClientFactory create() {
        return instance;
    }

    @Override
    public NetworkClient get() {
        return new NetworkClient();
    }
}
