/*
 * Mutable holder for a settings-change event: which setting changed, as a ChangeSettingType, and
 * the id of the content it concerns; both fields are null until set.
 */
package app.events;

public class ChangeSettingEventEntity {

    public enum ChangeSettingType {
        WALLPAPER_ENABLED
    }

    private ChangeSettingType type;
    private String contentId;

    public ChangeSettingType getType() {
        return type;
    }

    public void setType(ChangeSettingType type) {
        this.type = type;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }
}
