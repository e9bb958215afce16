/*
 * Task that requests a wallpaper list; the callback receives an ObtainWallpaperListResponse, the
 * type CacheMapper.toWallpaperListResponse builds.
 */
package app.net;

import app.wallpaper.model.ObtainWallpaperListRequest;
import app.wallpaper.model.ObtainWallpaperListResponse;
import app.tasks.RequestCallback;
import app.tasks.Task;

public interface FeedService extends Task {

    void obtainWallpaperList(ObtainWallpaperListRequest request, FeedCallback callback);

    interface FeedCallback extends RequestCallback<ObtainWallpaperListResponse> {
    }

}
