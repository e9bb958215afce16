/*
 * Holds one file URI and compares, hashes and prints requests by that URI alone; only the
 * constructors set it.
 */
package app.download.model;

import java.net.URI;

public class DownloadFileRequest {

    private URI fileUri;

    /**
     * Leaves fileUri null. equals and hashCode treat null as a value, so two such requests are
     * equal and both hash to 0.
     */
    public DownloadFileRequest() {
    }

    public DownloadFileRequest(URI fileUri) {
        this.fileUri = fileUri;
    }

    public URI getFileUri() {
        return fileUri;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }

        // Requires the exact same class, so a subclass instance is never equal. The unchecked cast
        // only retypes the Class reference and cannot fail, so any object reaches the comparison.
        Class<DownloadFileRequest> thisClass = DownloadFileRequest.class;
        @SuppressWarnings("unchecked")
        Class<DownloadFileRequest> thatClass = (Class<DownloadFileRequest>) o.getClass();
        if (thisClass != thatClass) {
            return false;
        }

        DownloadFileRequest that = (DownloadFileRequest) o;
        return (fileUri != null ? fileUri.equals(that.fileUri) :
                that.fileUri == null);
    }

    @Override
    public int hashCode() {
        return fileUri != null ? fileUri.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "DownloadFileRequest{" +
                "fileUri=" + fileUri +
                '}';
    }

}
