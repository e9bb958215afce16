/*
 * Empty response type with no fields, so it carries no data.
 */
package app.wallpaper.model;

public class SelectWallpaperResponse {
}
