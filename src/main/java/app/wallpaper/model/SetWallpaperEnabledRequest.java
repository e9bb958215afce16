/*
 * Immutable request carrying one boolean flag, fixed at construction and read through isEnabled.
 */
package app.wallpaper.model;

public class SetWallpaperEnabledRequest {

    private boolean enabled;

    public SetWallpaperEnabledRequest(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
