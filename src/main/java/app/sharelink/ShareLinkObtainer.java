/*
 * Declares a Task that turns an ObtainShareLinkRequest into an ObtainShareLinkResponse. The method
 * returns nothing, so the response is delivered through the narrowed callback type.
 */
package app.sharelink;

import app.sharelink.model.ObtainShareLinkRequest;
import app.sharelink.model.ObtainShareLinkResponse;
import app.tasks.RequestCallback;
import app.tasks.Task;

public interface ShareLinkObtainer extends Task {

    interface ObtainShareLinkCallback extends RequestCallback<ObtainShareLinkResponse> {
    }

    void obtainShareLink(ObtainShareLinkRequest obtainRequest,
                         ObtainShareLinkCallback obtainCallback);

}
