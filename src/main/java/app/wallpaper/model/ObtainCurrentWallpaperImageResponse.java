/*
 * Mutable holder that pairs a wallpaper id and an image id with an image InputStream, filled
 * through setters. Unset ids stay 0 and the stream stays null, and this class never reads, copies
 * or closes the stream it holds.
 */
package app.wallpaper.model;

import java.io.InputStream;

public class ObtainCurrentWallpaperImageResponse {

    private int wallpaperId;
    private int imageId;
    private InputStream imageStream;

    public int getWallpaperId() {
        return wallpaperId;
    }

    public void setWallpaperId(int wallpaperId) {
        this.wallpaperId = wallpaperId;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public InputStream getImageStream() {
        return imageStream;
    }

    public void setImageStream(InputStream imageStream) {
        this.imageStream = imageStream;
    }
}
