package app.developer;

import app.developer.model.SetDeveloperModeRequest;
import app.developer.model.SetDeveloperModeResponse;
import app.tasks.RequestCallback;

/**
 * Set app to developer mode.
 */
public interface SetDeveloperModeService {

  /**
   * Set developer mode
   *
   * @param request  the request
   * @param callback  callback to deliver response to
   */
  void setDeveloperMode(SetDeveloperModeRequest request,
                        SetDeveloperModeCallback callback);

  /**
   * Service Callback.
   */
  interface SetDeveloperModeCallback extends RequestCallback<SetDeveloperModeResponse> {
  }
}
