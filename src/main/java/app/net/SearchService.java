/*
 * Task that looks up the current wallpaper image. Results reach a SearchCallback as an
 * ObtainCurrentWallpaperImageResponse, with a separate hook for the unchanged case.
 */
package app.net;

import app.wallpaper.model.ObtainCurrentWallpaperImageRequest;
import app.wallpaper.model.ObtainCurrentWallpaperImageResponse;
import app.tasks.RequestCallback;
import app.tasks.Task;

public interface SearchService extends Task {

    void search(ObtainCurrentWallpaperImageRequest request, SearchCallback callback);

    interface SearchCallback extends RequestCallback<ObtainCurrentWallpaperImageResponse> {
        void onSuccess(ObtainCurrentWallpaperImageResponse response);

        /**
         * The matched image is already the current one; the response carries no stream.
         */
        default void onNotChanged(ObtainCurrentWallpaperImageResponse response) {
            // Falling back to onSuccess means a callback that does not override this method treats
            // the unchanged case as an ordinary success.
            onSuccess(response);
        }

    }

}
