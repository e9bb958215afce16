/*
 * Task that takes a RemoveFavoriteWallpaperRequest through sync and reports a
 * RemoveFavoriteWallpaperResponse to its SyncCallback.
 */
package app.net;

import app.wallpaper.model.RemoveFavoriteWallpaperRequest;
import app.wallpaper.model.RemoveFavoriteWallpaperResponse;
import app.tasks.RequestCallback;
import app.tasks.Task;

public interface SyncService extends Task {

    void sync(RemoveFavoriteWallpaperRequest request, SyncCallback callback);

    interface SyncCallback extends RequestCallback<RemoveFavoriteWallpaperResponse> {
    }

}
