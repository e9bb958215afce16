/*
 * Declares a share-link request taking a placeholder argument. The method returns nothing, so the
 * WallpaperShareLinkUriResponse arrives through a dedicated RequestCallback subtype.
 */
package app.sharelink;

import app.sharelink.model.ShareLinkPlaceholder;
import app.sharelink.model.WallpaperShareLinkUriResponse;
import app.tasks.RequestCallback;

public interface ShareLinkCreator {

    interface ShareLinkUriCallback extends RequestCallback<WallpaperShareLinkUriResponse> {
    }

    void requestShareLink(ShareLinkPlaceholder linkPlaceholder, ShareLinkUriCallback uriCallback);

}
