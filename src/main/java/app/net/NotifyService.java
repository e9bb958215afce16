package app.net;

import app.wallpaper.model.SetWallpaperEnabledRequest;
import app.net.model.SetWallpaperEnabledResponse;
import app.tasks.RequestCallback;
import app.tasks.Task;

public interface NotifyService extends Task {

    /**
     * Only the request is passed; no callback goes with this call.
     */
    void notifyUser(SetWallpaperEnabledRequest request);

    interface NotifyCallback extends RequestCallback<SetWallpaperEnabledResponse> {
    }

}
