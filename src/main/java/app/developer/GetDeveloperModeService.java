package app.developer;

import app.developer.model.GetDeveloperModeRequest;
import app.developer.model.GetDeveloperModeResponse;
import app.tasks.RequestCallback;

/**
 * Determine whether app is in developer mode.
 */
public interface GetDeveloperModeService {

  /**
   * Get developer mode.
   *
   * @param request  the request
   * @param callback  callback to deliver response to
   */
  void getDeveloperMode(GetDeveloperModeRequest request,
                        DeveloperModeCallback callback);

  /**
   * Service Callback.
   */
  interface DeveloperModeCallback extends RequestCallback<GetDeveloperModeResponse> {
  }
}
