/*
 * Holds downloaded bytes and compares, hashes and prints them by array content rather than by
 * array identity.
 */
package app.download.model;

import app.common.EmptyValues;

import java.util.Arrays;

public class DownloadFileResponse {

    private byte[] fileContent;

    public DownloadFileResponse() {
        // Uses the shared EmptyValues.emptyBytes array instead of null as the default content.
        this.fileContent = EmptyValues.emptyBytes;
    }

    /**
     * Keeps the caller's array reference as is, and getFileContent returns that same reference.
     * Later changes to the array therefore change equals and hashCode results.
     */
    public DownloadFileResponse(byte[] fileContent) {
        this.fileContent = fileContent;
    }

    public byte[] getFileContent() {
        return fileContent;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }

        Class<DownloadFileResponse> thisClass = DownloadFileResponse.class;
        @SuppressWarnings("unchecked")
        Class<DownloadFileResponse> thatClass = (Class<DownloadFileResponse>) o.getClass();
        if (thisClass != thatClass) {
            return false;
        }

        DownloadFileResponse that = (DownloadFileResponse) o;
        // Arrays.equals compares element by element and treats two null arrays as equal.
        return Arrays.equals(this.fileContent, that.fileContent);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(fileContent);
    }

    @Override
    public String toString() {
        return "DownloadFileResponse{" +
                "file=" + Arrays.toString(fileContent) +
                '}';
    }

}
