/*
 * Implements UserSource with a server call and the default shared preferences. getUser() POSTs to
 * the users endpoint and parses the returned id as a UUID, send() stores that id under user_id,
 * and loadUser() rebuilds the user from it. A created user must be passed to send(); until then
 * loadUser() keeps failing with not_logged_in.
 */
package app.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.json.JsonHelper;
import app.net.NetworkClient;
import app.user.model.UserEntity;
import app.user2.UserSource;
import app.util.error.StorageException;

import java.io.IOException;
import java.util.UUID;

/**
 * The one user of the device: created on the server once, its id kept in the shared preferences.
 */
public class UserRepository implements UserSource {
    private final Context context;
    private final NetworkClient client;
    private final SharedPreferences preferences;

    public UserRepository(Context context, NetworkClient client) {
        this.context = context;
        this.client = client;
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Override
    public void send(UserEntity user) {
        preferences.edit().putString("user_id", user.getUserId().toString()).apply();
    }

    /**
     * Creates a new user on the server.
     */
    @Override
    public UserEntity getUser() throws StorageException {
        try {
            String json = client.getString("POST", NetworkClient.getBaseUrl(context) + "users");
            // A malformed body or a missing or non-UUID id throws IllegalArgumentException from
            // JsonHelper or UUID.fromString, not a StorageException.
            return new UserEntity(UUID.fromString(JsonHelper.getString(JsonHelper.parseObject(json), "id")));
        } catch (IOException e) {
            // Only network failures, including non-2xx answers from NetworkClient, become a
            // StorageException.
            throw new StorageException("network_error", "The wallpaper server could not be reached.", e);
        }
    }

    @Override
    public UserEntity loadUser() throws StorageException {
        String id = preferences.getString("user_id", null);
        if (id == null) {
            throw new StorageException("not_logged_in", "No user is stored yet.");
        }
        return new UserEntity(UUID.fromString(id));
    }
}
