/*
 * Maps EventHandler parameter keys and event types to the lower-snake-case strings used as
 * analytics attribute and event names. Both methods are plain switches. Any constant without a
 * case falls to default and throws IllegalArgumentException naming the value, so a new enum
 * constant needs a matching case here before it can be sent.
 */
package app.analytics.names;

import java.util.Locale;

import app.analytics2.EventHandler;

public class AnalyticsNames {
    public static String attributeName( EventHandler.ParamKey key )
    {
        switch ( key )
        {
            case USER_ID:
                return "user_id";
            case WALLPAPER_ID:
                return "wallpaper_id";
            default:
                // Locale.US keeps the message formatting independent of the device locale.
                throw new IllegalArgumentException( String.format( Locale.US, "Invalid attribute '%s'. No mapping found.", key ) );
        }
    }

    public static String eventName( EventHandler.EventType eventType )
    {
        switch ( eventType )
        {
            case CLEAR_STORAGE:
                return "clear_storage";
            case TERMS:
                return "terms";
            case PRIVACY:
                return "privacy";
            case RATE:
                return "rate";
            case CONTACT:
                return "contact";
            case WEBSITE:
                return "website";
            case VERSION:
                return "version";
            case SHARE_APP:
                return "share_app";
            case SHARE_WALLPAPER:
                return "share_wallpaper";
            default:
                throw new IllegalArgumentException( String.format( Locale.US, "Invalid event '%s'. No mapping found.", eventType ) );
        }
    }
}
