/*
 * Request holding one wallpaper id for a download; only the constructor sets it.
 */
package app.wallpaper.model;

public class AddDownloadWallpaperRequest {

    private int wallpaperId;

    public AddDownloadWallpaperRequest(int wallpaperId) {
        this.wallpaperId = wallpaperId;
    }

    public int getWallpaperId() {
        return wallpaperId;
    }
}
