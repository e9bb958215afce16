/*
 * Carries the existing URI for which a share link should be obtained; equality, hash and text
 * depend on that URI only.
 */
package app.sharelink.model;

import app.common.EmptyValues;

import java.net.URI;

public class ObtainShareLinkRequest {

    private URI uri;

    public ObtainShareLinkRequest() {
        // Uses EmptyValues.EMPTY_URI as the default so getUri does not return null for a
        // default-built request.
        this.uri = EmptyValues.EMPTY_URI;
    }

    /**
     * A null argument is kept as null, and equals and hashCode handle that case explicitly.
     */
    public ObtainShareLinkRequest(URI uri) {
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

        // Compares exact classes, so subclass instances are unequal. The unchecked cast cannot
        // throw because it only changes the static type of the Class reference.
        Class<ObtainShareLinkRequest> thisClass =
                ObtainShareLinkRequest.class;
        @SuppressWarnings("unchecked")
        Class<ObtainShareLinkRequest> thatClass =
                (Class<ObtainShareLinkRequest>) o.getClass();
        if (thisClass != thatClass) {
            return false;
        }

        ObtainShareLinkRequest that = (ObtainShareLinkRequest) o;
        return (uri != null ? uri.equals(that.uri) : that.uri == null);
    }

    @Override
    public int hashCode() {
        return uri != null ? uri.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "ObtainShareLinkRequest{" +
                "uri=" + uri +
                '}';
    }

}
