/*
 * Detailed view of one wallpaper: catalogue text, price, counters, the user's favorite, installed
 * and selected flags, a creator and a list of images. Each image pairs its URI with a Value that
 * holds a start int and an end int. Everything is a mutable bean filled through setters, and unset
 * fields hold Java defaults (0, false, null).
 */
package app.wallpaper.model;

import java.net.URI;
import java.util.List;

public class ObtainWallpaperResponse {

    /**
     * A separate enum with the same five constants as the list and entity change types, so
     * converting between them needs a mapping by constant.
     */
    public enum ChangeType {
        BATTERY, TIME, WEEKDAY, MONTH, UNKNOWN
    }

    private int id;
    private URI coverUrl;
    private String title;
    private String copyright;
    private String description;
    private float price;
    private Creator creator;
    private ChangeType changeType;
    private boolean favorite;
    private int downloadsCount;
    private int favoritesCount;
    /**
     * Installed and selected are independent flags. Nothing here keeps one consistent with the
     * other, so selected true with installed false can be stored.
     */
    private boolean installed;
    private boolean selected;
    /**
     * Stored and returned by reference. setImages neither copies nor checks for null, so an unset
     * list reads as null, not as an empty list.
     */
    private List<Image> images;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public URI getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(URI coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCopyright() {
        return copyright;
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setCreator(Creator creator) {
        this.creator = creator;
    }

    public ChangeType getChangeType() {
        return changeType;
    }

    public void setChangeType(ChangeType changeType) {
        this.changeType = changeType;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public int getDownloadsCount() {
        return downloadsCount;
    }

    public void setDownloadsCount(int downloadsCount) {
        this.downloadsCount = downloadsCount;
    }

    public int getFavoritesCount() {
        return favoritesCount;
    }

    public void setFavoritesCount(int favoritesCount) {
        this.favoritesCount = favoritesCount;
    }

    public boolean isInstalled() {
        return installed;
    }

    public void setInstalled(boolean installed) {
        this.installed = installed;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public List<Image> getImages() {
        return images;
    }

    public void setImages(List<Image> images) {
        this.images = images;
    }

    /**
     * Creator details: an id, a display title and four links kept as plain String rather than URI,
     * so setting a malformed link raises nothing.
     */
    public static class Creator {
        private int id;
        private String title;
        private String websiteUrl;
        private String facebookUrl;
        private String instagramUrl;
        private String twitterUrl;

        public void setId(int id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setWebsiteUrl(String websiteUrl) {
            this.websiteUrl = websiteUrl;
        }

        public void setFacebookUrl(String facebookUrl) {
            this.facebookUrl = facebookUrl;
        }

        public void setInstagramUrl(String instagramUrl) {
            this.instagramUrl = instagramUrl;
        }

        public void setTwitterUrl(String twitterUrl) {
            this.twitterUrl = twitterUrl;
        }
    }

    /**
     * One image of the wallpaper together with its Value pair. Unset fields stay 0 or null.
     */
    public static class Image {
        private int id;
        /**
         * Null until setValue is called, so a reader must handle an image without a Value.
         */
        private Value value;
        private URI imageUrl;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Value getValue() {
            return value;
        }

        public void setValue(Value value) {
            this.value = value;
        }

        public URI getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(URI imageUrl) {
            this.imageUrl = imageUrl;
        }

        /**
         * Two ints stored as given. Nothing checks that start is at most end, so start 40 with end
         * 20 is kept unchanged.
         */
        public static class Value {
            private int start;
            private int end;

            public int getStart() {
                return start;
            }

            public void setStart(int start) {
                this.start = start;
            }

            public int getEnd() {
                return end;
            }

            public void setEnd(int end) {
                this.end = end;
            }
        }
    }
}
