/*
 * Drives one wallpaper update for whichever view is attached, writing each outcome to the
 * MessageCallback. start asks the search service for the current image; on success it records a
 * usage for the wallpaper id, then on an AsyncTask background thread hands the image stream to the
 * view and closes it afterwards. The view reports back through onSetFinished or onSetError, which
 * only log. BackgroundWallpaperService and WallpaperSetter both attach themselves before start is
 * called.
 */
package com.ixdetra.batterywallpaper.app.wallpaper.background;

import android.os.AsyncTask;
import android.util.Log;

import androidx.annotation.NonNull;

import com.crashlytics.android.Crashlytics;
import com.ixdetra.batterywallpaper.app.base.BasePresenter;

import app.developer.MessageCallback;
import app.util.error.StorageException;
import app.net.ImageService;
import app.net.SearchService;
import app.wallpaper.model.AddUsageWallpaperRequest;
import app.wallpaper.model.ObtainCurrentWallpaperImageRequest;
import app.wallpaper.model.ObtainCurrentWallpaperImageResponse;

import com.ixdetra.batterywallpaper.app.support.CrashReporter;

import org.apache.commons.io.IOUtils;

import java.io.InputStream;
import java.util.Locale;

public class BackgroundWallpaperPresenter extends BasePresenter<BackgroundWallpaperView> {
  private static final String TAG = "b";

  private SearchService wallpaperSource;
  private ImageService wallpaperStore;
  private MessageCallback logger;

  public BackgroundWallpaperPresenter(SearchService wallpaperSource, ImageService wallpaperStore, MessageCallback logger) {
    this.wallpaperSource = wallpaperSource;
    this.wallpaperStore = wallpaperStore;
    this.logger = logger;
  }

  private void setWallpaperStream(InputStream stream) {
    // The view may be gone by the time the background task runs; the image is then skipped, and
    // the caller still closes the stream.
    if (view == null) {
      logger.onMessage("Set current image stream failed with no view instance!");
      return;
    }

    if (stream == null) {
      logger.onMessage("Set current image stream failed with no stream instance!");
      return;
    }

    view.setWallpaper(stream);
  }

  private void fetchCurrentImage() {
    wallpaperSource.search(new ObtainCurrentWallpaperImageRequest(), new SearchService.SearchCallback() {
      @Override
      public void onError(@NonNull StorageException exception) {
        // The message log gets the error text plus the full stack trace; Logcat gets the exception
        // separately.
        logger.onMessage(String.format(Locale.US, "Obtain current image failed! %s\n%s", exception.getMessage(), CrashReporter.stackTraceToString(exception)));

        Log.e(TAG, "Obtain current wallpaper image failed.", exception);
      }

      @Override
      public void onNotChanged(@NonNull ObtainCurrentWallpaperImageResponse response) {
        logger.onMessage(String.format(Locale.US, "Obtain current image finished with not changed! (wallpaper: %d, image: %d)", response.getWallpaperId(), response.getImageId()));

        Log.i(TAG, "Current wallpaper has not changed.");
      }

      @Override
      public void onSuccess(@NonNull ObtainCurrentWallpaperImageResponse response) {
        Crashlytics.log(String.format(Locale.US, "Current wallpaper: %d", response.getWallpaperId()));

        // Add usage
        AddUsageWallpaperRequest request = new AddUsageWallpaperRequest(response.getWallpaperId());
        // Usage is recorded before the image is applied, so it counts even if setting the
        // wallpaper later fails.
        wallpaperStore.addUsage(request);

        // Set wallpaper
        AsyncTask.execute(() -> {
          // The stream is read off the callback thread; closeQuietly runs after setWallpaperStream
          // returns, whether or not the stream reached the view, and accepts null.
          InputStream stream = response.getImageStream();

          setWallpaperStream(stream);
          IOUtils.closeQuietly(stream);
        });

        // Written right after the task is scheduled, so this message can come before the set
        // result is logged.
        logger.onMessage(String.format(Locale.US, "Obtain current image finished successfully! (wallpaper: %d, image: %d)", response.getWallpaperId(), response.getImageId()));
      }
    });
  }

  public void onSetError(Exception e) {
    logger.onMessage(String.format(Locale.US, "Set background image failed! %s\n%s", e.getMessage(), CrashReporter.stackTraceToString(e)));
  }

  public void onSetFinished() {
    logger.onMessage("Set background image finished!");
  }

  public void start() {
    fetchCurrentImage();
  }
}
