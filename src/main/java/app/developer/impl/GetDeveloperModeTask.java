/*
 * Reads the developer_mode preference, defaulting to false when unset, and delivers it as a
 * GetDeveloperModeResponse through the runner. getDeveloperMode stores the callback before start()
 * because run() reads it. Any exception from the read is wrapped into a StorageException,
 * reported, and posted to onError when a callback exists.
 */
package app.developer.impl;

import app.developer.GetDeveloperModeService;
import app.developer.model.GetDeveloperModeRequest;
import app.developer.model.GetDeveloperModeResponse;
import app.error.ErrorHandler;
import app.settings.BooleanPreferenceStore;
import app.tasks.AbstractTask;
import app.util.concurrent.TaskExecutor;
import app.util.concurrent.TaskRunner;
import app.util.error.StorageException;

/**
 * Read developer mode from preference store
 */
public class GetDeveloperModeTask extends AbstractTask implements GetDeveloperModeService {

  private BooleanPreferenceStore settings;
  private GetDeveloperModeService.DeveloperModeCallback callback;

  public GetDeveloperModeTask(TaskExecutor executor, TaskRunner runner, ErrorHandler errorHandler, BooleanPreferenceStore settings) {
    super(executor, runner, errorHandler);
    this.settings = settings;
  }

  @Override
  public void getDeveloperMode(GetDeveloperModeRequest request, DeveloperModeCallback callback) {
    this.callback = callback;
    start();
  }

  @Override
  public void run() {
    try {
      // This is the same key and default that DeveloperLogWriter checks, so the result tells
      // whether new messages would be written to the log.
      final boolean enabled = settings.getBoolean("developer_mode", false);
      runner.post(() -> callback.onSuccess(new GetDeveloperModeResponse(enabled)));
    } catch (Exception ex) {
      final StorageException error = errorHandler.wrapError(ex);
      errorHandler.reportError(error);
      if (callback != null) {
        runner.post(() -> callback.onError(error));
      }
    }
  }
}
