/*
 * Gives subclasses getSession(), which returns the stored user or, on first use, creates one
 * through the UserSource and stores it.
 */
package app.tasks;

import app.error.ErrorHandler;
import app.user.model.UserEntity;
import app.user2.UserSource;
import app.util.concurrent.TaskExecutor;
import app.util.concurrent.TaskRunner;
import app.util.error.StorageException;

/**
 * A task that acts for the device's user, obtaining one first when none is stored yet.
 */
public abstract class AuthenticatedTask extends AbstractTask {
    private final UserSource userSource;

    public AuthenticatedTask(TaskExecutor executor, TaskRunner runner, ErrorHandler errorHandler,
                             UserSource userSource) {
        super(executor, runner, errorHandler);
        this.userSource = userSource;
    }

    protected UserEntity getSession() throws StorageException {
        try {
            return userSource.loadUser();
        } catch (StorageException error) {
            // Only the missing-user error is recovered; any other storage error reaches the caller
            // unchanged.
            if (!"not_logged_in".equals(error.getKey())) {
                throw error;
            }
            UserEntity user = userSource.getUser();
            // Storing the new user before returning it means a later call loads that user instead
            // of creating another.
            userSource.send(user);
            return user;
        }
    }
}
