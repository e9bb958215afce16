/*
 * Mutable holder for a view event: which of three views it is, as a ViewType, and a content id;
 * both fields are null until set.
 */
package app.events;

public class ViewEventEntity {

    public enum ViewType {
        WALLPAPER_LIST, WALLPAPER_DETAILS, SETTINGS
    }

    private ViewType type;
    private String contentId;

    public ViewType getType() {
        return type;
    }

    public void setType(ViewType type) {
        this.type = type;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }
}
