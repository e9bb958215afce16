/*
 * Declares one callback per settings-screen action for an analytics sink to implement; only
 * shareWallpaper carries data, the wallpaper's id.
 */
package app.common.analytics;

/**
 * Analytics of the settings screen's actions and of sharing.
 */
public interface SettingsActions {

    void sendContact();

    void shareWallpaper(int wallpaperId);

    void clearStorage();

    void openWebsite();

    void openTerms();

    void rateApp();

    void openPrivacy();

    void showVersion();

    void shareApp();
}
