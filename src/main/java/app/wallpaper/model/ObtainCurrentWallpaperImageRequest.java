/*
 * Empty request type with no fields, so an instance carries no parameters.
 */
package app.wallpaper.model;

public class ObtainCurrentWallpaperImageRequest {
}
