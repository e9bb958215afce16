/*
 * WorkManager worker that applies the current wallpaper on a periodic schedule, acting as the view
 * for BackgroundWallpaperPresenter. The constructor injects its fields from the application's
 * component before attaching itself, since the presenter only exists after injection. doWork
 * starts the presenter only while wallpapers are enabled in settings; setWallpaper then applies
 * the stream and detaches.
 */
package com.ixdetra.batterywallpaper.app.wallpaper.background;

import android.app.WallpaperManager;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.error.ErrorHandler;
import app.util.error.StorageException;

import com.ixdetra.batterywallpaper.app.BatteryWallpaperApplication;
import com.ixdetra.batterywallpaper.app.di.ServiceComponent;
import com.ixdetra.batterywallpaper.app.settings.WallpaperPreferences;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class BackgroundWallpaperService extends Worker implements BackgroundWallpaperView
{
   private static final String TAG = BackgroundWallpaperService.class.getSimpleName();

   @Inject protected WallpaperPreferences settings;
   @Inject protected ErrorHandler   errorReporter;

   @Inject protected BackgroundWallpaperPresenter presenter;

   public BackgroundWallpaperService(@NonNull Context context, @NonNull WorkerParameters workerParams)
   {
      super(context, workerParams);

      ServiceComponent.Factory
         .create(((BatteryWallpaperApplication)getApplicationContext()).getComponent())
         .inject(this);

      presenter.attachView(this);
   }

   public static void schedule(Context context)
   {
      // Fifteen minutes is the shortest period WorkManager accepts; a WallpaperSetter then applies
      // a wallpaper at once rather than waiting for the first run.
      WorkManager.getInstance().enqueue(
         new PeriodicWorkRequest
            .Builder(
               BackgroundWallpaperService.class,
               15, TimeUnit.MINUTES
            ).build()
      );

      (new WallpaperSetter(context)).start();
   }

   @Override
   public void setWallpaper(InputStream image)
   {
      try
      {
         WallpaperManager wallpaperManager = (WallpaperManager) getApplicationContext().getSystemService(Context.WALLPAPER_SERVICE);
         // Any failure is wrapped, reported and passed to the presenter for logging instead of
         // being thrown.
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

      // Detaching after either outcome means a later callback for this worker finds no view.
      presenter.detachView();
   }

   @Override
   public void onStopped()
   {
      presenter.detachView();
   }

   @NonNull
   @Override
   public Result doWork()
   {
      if (settings.isWallpaperEnabled())
         presenter.start();

      // Success is returned whether the setting is off or the update failed; failures are reported
      // through the presenter and error handler instead.
      return Result.success();
   }
}
