/*
 * Lists what WallpaperImagePresenter needs from an image page: the models it was created with, the
 * image and shimmer display, and the range label controls.
 */
package com.ixdetra.batterywallpaper.app.wallpaper.image;

import com.ixdetra.batterywallpaper.app.base.BaseView;
import com.ixdetra.batterywallpaper.app.data.model.WallpaperImageModel;
import com.ixdetra.batterywallpaper.app.data.model.WallpaperModel;

public interface WallpaperImageView extends BaseView {

    WallpaperModel getWallpaper();

    WallpaperImageModel getWallpaperImage();

    void showCoverShimmer(boolean show);

    /**
     * A null argument clears the image that is shown.
     */
    void showImage(byte[] fileContent);

    void setRangeText(String rangeText);

    void setRangeVisible(boolean visible);

    String getCoverLabel();
}
