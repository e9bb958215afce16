/*
 * Holds an image id, its range, URL and cover flag, all set once in the constructor.
 */
package com.ixdetra.batterywallpaper.app.data.model;

import android.net.Uri;

/**
 * One image of a wallpaper, or its cover (id -1, empty range). A range end of -1 is unknown.
 */
public class WallpaperImageModel {
    private int id;
    private Range value;
    private Uri imageUrl;
    private boolean cover;

    public WallpaperImageModel(int id, Range value, Uri imageUrl, boolean cover) {
        this.id = id;
        this.value = value;
        this.imageUrl = imageUrl;
        this.cover = cover;
    }

    public int getId() {
        return id;
    }

    public Range getValue() {
        return value;
    }

    public Uri getImageUrl() {
        return imageUrl;
    }

    public boolean isCover() {
        return cover;
    }

    /**
     * The no-argument constructor leaves both ends at -1. The two-argument one stores its values
     * unchecked, so start may exceed end.
     */
    public static class Range {
        private int start = -1;
        private int end = -1;

        public Range() {
        }

        public Range(int start, int end) {
            this.start = start;
            this.end = end;
        }

        public int getStart() {
            return start;
        }

        public int getEnd() {
            return end;
        }
    }
}
