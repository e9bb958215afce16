/*
 * Wraps any Exception as a StorageException and reports it; the loader tasks call wrap first, then
 * report.
 */
package app.error;

import app.util.error.StorageException;

public interface ErrorHandler {

    StorageException wrapError(Exception e);

    void reportError(StorageException error);

}
