/*
 * Turns an existing URI into a share link. obtainShareLink stores the request and callback in
 * fields and starts the task. run() passes the request's URI to
 * ShareLinkProvider.getShareLinkForUri and posts the result, wrapped in an
 * ObtainShareLinkResponse, through runner. Failures are wrapped, reported and posted to onError.
 */
package app.sharelink.task;

import app.error.ErrorHandler;
import app.sharelink.ShareLinkObtainer;
import app.sharelink.ShareLinkProvider;
import app.sharelink.model.ObtainShareLinkRequest;
import app.sharelink.model.ObtainShareLinkResponse;
import app.tasks.AbstractTask;
import app.util.concurrent.TaskExecutor;
import app.util.concurrent.TaskRunner;
import app.util.error.StorageException;

import java.net.URI;

public class ObtainShareLinkTask extends AbstractTask implements ShareLinkObtainer {

    private ShareLinkProvider shareLinkProvider;
    private ObtainShareLinkRequest obtainRequest;
    private ObtainShareLinkCallback obtainCallback;

    public ObtainShareLinkTask(TaskExecutor taskExecutor, TaskRunner taskRunner,
                               ErrorHandler errorHandler,
                               ShareLinkProvider shareLinkProvider) {

        super(taskExecutor, taskRunner, errorHandler);
        this.shareLinkProvider = shareLinkProvider;
    }

    @Override
    public void obtainShareLink(ObtainShareLinkRequest obtainRequest,
                                ObtainShareLinkCallback obtainCallback) {

        // Both fields must be set before start() because run() reads them instead of taking
        // parameters. A new call replaces the previous pair.
        this.obtainRequest = obtainRequest;
        this.obtainCallback = obtainCallback;
        start();
    }

    @Override
    public void run() {
        try {
            URI uri = shareLinkProvider.getShareLinkForUri(obtainRequest.getUri());
            runner.post(() -> obtainCallback.onSuccess(new ObtainShareLinkResponse(uri)));
        } catch (Exception error) {
            // Catches every Exception, including the provider's checked ones, so no failure leaves
            // run() without reaching the error handler.
            StorageException storageException = errorHandler.wrapError(error);
            errorHandler.reportError(storageException);
            if (obtainCallback != null) {
                runner.post(() -> obtainCallback.onError(storageException));
            }
        }
    }

}
