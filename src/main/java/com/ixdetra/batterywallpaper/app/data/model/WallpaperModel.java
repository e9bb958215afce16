/*
 * Screen-side wallpaper record built by WallpaperMapper. Identity and content fields are set once
 * in the constructor. favorite, favoritesCount, installed and selected have setters and can change
 * later on the same instance.
 */
package com.ixdetra.batterywallpaper.app.data.model;

import android.net.Uri;

import java.util.List;

/**
 * A wallpaper as the screens show it. Counts and price of -1 are unknown; list entries carry no
 * copyright, description or images.
 */
public class WallpaperModel {

    /**
     * WallpaperMapper fills this by name from the domain change type, so its constant names must
     * match those of the domain enum or valueOf throws.
     */
    public enum ChangeType {
        BATTERY, TIME, WEEKDAY, MONTH, UNKNOWN
    }

    private int id;
    private Uri coverUrl;
    private String title;
    private String copyright;
    private String description;
    private float price;
    private ChangeType changeType;
    private boolean favorite;
    private int downloadsCount;
    private int favoritesCount;
    private boolean installed;
    private boolean selected;
    /**
     * Null for models built from list entries. The list is stored and returned as given, not
     * copied.
     */
    private List<WallpaperImageModel> images;

    public WallpaperModel(int id, Uri coverUrl, String title, String copyright, String description,
                          float price, ChangeType changeType, boolean favorite, int downloadsCount,
                          int favoritesCount, boolean installed, boolean selected,
                          List<WallpaperImageModel> images) {
        this.id = id;
        this.coverUrl = coverUrl;
        this.title = title;
        this.copyright = copyright;
        this.description = description;
        this.price = price;
        this.changeType = changeType;
        this.favorite = favorite;
        this.downloadsCount = downloadsCount;
        this.favoritesCount = favoritesCount;
        this.installed = installed;
        this.selected = selected;
        this.images = images;
    }

    public int getId() {
        return id;
    }

    public Uri getCoverUrl() {
        return coverUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getCopyright() {
        return copyright;
    }

    public String getDescription() {
        return description;
    }

    public float getPrice() {
        return price;
    }

    public ChangeType getChangeType() {
        return changeType;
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

    public int getFavoritesCount() {
        return favoritesCount;
    }

    /**
     * Not tied to favorite, so setting one leaves the other unchanged.
     */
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

    public List<WallpaperImageModel> getImages() {
        return images;
    }
}
