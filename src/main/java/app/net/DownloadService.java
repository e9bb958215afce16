/*
 * Cancellable task that installs a wallpaper from an InstallWallpaperRequest; its callback gets
 * float progress updates as well as the InstallWallpaperResponse.
 */
package app.net;

import app.wallpaper.model.InstallWallpaperRequest;
import app.wallpaper.model.InstallWallpaperResponse;
import app.tasks.RequestCallback;
import app.tasks.Task;

public interface DownloadService extends Task {

    void download(InstallWallpaperRequest request, DownloadCallback callback);

    void cancel();

    interface DownloadCallback extends RequestCallback<InstallWallpaperResponse> {

        void onProgress(float progress);

    }

}
