/*
 * Carries one integer request id that alone decides equality, hashing and printing.
 */
package app.sharelink.model;

public class CreateWallpaperShareLinkRequest {

    private int requestId;

    public CreateWallpaperShareLinkRequest() {
        // -1 marks a request built without an id. It still compares equal to any other request
        // holding -1.
        this.requestId = -1;
    }

    public CreateWallpaperShareLinkRequest(int requestId) {
        this.requestId = requestId;
    }

    public int getRequestId() {
        return requestId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }

        // This is an exact-class check, so subclasses never compare equal. The unchecked cast
        // merely retypes the Class reference, so it cannot throw.
        Class<CreateWallpaperShareLinkRequest> thisClass =
                CreateWallpaperShareLinkRequest.class;
        @SuppressWarnings("unchecked")
        Class<CreateWallpaperShareLinkRequest> thatClass =
                (Class<CreateWallpaperShareLinkRequest>) o.getClass();
        if (thisClass != thatClass) {
            return false;
        }

        CreateWallpaperShareLinkRequest that = (CreateWallpaperShareLinkRequest) o;
        return requestId == that.requestId;
    }

    @Override
    public int hashCode() {
        // Returns the id itself, so id 42 hashes to 42. This stays consistent with equals, which
        // compares only ids.
        return requestId;
    }

    @Override
    public String toString() {
        return "CreateWallpaperShareLinkRequest{" +
                "id=" + requestId +
                '}';
    }

}
