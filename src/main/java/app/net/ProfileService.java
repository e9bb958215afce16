/*
 * Task that sends an AddViewWallpaperRequest with no callback parameter; ProfileCallback types
 * results as AddViewWallpaperResponse.
 */
package app.net;

import app.wallpaper.model.AddViewWallpaperRequest;
import app.wallpaper.model.AddViewWallpaperResponse;
import app.tasks.RequestCallback;
import app.tasks.Task;

public interface ProfileService extends Task {

    void send(AddViewWallpaperRequest request);

    interface ProfileCallback extends RequestCallback<AddViewWallpaperResponse> {
    }

}
