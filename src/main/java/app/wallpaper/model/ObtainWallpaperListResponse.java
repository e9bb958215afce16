/*
 * Result of a wallpaper list fetch, which ObtainWallpaperListTask builds with
 * CacheMapper.toWallpaperListResponse and hands to the callback. It wraps a list of Item
 * summaries, each a mutable bean filled field by field through setters.
 */
package app.wallpaper.model;

import java.net.URI;
import java.util.List;

public class ObtainWallpaperListResponse {

    /**
     * Kept exactly as passed to the constructor and returned as is by getItems, so a change
     * through either reference shows in both.
     */
    private List<Item> items;

    public ObtainWallpaperListResponse(List<Item> items) {
        this.items = items;
    }

    public List<Item> getItems() {
        return items;
    }

    /**
     * One list entry. Unset fields keep Java defaults, so id and favoritesCount read 0, price
     * reads 0.0, favorite reads false and the object fields read null.
     */
    public static class Item {
        /**
         * Has the same five constants as ObtainWallpaperResponse.ChangeType and
         * WallpaperEntity.WallpaperChangeType but is a separate type, so moving a value between
         * them needs an explicit mapping.
         */
        public enum ItemChangeType {
            BATTERY, TIME, WEEKDAY, MONTH, UNKNOWN
        }

        private int id;
        private URI coverUrl;
        private String title;
        private float price;
        private ItemChangeType changeType;
        private boolean favorite;
        private int favoritesCount;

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

        public float getPrice() {
            return price;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public ItemChangeType getChangeType() {
            return changeType;
        }

        public void setChangeType(ItemChangeType changeType) {
            this.changeType = changeType;
        }

        public boolean isFavorite() {
            return favorite;
        }

        public void setFavorite(boolean favorite) {
            this.favorite = favorite;
        }

        public int getFavoritesCount() {
            return favoritesCount;
        }

        public void setFavoritesCount(int favoritesCount) {
            this.favoritesCount = favoritesCount;
        }
    }
}
