/*
 * Response with no fields: success carries no data beyond completing.
 */
package app.wallpaper.model;

public class AddViewWallpaperResponse {
}
