/*
 * Contract the presenter drives: setters switch the loading, error, content, list and hint states,
 * and getters supply the selected order, the host activity and an optional incoming link.
 */
package com.ixdetra.batterywallpaper.app.wallpaper.list;

import android.app.Activity;
import android.net.Uri;

import com.ixdetra.batterywallpaper.app.base.BaseView;
import com.ixdetra.batterywallpaper.app.data.model.WallpaperModel;

import java.util.List;

public interface WallpaperListView extends BaseView {
    void setOrder(WallpaperListPresenter.WallpaperOrder order);

    void showWallpapers(List<WallpaperModel> wallpaperModels);

    void showErrorMessage(String errorMessage);

    void setErrorVisible(boolean isVisible);

    void setLoading(boolean isLoading);

    void setContentVisible(boolean isVisible);

    void setOptimizationInfoVisible(boolean isVisible);

    Activity getActivity();

    void setListEnabled(boolean isEnabled);

    void showLinkError();

    /**
     * Read each time a request is built, so it must return the latest selection.
     */
    WallpaperListPresenter.WallpaperOrder getOrder();

    /**
     * May be null when no link arrived; the presenter then skips link handling.
     */
    Uri getLinkUri();
}
