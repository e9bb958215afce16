/*
 * Task that takes an AddUsageWallpaperRequest with no callback; ImageCallback types results as
 * AddUsageWallpaperResponse.
 */
package app.net;

import app.wallpaper.model.AddUsageWallpaperRequest;
import app.wallpaper.model.AddUsageWallpaperResponse;
import app.tasks.RequestCallback;
import app.tasks.Task;

public interface ImageService extends Task {

    void addUsage(AddUsageWallpaperRequest request);

    interface ImageCallback extends RequestCallback<AddUsageWallpaperResponse> {
    }

}
