/*
 * Wraps the share-link URI returned when obtaining a link and compares, hashes and prints by that
 * URI.
 */
package app.sharelink.model;

import app.common.EmptyValues;

import java.net.URI;

public class ObtainShareLinkResponse {

    private URI uri;

    public ObtainShareLinkResponse() {
        // Starts from the shared EmptyValues.EMPTY_URI rather than null when no link is given.
        this.uri = EmptyValues.EMPTY_URI;
    }

    /**
     * Stores the given URI even if null. A null URI equals only another null URI and hashes to 0.
     */
    public ObtainShareLinkResponse(URI uri) {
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

        // Matches only the exact class, so subclasses are never equal. The unchecked cast cannot
        // fail at runtime, so any non-null object reaches this check.
        Class<ObtainShareLinkResponse> thisClass =
                ObtainShareLinkResponse.class;
        @SuppressWarnings("unchecked")
        Class<ObtainShareLinkResponse> thatClass =
                (Class<ObtainShareLinkResponse>) o.getClass();
        if (thisClass != thatClass) {
            return false;
        }

        ObtainShareLinkResponse that = (ObtainShareLinkResponse) o;
        return (uri != null ? uri.equals(that.uri) : that.uri == null);
    }

    @Override
    public int hashCode() {
        return uri != null ? uri.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "ObtainShareLinkResponse{" +
                "link=" + uri +
                '}';
    }

}
