/*
 * Creates a share link for a stored wallpaper. fetchShareLink records the request and callback and
 * starts the task. run() looks up the wallpaper in the CacheStore by the request's id under the
 * current session and asks the ShareLinkProvider for that wallpaper's link. It then posts a
 * CreateWallpaperShareLinkResponse through runner, while any failure on the way is wrapped as a
 * StorageException, reported and posted to onError.
 */
package app.sharelink.task;

import app.error.ErrorHandler;
import app.net.CacheStore;
import app.wallpaper.model.WallpaperEntity;
import app.sharelink.ShareLinkFetcher;
import app.sharelink.ShareLinkProvider;
import app.sharelink.model.CreateWallpaperShareLinkRequest;
import app.sharelink.model.CreateWallpaperShareLinkResponse;
import app.tasks.AuthenticatedTask;
import app.util.concurrent.TaskExecutor;
import app.util.concurrent.TaskRunner;
import app.util.error.StorageException;
import app.user2.UserSource;

import java.net.URI;

public class ShareLinkFetchTask extends AuthenticatedTask implements ShareLinkFetcher {

    private CreateWallpaperShareLinkRequest shareLinkRequest;
    private ShareLinkResponseCallback linkResponseCallback;
    private ShareLinkProvider shareLinkProvider;
    private CacheStore cacheStore;

    public ShareLinkFetchTask(TaskExecutor taskExecutor, TaskRunner taskRunner,
                              ErrorHandler errorHandler, UserSource userSource,
                              CacheStore cacheStore,
                              ShareLinkProvider shareLinkProvider) {

        super(taskExecutor, taskRunner, errorHandler, userSource);
        this.cacheStore = cacheStore;
        this.shareLinkProvider = shareLinkProvider;
    }

    @Override
    public void fetchShareLink(CreateWallpaperShareLinkRequest shareLinkRequest,
                               ShareLinkResponseCallback linkResponseCallback) {

        // Stored before start() because run() reads these fields. A second call replaces them.
        this.shareLinkRequest = shareLinkRequest;
        this.linkResponseCallback = linkResponseCallback;
        start();
    }

    @Override
    public void run() {
        try {
            // getSession() comes from AuthenticatedTask. A request made with the no-arg
            // constructor passes id -1 to this lookup.
            WallpaperEntity wallpaper = cacheStore.fetchWallpaper(getSession(),
                                                                 shareLinkRequest.getRequestId());
            // Runs only after the lookup succeeds; a lookup exception skips straight to the catch
            // block.
            URI uri = shareLinkProvider.getShareLinkForRequest(wallpaper);
            runner.post(() -> linkResponseCallback.onSuccess(
                    new CreateWallpaperShareLinkResponse(uri)));
        } catch (Exception error) {
            // One handler covers both the lookup and the provider call, so either failure reaches
            // the callback as the same StorageException type.
            StorageException storageException = errorHandler.wrapError(error);
            errorHandler.reportError(storageException);
            if (linkResponseCallback != null) {
                runner.post(() -> linkResponseCallback.onError(storageException));
            }
        }
    }
}
