/*
 * Holds int resource identifiers as compile-time constants for code that looks up resources by id,
 * such as the share description read by FirebaseShareLinkProvider. Each field is a static final
 * int with a constant initializer, so Java inlines the value into every class that uses it. A
 * changed value takes effect there only after those classes are recompiled. The values must match
 * the ids in the packaged resource table for lookups such as Context.getString to find the
 * intended entry.
 */
package app.res;

public final class ResourceIds {


    public static final int common_google_play_services_enable_button = 2131755045;
    public static final int common_google_play_services_enable_text = 2131755046;
    public static final int common_google_play_services_enable_title = 2131755047;
    public static final int common_google_play_services_install_button = 2131755048;
    public static final int common_google_play_services_install_text = 2131755049;
    public static final int common_google_play_services_install_title = 2131755050;
    public static final int common_google_play_services_notification_channel_name = 2131755051;
    public static final int common_google_play_services_notification_ticker = 2131755052;
    public static final int common_google_play_services_unknown_issue = 2131755053;
    public static final int common_google_play_services_unsupported_text = 2131755054;
    public static final int common_google_play_services_update_button = 2131755055;
    public static final int common_google_play_services_update_text = 2131755056;
    public static final int common_google_play_services_update_title = 2131755057;
    public static final int common_google_play_services_updating_text = 2131755058;
    public static final int common_google_play_services_wear_update_text = 2131755059;
    public static final int common_open_on_phone = 2131755060;
    public static final int common_signin_button_text = 2131755061;
    public static final int common_signin_button_text_long = 2131755062;
    public static final int status_bar_notification_info_overflow = 2131755161;

    public static final int share_wallpaper_description = 2131755160;

}
