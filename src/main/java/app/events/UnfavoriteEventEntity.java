/*
 * Mutable holder of one content id for an unfavorite event; null until set.
 */
package app.events;

public class UnfavoriteEventEntity {

    private String contentId;

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }
}
