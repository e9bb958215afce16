/*
 * Wraps the URI of a wallpaper share link and uses that URI alone for equality, hashing and text.
 */
package app.sharelink.model;

import app.common.EmptyValues;

import java.net.URI;

public class WallpaperShareLinkUriResponse {

    private URI uri;

    public WallpaperShareLinkUriResponse() {
        // Falls back to the shared EmptyValues.EMPTY_URI instead of null, so default instances
        // compare equal to each other.
        this.uri = EmptyValues.EMPTY_URI;
    }

    /**
     * Keeps null if given. equals then matches only another null URI, and hashCode gives 0.
     */
    public WallpaperShareLinkUriResponse(URI uri) {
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

        // Requires the exact class, so a subclass never matches. The unchecked cast only retypes
        // the Class reference, so unrelated objects are rejected by the comparison rather than an
        // exception.
        Class<WallpaperShareLinkUriResponse> thisClass =
                WallpaperShareLinkUriResponse.class;
        @SuppressWarnings("unchecked")
        Class<WallpaperShareLinkUriResponse> thatClass =
                (Class<WallpaperShareLinkUriResponse>) o.getClass();
        if (thisClass != thatClass) {
            return false;
        }

        WallpaperShareLinkUriResponse that = (WallpaperShareLinkUriResponse) o;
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
