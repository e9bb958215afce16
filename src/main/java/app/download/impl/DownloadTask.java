/*
 * Downloads a file's bytes for the session user off the calling thread and reports the result
 * through the runner. download saves the request and callback, then calls start(). run() fetches
 * the bytes through the file store, wraps them in a DownloadFileResponse and posts onSuccess. If
 * anything throws, it wraps the exception as a StorageException, reports it and posts onError.
 */
package app.download.impl;

import app.download.DownloadService;
import app.download.FileStore;
import app.download.model.DownloadFileRequest;
import app.download.model.DownloadFileResponse;
import app.error.ErrorHandler;
import app.user2.UserSource;
import app.tasks.AuthenticatedTask;
import app.util.concurrent.TaskExecutor;
import app.util.concurrent.TaskRunner;
import app.util.error.StorageException;

/**
 * Asynchronous download of file.
 *
 * <p>Submits download request for work.</p>
 */
public class DownloadTask extends AuthenticatedTask implements DownloadService {

  private DownloadFileRequest request;
  private DownloadCallback callback;
  private FileStore fileStore;

  public DownloadTask(TaskExecutor executor, TaskRunner runner, ErrorHandler errorHandler, UserSource userSource, FileStore fileStore) {
    super(executor, runner, errorHandler, userSource);
    this.fileStore = fileStore;
  }

  @Override
  public void download(DownloadFileRequest request, DownloadCallback callback) {
    this.request = request;
    this.callback = callback;
    start();
  }

  @Override
  public void run() {
    try {
      // The value getSession() returns is passed as the user for downloadBytes.
      final byte[] bytes = fileStore.downloadBytes(getSession(), request.getFileUri());
      final DownloadFileResponse response = new DownloadFileResponse(bytes);
      // The response is built on the worker thread and only the callback call is posted, so the
      // callback runs on the owner's thread.
      runner.post(new Runnable() {
        @Override
        public void run() {
          callback.onSuccess(response);
        }
      });
    } catch (Exception ex) {
      final StorageException error = errorHandler.wrapError(ex);
      errorHandler.reportError(error);
      runner.post(new Runnable() {
        @Override
        public void run() {
          callback.onError(error);
        }
      });
    }
  }
}
