/*
 * Reads the whole developer log file from the file store on a background task and hands its text
 * to the caller's callback through the runner. getDeveloperLog stores the callback before start()
 * so run() can use it. On failure the exception is wrapped, reported to the error handler and, if
 * a callback was set, posted to onError.
 */
package app.developer.impl;

import app.developer.GetDeveloperLogService;
import app.developer.model.GetDeveloperLogRequest;
import app.developer.model.GetDeveloperLogResponse;
import app.download.FileStore;
import app.error.ErrorHandler;
import app.tasks.AbstractTask;
import app.util.concurrent.TaskExecutor;
import app.util.concurrent.TaskRunner;
import app.util.error.StorageException;

/**
 * Retrieve logs from disk.
 */
public class GetDeveloperLogTask extends AbstractTask implements GetDeveloperLogService {

  private FileStore fileStore;
  private DeveloperLogCallback callback;

  public GetDeveloperLogTask(TaskExecutor executor, TaskRunner runner, ErrorHandler errorHandler, FileStore fileStore) {
    super(executor, runner, errorHandler);
    this.fileStore = fileStore;
  }

  @Override
  public void getDeveloperLog(GetDeveloperLogRequest request, DeveloperLogCallback callback) {
    this.callback = callback;
    start();
  }

  @Override
  public void run() {
    try {
      // This is the same file name DeveloperLogWriter appends to.
      final String logs = fileStore.readFile("developer_log.txt");
      runner.post(() -> callback.onSuccess(new GetDeveloperLogResponse(logs)));
    } catch (Exception ex) {
      final StorageException error = errorHandler.wrapError(ex);
      errorHandler.reportError(error);
      if (callback != null) {
        runner.post(() -> callback.onError(error));
      }
    }
  }
}
