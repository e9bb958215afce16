/*
 * Mutable holder for a slide event: content id, position and count, all typed as strings rather
 * than numbers, so callers convert before setting; each is null until set.
 */
package app.events;

public class SlideEventEntity {

    private String contentId;
    private String position;
    private String count;

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
