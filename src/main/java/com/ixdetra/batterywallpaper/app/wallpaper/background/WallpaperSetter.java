/*
 * Applies the current wallpaper once, outside the WorkManager schedule, through the same presenter
 * flow as BackgroundWallpaperService. The constructor injects its fields from the application
 * component reached through the given context; start then attaches this object and starts the
 * presenter, and setWallpaper applies the stream through WallpaperManager and detaches.
 */
package com.ixdetra.batterywallpaper.app.wallpaper.background;

import android.app.WallpaperManager;
import android.content.Context;
import android.util.Log;

import app.error.ErrorHandler;
import app.util.error.StorageException;

import com.ixdetra.batterywallpaper.app.BatteryWallpaperApplication;
import com.ixdetra.batterywallpaper.app.di.ServiceComponent;
import com.ixdetra.batterywallpaper.app.settings.WallpaperPreferences;

import java.io.InputStream;

import javax.inject.Inject;

public class WallpaperSetter implements BackgroundWallpaperView
{
   private static final String TAG = "e";

   @Inject protected WallpaperPreferences settings;
   @Inject protected ErrorHandler   errorReporter;

   @Inject protected BackgroundWallpaperPresenter presenter;

   private Context context;


   public WallpaperSetter(Context context)
   {
      this.context = context;

      ServiceComponent.Factory
         .create(((BatteryWallpaperApplication)context.getApplicationContext()).getComponent())
         .inject(this);
   }

   public void start()
   {
      // Attaching must come first, or the presenter finds no view when the image arrives and skips
      // it.
      presenter.attachView(this);
      presenter.start();
   }

   @Override
   public void setWallpaper(InputStream image)
   {
      try
      {
         // Uses the context passed in, where the worker uses the application context.
         WallpaperManager wallpaperManager = (WallpaperManager) context.getSystemService(Context.WALLPAPER_SERVICE);
         wallpaperManager.setStream(image);

         presenter.onSetFinished();
      }
      catch (Exception e)
      {
         Log.e(TAG, "Set wallpaper image failed.");

         StorageException exception = errorReporter.wrapError(e);
         errorReporter.reportError(exception);

         presenter.onSetError(e);
      }

      presenter.detachView();
   }
}
