/*
 * Stores the requested developer mode flag in the preference store and confirms with an empty
 * SetDeveloperModeResponse. setDeveloperMode keeps both the request and the callback in fields
 * before start(), since run() reads both. If the write throws, the error is wrapped, reported and,
 * when a callback is set, posted to onError instead of onSuccess.
 */
package app.developer.impl;

import app.developer.SetDeveloperModeService;
import app.developer.model.SetDeveloperModeRequest;
import app.developer.model.SetDeveloperModeResponse;
import app.error.ErrorHandler;
import app.settings.BooleanPreferenceStore;
import app.tasks.AbstractTask;
import app.util.concurrent.TaskExecutor;
import app.util.concurrent.TaskRunner;
import app.util.error.StorageException;

/**
 * Set app developer mode in preference store.
 */
public class SetDeveloperModeTask extends AbstractTask implements SetDeveloperModeService {

  private BooleanPreferenceStore settings;
  private SetDeveloperModeRequest request;
  private SetDeveloperModeService.SetDeveloperModeCallback callback;

  public SetDeveloperModeTask(TaskExecutor executor, TaskRunner runner, ErrorHandler errorHandler, BooleanPreferenceStore settings) {
    super(executor, runner, errorHandler);
    this.settings = settings;
  }

  @Override
  public void setDeveloperMode(SetDeveloperModeRequest request, SetDeveloperModeCallback callback) {
    this.request = request;
    this.callback = callback;
    start();
  }

  @Override
  public void run() {
    try {
      // Writing this key switches DeveloperLogWriter and GetDeveloperModeTask, which both read
      // developer_mode. A null request would throw here and take the error path.
      settings.setBoolean("developer_mode", request.isEnabled());
      runner.post(() -> callback.onSuccess(new SetDeveloperModeResponse()));
    } catch (Exception ex) {
      final StorageException error = errorHandler.wrapError(ex);
      errorHandler.reportError(error);
      if (callback != null) {
        runner.post(() -> callback.onError(error));
      }
    }
  }
}
