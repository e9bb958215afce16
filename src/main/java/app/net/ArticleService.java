/*
 * Task that accepts an AddDownloadWallpaperRequest; requestArticles takes no callback, while
 * ArticlesCallback types results as AddDownloadWallpaperResponse.
 */
package app.net;

import app.wallpaper.model.AddDownloadWallpaperRequest;
import app.wallpaper.model.AddDownloadWallpaperResponse;
import app.tasks.RequestCallback;
import app.tasks.Task;

public interface ArticleService extends Task {

    void requestArticles(AddDownloadWallpaperRequest request);

    interface ArticlesCallback extends RequestCallback<AddDownloadWallpaperResponse> {
    }

}
