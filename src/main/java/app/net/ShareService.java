/*
 * Task that takes a SetCurrentOrderRequest with no callback; CacheMapper.toStoredOrder turns that
 * request's Order into a CacheMode by name.
 */
package app.net;

import app.wallpaper.model.SetCurrentOrderRequest;
import app.wallpaper.model.SetCurrentOrderResponse;
import app.tasks.RequestCallback;
import app.tasks.Task;

public interface ShareService extends Task {

    void setCurrentOrder(SetCurrentOrderRequest request);

    interface ShareCallback extends RequestCallback<SetCurrentOrderResponse> {
    }

}
