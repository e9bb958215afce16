/*
 * Cancellable task that takes a SelectWallpaperRequest and reports a SelectWallpaperResponse to
 * its FilterCallback.
 */
package app.net;

import app.wallpaper.model.SelectWallpaperRequest;
import app.wallpaper.model.SelectWallpaperResponse;
import app.tasks.RequestCallback;
import app.tasks.Task;

public interface FilterService extends Task {

    void select(SelectWallpaperRequest request, FilterCallback callback);

    void cancel();

    interface FilterCallback extends RequestCallback<SelectWallpaperResponse> {
    }

}
