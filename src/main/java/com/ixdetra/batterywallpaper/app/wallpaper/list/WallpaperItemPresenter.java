/*
 * Drives one grid cell. bind stores the model, writes its title and favorite state to the view,
 * and starts an asynchronous cover download that is shown when it arrives. toggleFavorite switches
 * the icon at once, sends an add or remove request and records an analytics event. The model's
 * flag and count change only on success; on error the view is rebuilt from the unchanged model.
 * Callbacks check view for null, since the cell may be detached by the time they run.
 */
package com.ixdetra.batterywallpaper.app.wallpaper.list;

import android.os.Build;
import android.util.Log;

import com.ixdetra.batterywallpaper.app.base.BasePresenter;
import com.ixdetra.batterywallpaper.app.support.Navigator;
import com.ixdetra.batterywallpaper.app.data.model.WallpaperModel;

import app.common.EmptyValues;
import app.analytics2.EventTracker;
import app.events.CreateAnalyticsEventRequest;
import app.download.DownloadService;
import app.download.model.DownloadFileRequest;
import app.download.model.DownloadFileResponse;
import app.net.SubmitService;
import app.net.SyncService;
import app.wallpaper.model.AddFavoriteWallpaperRequest;
import app.wallpaper.model.AddFavoriteWallpaperResponse;
import app.wallpaper.model.RemoveFavoriteWallpaperRequest;
import app.wallpaper.model.RemoveFavoriteWallpaperResponse;
import app.util.error.StorageException;

import java.net.URI;
import java.util.Arrays;
import java.util.Locale;

public class WallpaperItemPresenter extends BasePresenter<WallpaperItemView> {
    private static final String TAG = "f";

    private SubmitService addFavoriteUseCase;
    private SyncService removeFavoriteUseCase;

    /**
     * The adapter's list passes this same object, and the favorite callbacks change it in place,
     * so a later rebind of the item shows the updated state.
     */
    private WallpaperModel wallpaper;

    private DownloadService wallpaperApi;
    private EventTracker analytics;
    private Navigator navigator;

    public WallpaperItemPresenter(DownloadService wallpaperApi,
                                  SubmitService addFavoriteUseCase, SyncService removeFavoriteUseCase,
                                  EventTracker analytics,
                                  Navigator navigator) {
        this.wallpaperApi = wallpaperApi;

        this.addFavoriteUseCase = addFavoriteUseCase;
        this.removeFavoriteUseCase = removeFavoriteUseCase;

        this.analytics = analytics;
        this.navigator = navigator;
    }

    private void showCover(byte[] bytes) {
        if (view == null) {
            return;
        }

        // Bytes equal to EmptyValues.emptyBytes count as no cover, so the image is cleared rather
        // than decoded.
        if (Arrays.equals(bytes, EmptyValues.emptyBytes)) {
            bytes = null;
        }

        view.setCover(bytes);
        // This path stops the shimmer after a successful download; the error callback stops it on
        // its own.
        view.setCoverLoading(false);
    }

    private void loadCover(WallpaperModel wallpaper) {
        // There is no null check here, so the view must already be attached; the adapter ensures
        // this by calling attachView before bind.
        view.setCoverLoading(true);
        // The cover URL goes through its string form into a java.net.URI; URI.create throws
        // IllegalArgumentException on a malformed string.
        URI uri = URI.create(wallpaper.getCoverUrl().toString());
        wallpaperApi.download(new DownloadFileRequest(uri), new DownloadService.DownloadCallback() {
            @Override
            public void onError(StorageException e) {
                Log.e(TAG, "Obtain wallpaper failed", e);
                if (view == null) {
                    return;
                }
                view.setCoverLoading(false);
            }

            @Override
            public void onSuccess(DownloadFileResponse response) {
                showCover(response.getFileContent());
            }
        });
    }

    private void bindFavoriteState(WallpaperModel wallpaper) {
        if (view == null) {
            return;
        }
        view.setFavorite(wallpaper.isFavorite());

        String count = "0";
        // A count of -1 is shown as "0"; any other value is shown as is, so 12 becomes "12".
        if (wallpaper.getFavoritesCount() != -1) {
            count = String.valueOf(wallpaper.getFavoritesCount());
        }
        view.setFavoritesCount(count);
    }

    private void bindWallpaper(WallpaperModel wallpaper) {
        if (view == null) {
            return;
        }

        String title = "";
        if (!wallpaper.getTitle().equals("")) {
            title = wallpaper.getTitle();
        }
        view.setTitle(title);

        // Clears the previous cover while the new one downloads, since the holder may have shown
        // another wallpaper before.
        view.setCover(null);

        bindFavoriteState(wallpaper);
    }

    private void addFavorite() {
        // The filled icon appears at once, before the request completes.
        view.setFavorite(true);
        addFavoriteUseCase.submit(new AddFavoriteWallpaperRequest(this.wallpaper.getId()), new SubmitService.SubmitCallback() {
            @Override
            public void onError(StorageException e) {
                Log.e(TAG, "Add favorite failed.", e);
                if (view == null) {
                    return;
                }
                // Rebinding from the unchanged model puts back the icon and count the model holds.
                bindFavoriteState(wallpaper);
            }

            @Override
            public void onSuccess(AddFavoriteWallpaperResponse response) {
                wallpaper.setFavorite(true);
                // Example: a count of 7 becomes 8; from -1 it becomes 0, which still displays as
                // "0".
                wallpaper.setFavoritesCount(wallpaper.getFavoritesCount() + 1);
                bindFavoriteState(wallpaper);
            }
        });
    }

    private void removeFavorite() {
        view.setFavorite(false);
        removeFavoriteUseCase.sync(new RemoveFavoriteWallpaperRequest(this.wallpaper.getId()), new SyncService.SyncCallback() {
            @Override
            public void onError(StorageException e) {
                Log.e(TAG, "Remove favorite failed.", e);
                if (view == null) {
                    return;
                }
                bindFavoriteState(wallpaper);
            }

            @Override
            public void onSuccess(RemoveFavoriteWallpaperResponse response) {
                wallpaper.setFavorite(false);
                // Example: a count of 8 becomes 7.
                wallpaper.setFavoritesCount(wallpaper.getFavoritesCount() - 1);
                bindFavoriteState(wallpaper);
            }
        });
    }

    public void bind(WallpaperModel wallpaper) {
        this.wallpaper = wallpaper;
        bindWallpaper(wallpaper);
        loadCover(wallpaper);
    }

    public void toggleFavorite() {
        // The branch reads the model's flag, which changes only when a request succeeds, not the
        // icon already switched in the view.
        if (!wallpaper.isFavorite()) {
            addFavorite();

            // The event is tracked when the request is sent, whatever its outcome. Locale.US keeps
            // the id digits plain, so id 42 gives "wallpaper-42".
            analytics.track(new CreateAnalyticsEventRequest(
                    CreateAnalyticsEventRequest.AnalyticsEventType.FAVORITE_ADD,
                    new CreateAnalyticsEventRequest.Parameter(CreateAnalyticsEventRequest.Parameter.ParameterKey.CONTENT_ID,
                            String.format(Locale.US, "wallpaper-%d", this.wallpaper.getId()))
            ));
        } else {
            removeFavorite();

            analytics.track(new CreateAnalyticsEventRequest(
                    CreateAnalyticsEventRequest.AnalyticsEventType.FAVORITE_REMOVE,
                    new CreateAnalyticsEventRequest.Parameter(CreateAnalyticsEventRequest.Parameter.ParameterKey.CONTENT_ID,
                            String.format(Locale.US, "wallpaper-%d", this.wallpaper.getId()))
            ));
        }
    }

    public void openDetail() {
        // On API 22 (LOLLIPOP_MR1) and later, the cover ImageView is passed to the navigator as
        // well; older versions get only the activity and id. Both paths need an attached view and
        // a prior bind.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            navigator.openWallpaperDetailWithView(view.getActivity(), view.getCoverView(), this.wallpaper.getId());
        } else {
            navigator.openWallpaperDetail(view.getActivity(), this.wallpaper.getId());
        }
    }
}
