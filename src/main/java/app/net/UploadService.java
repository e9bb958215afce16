/*
 * Cancellable task that fetches one wallpaper; its UploadCallback receives an
 * ObtainWallpaperResponse of the kind CacheMapper.toWallpaperResponse builds.
 */
package app.net;

import app.wallpaper.model.ObtainWallpaperRequest;
import app.wallpaper.model.ObtainWallpaperResponse;
import app.tasks.RequestCallback;
import app.tasks.Task;

public interface UploadService extends Task {

    void fetch(ObtainWallpaperRequest request, UploadCallback callback);

    void cancel();

    interface UploadCallback extends RequestCallback<ObtainWallpaperResponse> {
    }

}
