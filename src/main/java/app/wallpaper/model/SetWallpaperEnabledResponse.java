/*
 * Empty response type with no fields; an instance carries no data.
 */
package app.wallpaper.model;

public class SetWallpaperEnabledResponse {
}
