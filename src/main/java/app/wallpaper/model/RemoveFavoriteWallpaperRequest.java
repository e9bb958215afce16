/*
 * Immutable request holding a single wallpaper id, fixed at construction and read through
 * getWallpaperId.
 */
package app.wallpaper.model;

public class RemoveFavoriteWallpaperRequest {

    private int wallpaperId;

    public RemoveFavoriteWallpaperRequest(int wallpaperId) {
        this.wallpaperId = wallpaperId;
    }

    public int getWallpaperId() {
        return wallpaperId;
    }
}
