/*
 * Declares the contract that a wallpaper detail screen fulfils for whoever drives it. The getters
 * return display strings such as type labels, the free-price label and the share title, so the
 * caller never reads resources itself. The setters and show methods push text, visibility flags
 * and install states back to the screen. Install work is linked through bindInstallService and the
 * wallpaper id, and getContext exposes the screen's Context.
 */
package com.ixdetra.batterywallpaper.app.wallpaper.detail;

import android.content.Context;

import com.ixdetra.batterywallpaper.app.base.BaseView;
import com.ixdetra.batterywallpaper.app.data.model.WallpaperModel;

public interface WallpaperDetailView extends BaseView {

    void showInstallable();

    void showInstalling();

    void setDescription(String description);

    String getShareTitle();

    void setTitle(String label);

    String getWeekdayTypeLabel();

    void setDownloadsText(String downloads);

    String getUnknownTypeLabel();

    void setTypeText(String type);

    String getFreePriceLabel();

    void setPriceText(String price);

    String getMonthTypeLabel();

    void setErrorDetails(String description);

    String getBatteryTypeLabel();

    void setFavoritesText(String favorites);

    void showWallpaper(WallpaperModel wallpaper);

    void installWallpaper(WallpaperModel wallpaper);

    void showShareError();

    String getTimeTypeLabel();

    void setDetailsVisible(boolean visible);

    void setErrorVisible(boolean favorite);

    /**
     * Takes the id of the wallpaper whose install service the screen should attach to.
     */
    void bindInstallService(int wallpaperId);

    int getWallpaperId();

    void setPagerVisible(boolean enabled);

    void setCopyrightText(String text);

    void setFavorite(boolean loading);

    void setShareEnabled(boolean enabled);

    void setPanelVisible(boolean enabled);

    void setProgressVisible(boolean enabled);

    void showInstalled();

    void showFavoriteError();

    Context getContext();

}
