/*
 * Immutable request holding one int id, set only by the constructor.
 */
package app.wallpaper.model;

public class SelectWallpaperRequest {

    private int id;

    public SelectWallpaperRequest(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
