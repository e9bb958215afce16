/*
 * Mutable bean for one wallpaper image with a preview URI, a full-size URI and an ImageValue
 * holding a from/to pair, all filled through setters.
 */
package app.wallpaper.model;

import java.net.URI;

/**
 * One image of a wallpaper and the range of values (battery %, minute of day, weekday, month) it is shown for.
 */
public class WallpaperImageEntity {

    private int id;
    private URI imagePreviewUrl;
    private URI imageUrl;
    /**
     * Null until setValue runs, so readers must check it before reading from and to.
     */
    private ImageValue value;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public URI getImagePreviewUrl() {
        return imagePreviewUrl;
    }

    public void setImagePreviewUrl(URI imagePreviewUrl) {
        this.imagePreviewUrl = imagePreviewUrl;
    }

    public URI getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(URI imageUrl) {
        this.imageUrl = imageUrl;
    }

    public ImageValue getValue() {
        return value;
    }

    public void setValue(ImageValue value) {
        this.value = value;
    }

    /**
     * Two ints stored as given. Nothing checks from against to, so from 80 with to 20 is kept
     * unchanged, and this class does not say whether the ends are inclusive.
     */
    public static class ImageValue {
        private int from;
        private int to;

        public int getFrom() {
            return from;
        }

        public void setFrom(int from) {
            this.from = from;
        }

        public int getTo() {
            return to;
        }

        public void setTo(int to) {
            this.to = to;
        }
    }
}
