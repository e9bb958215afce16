/*
 * Request holding one wallpaper id for a view; only the constructor sets it.
 */
package app.wallpaper.model;

public class AddViewWallpaperRequest {

    private int wallpaperId;

    public AddViewWallpaperRequest(int wallpaperId) {
        this.wallpaperId = wallpaperId;
    }

    public int getWallpaperId() {
        return wallpaperId;
    }
}
