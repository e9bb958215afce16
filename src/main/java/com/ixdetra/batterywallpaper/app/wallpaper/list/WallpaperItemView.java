/*
 * Setters and getters that WallpaperItemPresenter calls on one grid cell; WallpaperAdapter's
 * holder implements them. The two getters supply what opening the detail screen needs.
 */
package com.ixdetra.batterywallpaper.app.wallpaper.list;

import android.app.Activity;
import android.widget.ImageView;

import com.ixdetra.batterywallpaper.app.base.BaseView;

public interface WallpaperItemView extends BaseView {
    void setTitle(String title);
    void setFavorite(boolean favorite);
    void setCover(byte[] bytes);
    void setFavoritesCount(String count);
    void setCoverLoading(boolean loading);
    ImageView getCoverView();
    Activity getActivity();
}
