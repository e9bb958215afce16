package app.download;

import app.download.model.DownloadFileRequest;
import app.download.model.DownloadFileResponse;
import app.tasks.RequestCallback;
import app.tasks.Task;

/**
 * Async file download service.
 */
public interface DownloadService extends Task {

  /**
   * Asynchronously downloads a file. Listen to callback for operation.
   *
   * @param request  the request
   * @param callback  callback to deliver response to
   */
  void download(DownloadFileRequest request, DownloadCallback callback);

  /**
   * Service Callback.
   */
  interface DownloadCallback extends RequestCallback<DownloadFileResponse> {
  }
}
