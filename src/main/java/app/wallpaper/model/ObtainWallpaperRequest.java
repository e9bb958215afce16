/*
 * Immutable request holding one wallpaper id, fixed in the constructor and read through
 * getWallpaperId.
 */
package app.wallpaper.model;

public class ObtainWallpaperRequest {

    private int wallpaperId;

    public ObtainWallpaperRequest(int wallpaperId) {
        this.wallpaperId = wallpaperId;
    }

    public int getWallpaperId() {
        return wallpaperId;
    }
}
