/*
 * Task that asks for the current order; its callback receives a GetCurrentOrderResponse, which
 * CacheMapper can build from a CacheMode.
 */
package app.net;

import app.wallpaper.model.GetCurrentOrderRequest;
import app.wallpaper.model.GetCurrentOrderResponse;
import app.tasks.RequestCallback;
import app.tasks.Task;

public interface CommentService extends Task {

    void getCurrentOrder(GetCurrentOrderRequest request, CommentCallback callback);

    interface CommentCallback extends RequestCallback<GetCurrentOrderResponse> {
    }

}
