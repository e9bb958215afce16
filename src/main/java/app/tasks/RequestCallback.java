/*
 * Callback with two outcomes: onSuccess with the typed result, or onError with a StorageException.
 */
package app.tasks;

import app.util.error.StorageException;

/**
 * Receives a task's result on the runner's thread.
 */
public interface RequestCallback<T> {

    void onSuccess(T response);

    void onError(StorageException error);
}
