package com.ixdetra.batterywallpaper.app.wallpaper.detail;

import android.content.Context;

import com.ixdetra.batterywallpaper.app.base.BaseView;
import com.ixdetra.batterywallpaper.app.data.model.WallpaperModel;

/**
 * Operations a wallpaper detail screen provides: progress and messages, text fields as
 * getter/setter pairs, image paging, and switches for the share, menu, back, download and apply
 * actions.
 */
public interface WallpaperDetailView extends BaseView {

    void showProgress();

    void hideProgress();

    void showMessage(String message);

    String getShareTitle();

    void setTitle(String label);

    String getStatusText();

    void setStatusText(String status);

    String getAuthorText();

    void setAuthorText(String author);

    String getPriceText();

    void setPriceText(String price);

    String getDescription();

    void setDescription(String description);

    String getSubtitle();

    void setSubtitle(String release);

    void showWallpaper(WallpaperModel wallpaper);

    void showWallpaperInfo(WallpaperModel wallpaper);

    void showPager();

    String getShareText();

    void setShareEnabled(boolean isEnabled);

    void setFavorite(boolean favorite);

    void setPageIndex(int index);

    int getPageCount();

    void setMenuEnabled(boolean enabled);

    void setShareText(String text);

    void setLoading(boolean loading);

    void setBackEnabled(boolean enabled);

    void setDownloadEnabled(boolean enabled);

    void setApplyEnabled(boolean enabled);

    void onApply();

    void finishView();

    Context getContext();

}
