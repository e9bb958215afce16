/*
 * Mutable bean for one catalogue wallpaper, with separate preview and full cover URIs, two
 * counters, a price and a favorite flag, each filled through its own setter. The creator is the
 * exception: it is built along with the entity and has no setter, so it can only be changed
 * through the object getCreator returns.
 */
package app.wallpaper.model;

import java.net.URI;

/**
 * A wallpaper of the catalogue as the server describes it, with the user's favourite flag.
 */
public class WallpaperEntity {

    /**
     * Has the same five constants as the change-type enums of the response types but is a distinct
     * type, so converting between them requires an explicit mapping.
     */
    public enum WallpaperChangeType {
        BATTERY, TIME, WEEKDAY, MONTH, UNKNOWN
    }

    private int id;
    private String title;
    private String subtitle;
    private String description;
    private URI coverPreviewUrl;
    private URI coverUrl;
    /**
     * Stored as a float, so a price such as 0.1 is held only approximately, and sums over many
     * prices can drift by small fractions.
     */
    private float price;
    private WallpaperChangeType changeType;
    /**
     * Both counters default to 0 until their setters run.
     */
    private int downloadsCount;
    private int favoritesCount;
    private boolean favorite;
    /**
     * Created eagerly and never replaced, so getCreator returns the same non-null instance for the
     * life of the entity.
     */
    private CreatorEntity creator = new CreatorEntity();

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public URI getCoverPreviewUrl() {
        return coverPreviewUrl;
    }

    public void setCoverPreviewUrl(URI coverPreviewUrl) {
        this.coverPreviewUrl = coverPreviewUrl;
    }

    public URI getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(URI coverUrl) {
        this.coverUrl = coverUrl;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public WallpaperChangeType getChangeType() {
        return changeType;
    }

    public void setChangeType(WallpaperChangeType changeType) {
        this.changeType = changeType;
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

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public CreatorEntity getCreator() {
        return creator;
    }
}
