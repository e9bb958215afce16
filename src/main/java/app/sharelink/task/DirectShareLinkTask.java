/*
 * Produces a share link without any input. requestShareLink stores the callback and starts the
 * task, and run() asks the ShareLinkProvider for a link. run() then posts either the result or a
 * wrapped error back through the runner. The callback is the only per-request state, held in a
 * field between the request and run().
 */
package app.sharelink.task;

import app.error.ErrorHandler;
import app.net.CacheStore;
import app.sharelink.ShareLinkCreator;
import app.sharelink.ShareLinkProvider;
import app.sharelink.model.ShareLinkPlaceholder;
import app.sharelink.model.WallpaperShareLinkUriResponse;
import app.tasks.AuthenticatedTask;
import app.util.concurrent.TaskExecutor;
import app.util.concurrent.TaskRunner;
import app.util.error.StorageException;
import app.user2.UserSource;

import java.net.URI;

public class DirectShareLinkTask extends AuthenticatedTask implements ShareLinkCreator {

    private ShareLinkProvider shareLinkProvider;
    /**
     * Each requestShareLink call overwrites this field, and run() uses whichever callback is
     * stored when it reads it.
     */
    private ShareLinkUriCallback uriCallback;

    public DirectShareLinkTask(TaskExecutor taskExecutor, TaskRunner taskRunner,
                               ErrorHandler errorHandler,
                               UserSource userSource, CacheStore cacheStore,
                               ShareLinkProvider shareLinkProvider) {

        super(taskExecutor, taskRunner, errorHandler, userSource);
        this.shareLinkProvider = shareLinkProvider;
    }

    @Override
    public void requestShareLink(ShareLinkPlaceholder linkPlaceholder,
                                 ShareLinkUriCallback uriCallback) {

        // Set before start() because run() reads the callback from this field rather than from a
        // parameter.
        this.uriCallback = uriCallback;
        start();
    }

    @Override
    public void run() {
        try {
            URI uri = shareLinkProvider.getShareLink();
            runner.post(() -> uriCallback.onSuccess(new WallpaperShareLinkUriResponse(uri)));
        } catch (Exception error) {
            // Any exception, checked or not, is converted to a StorageException and reported. It
            // is then passed to onError, so callers see one error type.
            StorageException storageException = errorHandler.wrapError(error);
            errorHandler.reportError(storageException);
            if (uriCallback != null) {
                runner.post(() -> uriCallback.onError(storageException));
            }
        }
    }
}
