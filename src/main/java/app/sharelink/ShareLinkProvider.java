/*
 * Supplies share-link URIs three ways: for a wallpaper, for a given URI, or with no input. Each
 * method returns the URI directly and declares the same three checked exceptions for callers to
 * handle.
 */
package app.sharelink;

import app.wallpaper.model.WallpaperEntity;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.concurrent.ExecutionException;

public interface ShareLinkProvider {

    URI getShareLinkForRequest(final WallpaperEntity wallpaper) throws
            InterruptedException, URISyntaxException, ExecutionException;

    URI getShareLinkForUri(URI uri) throws InterruptedException, URISyntaxException,
            ExecutionException;

    URI getShareLink() throws InterruptedException,
            URISyntaxException, ExecutionException;

}
