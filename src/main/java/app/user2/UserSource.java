package app.user2;

import app.util.error.StorageException;
import app.user.model.UserEntity;

/**
 * Gives access to the user entity
 */
public interface UserSource {

    void send(UserEntity user);

    UserEntity getUser();

    /**
     * Only loadUser declares StorageException; getUser and send declare no checked failure.
     */
    UserEntity loadUser()
            throws StorageException;

}
