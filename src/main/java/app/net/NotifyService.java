/*
 * Task that sends a SetWallpaperEnabledRequest through update with no callback; NotifyCallback
 * types results as SetWallpaperEnabledResponse.
 */
package app.net;

import app.wallpaper.model.SetWallpaperEnabledRequest;
import app.wallpaper.model.SetWallpaperEnabledResponse;
import app.tasks.RequestCallback;
import app.tasks.Task;

public interface NotifyService extends Task {

    void update(SetWallpaperEnabledRequest request);

    interface NotifyCallback extends RequestCallback<SetWallpaperEnabledResponse> {
    }

}
