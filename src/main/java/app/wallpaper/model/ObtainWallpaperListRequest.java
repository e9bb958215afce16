/*
 * Immutable request carrying the list order. ObtainWallpaperListTask maps each WallpaperOrder
 * constant to the CacheStore mode of the same name.
 */
package app.wallpaper.model;

public class ObtainWallpaperListRequest {

    public enum WallpaperOrder {
        NONE, NEWEST, FAVORITES
    }

    private WallpaperOrder order;

    public ObtainWallpaperListRequest(WallpaperOrder order) {
        this.order = order;
    }

    public WallpaperOrder getOrder() {
        return order;
    }
}
