/*
 * Request holding one wallpaper id for a favorite; only the constructor sets it.
 */
package app.wallpaper.model;

public class AddFavoriteWallpaperRequest {

    private int wallpaperId;

    public AddFavoriteWallpaperRequest(int wallpaperId) {
        this.wallpaperId = wallpaperId;
    }

    public int getWallpaperId() {
        return wallpaperId;
    }
}
