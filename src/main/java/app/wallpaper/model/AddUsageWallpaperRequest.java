/*
 * Request holding one wallpaper id for a usage; only the constructor sets it.
 */
package app.wallpaper.model;

public class AddUsageWallpaperRequest {

    private int wallpaperId;

    public AddUsageWallpaperRequest(int wallpaperId) {
        this.wallpaperId = wallpaperId;
    }

    public int getWallpaperId() {
        return wallpaperId;
    }
}
