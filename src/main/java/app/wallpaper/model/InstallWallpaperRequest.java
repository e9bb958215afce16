/*
 * Request holding the id of the wallpaper to install; only the constructor sets it.
 */
package app.wallpaper.model;

public class InstallWallpaperRequest {

    private int wallpaperId;

    public InstallWallpaperRequest(int wallpaperId) {
        this.wallpaperId = wallpaperId;
    }

    public int getWallpaperId() {
        return wallpaperId;
    }
}
