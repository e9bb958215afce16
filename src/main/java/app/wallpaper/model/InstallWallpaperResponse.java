/*
 * Empty response type with no fields or methods, so an instance carries no data.
 */
package app.wallpaper.model;

public class InstallWallpaperResponse {
}
