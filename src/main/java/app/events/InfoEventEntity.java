/*
 * Mutable holder for an info event: which of four kinds it is, as an InfoType, and a content id;
 * both fields are null until set.
 */
package app.events;

public class InfoEventEntity {

    public enum InfoType {
        TYPE_INFO, PRICE_INFO, DOWNLOADS_INFO, IMAGE_FULLSIZE
    }

    private InfoType type;
    private String contentId;

    public InfoType getType() {
        return type;
    }

    public void setType(InfoType type) {
        this.type = type;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }
}
