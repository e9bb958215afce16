package app.user2;

import app.util.error.StorageException;
import app.user.model.UserEntity;

/**
 * Gives access to the user entity
 */
public interface UserSource {

    void send(UserEntity user);

    UserEntity getUser() throws StorageException;

    UserEntity loadUser()
            throws StorageException;

}
