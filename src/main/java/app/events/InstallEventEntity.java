/*
 * Mutable holder for an install event: the content id and the installed value, both kept as
 * strings and null until set.
 */
package app.events;

public class InstallEventEntity {

    private String contentId;
    private String installed;

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getInstalled() {
        return installed;
    }

    public void setInstalled(String installed) {
        this.installed = installed;
    }
}
