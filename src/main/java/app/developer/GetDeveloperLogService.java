package app.developer;

import app.developer.model.GetDeveloperLogRequest;
import app.developer.model.GetDeveloperLogResponse;
import app.tasks.RequestCallback;

/**
 * Get a log file of logs from across the app.
 */
public interface GetDeveloperLogService {

  /**
   * Get all the developer logs.
   *
   * @param request  the request
   * @param callback  callback to deliver response to
   */
  void getDeveloperLog(GetDeveloperLogRequest request,
                       DeveloperLogCallback callback);

  /**
   * Service Callback.
   */
  interface DeveloperLogCallback extends RequestCallback<GetDeveloperLogResponse> {
  }
}
