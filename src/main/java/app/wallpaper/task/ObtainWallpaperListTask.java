/*
 * Loads the wallpaper list for the current session. run() turns the request's WallpaperOrder into
 * a CacheStore.CacheMode, fetches with fetchWallpapers, maps the result with
 * CacheMapper.toWallpaperListResponse and posts it through runner. obtainWallpaperList stores the
 * request and callback in fields before start(), so one instance serves whichever request was
 * stored last.
 */
package app.wallpaper.task;

import app.error.ErrorHandler;
import app.tasks.AuthenticatedTask;
import app.util.concurrent.TaskExecutor;
import app.util.concurrent.TaskRunner;
import app.util.error.StorageException;
import app.user2.UserSource;
import app.net.CacheMapper;
import app.net.CacheStore;
import app.net.FeedService;
import app.wallpaper.model.ObtainWallpaperListRequest;
import app.wallpaper.model.ObtainWallpaperListResponse;

import java.util.Locale;

/**
 * Fetches the wallpaper list for the current session, in the order the request asks for.
 */
public class ObtainWallpaperListTask extends AuthenticatedTask implements FeedService {
    /**
     * Source of the list; fetchWallpapers receives the session and the mapped mode.
     */
    private CacheStore repository;
    private ObtainWallpaperListRequest request;
    private FeedCallback callback;

    public ObtainWallpaperListTask(final TaskExecutor executor,
                              final TaskRunner scheduler,
                              final ErrorHandler errorHandler,
                              final UserSource userSource,
                              final CacheStore repository) {
        super(executor, scheduler, errorHandler, userSource);
        this.repository = repository;
    }

    /**
     * Maps each request order to the repository mode of the same name. An unlisted order reaches
     * the throw, and a null order fails in the switch with NullPointerException.
     */
    private CacheStore.CacheMode toRepositoryOrder(final ObtainWallpaperListRequest.WallpaperOrder order) {
        switch (order) {
            case NONE:
                return CacheStore.CacheMode.NONE;
            case NEWEST:
                return CacheStore.CacheMode.NEWEST;
            case FAVORITES:
                return CacheStore.CacheMode.FAVORITES;
        }
        // Locale.getDefault() here only affects number formatting, and the single %s prints the
        // enum name the same way in every locale.
        throw new IllegalArgumentException(String.format(Locale.getDefault(), "Invalid order type '%s'", order.toString()));
    }

    @Override
    public void obtainWallpaperList(final ObtainWallpaperListRequest request, final FeedCallback callback) {
        // run() takes no arguments, so it reads the order and the callback from these fields.
        this.request = request;
        this.callback = callback;
        start();
    }

    @Override
    public void run() {
        try {
            // The mapping runs inside the try, so a bad order is wrapped, reported and sent to
            // onError like a fetch failure.
            final ObtainWallpaperListResponse response = CacheMapper.toWallpaperListResponse(repository.fetchWallpapers(getSession(), toRepositoryOrder(request.getOrder())));
            // The response is complete before the post, so the callback sees a finished object on
            // the runner's thread.
            runner.post(() -> callback.onSuccess(response));
        } catch (Exception err) {
            // One error path serves session, order, fetch and mapping failures: each becomes a
            // StorageException, is reported, and then reaches onError.
            final StorageException error = errorHandler.wrapError(err);
            errorHandler.reportError(error);
            runner.post(() -> callback.onError(error));
        }
    }
}
