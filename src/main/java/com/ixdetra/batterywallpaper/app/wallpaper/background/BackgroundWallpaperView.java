/*
 * Target that applies as wallpaper the image stream BackgroundWallpaperPresenter obtains.
 */
package com.ixdetra.batterywallpaper.app.wallpaper.background;

import com.ixdetra.batterywallpaper.app.base.BaseView;

import java.io.InputStream;

public interface BackgroundWallpaperView extends BaseView
{
   void setWallpaper(InputStream image);
}
