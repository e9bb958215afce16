/*
 * Loads the developer log once the view is created. fetchLogs sends a new request to the log
 * service, and the callback passes the returned text to the view or, on a storage error, only
 * writes it to the Android log.
 */
package com.ixdetra.batterywallpaper.app.settings.developer.log;

import android.util.Log;

import androidx.annotation.NonNull;

import app.developer.GetDeveloperLogService;
import app.developer.model.GetDeveloperLogRequest;
import app.developer.model.GetDeveloperLogResponse;
import app.util.error.StorageException;

import com.ixdetra.batterywallpaper.app.base.BasePresenter;

public class LogPresenter extends BasePresenter<LogView> {
  private static final String TAG = "b";

  private GetDeveloperLogService logSource;

  public LogPresenter(GetDeveloperLogService logSource) {
    this.logSource = logSource;
  }

  private void fetchLogs() {
    GetDeveloperLogRequest request = new GetDeveloperLogRequest();
    logSource.getDeveloperLog(request, new GetDeveloperLogService.DeveloperLogCallback() {
      @Override
      public void onError(@NonNull StorageException exception) {
        Log.e(TAG, "Loading developer logs failed.", exception);
      }

      @Override
      public void onSuccess(@NonNull GetDeveloperLogResponse response) {
        // The view can be null when the result arrives, and the logs are then dropped.
        if (view == null)
          return;

        view.showLogs(response.getLogs());
      }
    });
  }

  @Override
  public void onViewCreated() {
    fetchLogs();
  }
}
