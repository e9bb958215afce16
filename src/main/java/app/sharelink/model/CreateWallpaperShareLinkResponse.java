/*
 * Wraps the share-link URI created for a wallpaper and compares, hashes and prints by that URI.
 */
package app.sharelink.model;

import app.common.EmptyValues;

import java.net.URI;

public class CreateWallpaperShareLinkResponse {

    private URI uri;

    public CreateWallpaperShareLinkResponse() {
        // Defaults to the shared EmptyValues.EMPTY_URI rather than null, so two default responses
        // compare equal.
        this.uri = EmptyValues.EMPTY_URI;
    }

    /**
     * Accepts null. equals then matches only another null URI, and hashCode returns 0.
     */
    public CreateWallpaperShareLinkResponse(URI uri) {
        this.uri = uri;
    }

    public URI getUri() {
        return uri;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }

        // Only the exact class matches. The unchecked Class cast cannot fail at runtime, so
        // unrelated objects fall through to return false.
        Class<CreateWallpaperShareLinkResponse> thisClass =
                CreateWallpaperShareLinkResponse.class;
        @SuppressWarnings("unchecked")
        Class<CreateWallpaperShareLinkResponse> thatClass =
                (Class<CreateWallpaperShareLinkResponse>) o.getClass();
        if (thisClass != thatClass) {
            return false;
        }

        CreateWallpaperShareLinkResponse that = (CreateWallpaperShareLinkResponse) o;
        return (uri != null ? uri.equals(that.uri) : that.uri == null);
    }

    @Override
    public int hashCode() {
        return uri != null ? uri.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "CreateWallpaperShareLinkResponse{" +
                "uri=" + uri +
                '}';
    }

}
