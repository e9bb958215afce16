/*
 * Task that submits an AddFavoriteWallpaperRequest and reports an AddFavoriteWallpaperResponse to
 * its SubmitCallback.
 */
package app.net;

import app.wallpaper.model.AddFavoriteWallpaperRequest;
import app.wallpaper.model.AddFavoriteWallpaperResponse;
import app.tasks.RequestCallback;
import app.tasks.Task;

public interface SubmitService extends Task {

    void submit(AddFavoriteWallpaperRequest request, SubmitCallback callback);

    interface SubmitCallback extends RequestCallback<AddFavoriteWallpaperResponse> {
    }

}
