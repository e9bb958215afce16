/*
 * Declares fetching a share link for a CreateWallpaperShareLinkRequest. The method returns
 * nothing, so the CreateWallpaperShareLinkResponse comes back only through the RequestCallback
 * subtype.
 */
package app.sharelink;

import app.sharelink.model.CreateWallpaperShareLinkRequest;
import app.sharelink.model.CreateWallpaperShareLinkResponse;
import app.tasks.RequestCallback;

public interface ShareLinkFetcher {

    interface ShareLinkResponseCallback extends RequestCallback<CreateWallpaperShareLinkResponse> {
    }

    void fetchShareLink(CreateWallpaperShareLinkRequest shareLinkRequest,
                        ShareLinkResponseCallback linkResponseCallback);

}
