/*
 * Empty response type; it has no fields and carries no data.
 */
package app.wallpaper.model;

public class RemoveFavoriteWallpaperResponse {
}
