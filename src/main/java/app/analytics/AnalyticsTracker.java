/*
 * Turns app events into analytics log calls by implementing the EventHandler callbacks on top of a
 * FirebaseAnalytics instance. Generic events go through sendEvent, which maps the event type and
 * each parameter key through AnalyticsNames and packs the values into a Bundle. The typed send
 * methods build their Bundle by hand with fixed keys and event names. Each typed method calls
 * toString on the user's id, so a null id throws NullPointerException before anything is logged.
 * The stored Activity is used only by sendScreen.
 */
package app.analytics;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.analytics.names.AnalyticsNames;
import app.analytics2.EventHandler;
import app.error.ErrorHandler;
import app.events.ChangeSettingEventEntity;
import app.events.FavoriteEventEntity;
import app.events.InfoEventEntity;
import app.events.InstallEventEntity;
import app.events.SlideEventEntity;
import app.events.UnfavoriteEventEntity;
import app.events.ViewEventEntity;
import app.user.model.UserEntity;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsTracker implements EventHandler {
    private Activity activity;
    private FirebaseAnalytics analytics;

    public AnalyticsTracker(Activity activity, FirebaseAnalytics analytics, @SuppressWarnings("unused") ErrorHandler errorHandler) {
        this.activity = activity;
        this.analytics = analytics;
    }

    /**
     * Copies each parameter into a Bundle under the name AnalyticsNames gives for its key. A key
     * other than USER_ID or WALLPAPER_ID makes attributeName throw IllegalArgumentException, so
     * the whole event is dropped. An empty map gives an empty Bundle.
     */
    private Bundle toBundle( HashMap<ParamKey, String> params ) {
        Bundle bundle = new Bundle();
        for (Map.Entry<ParamKey, String> entry : params.entrySet()) {
            bundle.putString( AnalyticsNames.attributeName(entry.getKey() ), entry.getValue() );
        }
        return bundle;
    }
    /**
     * Arguments are evaluated left to right, so an event type that AnalyticsNames does not map
     * throws before any parameter is converted or logged.
     */
    @Override
    public void sendEvent( EventType eventType, HashMap<ParamKey, String> params )
    {
        analytics.logEvent( AnalyticsNames.eventName( eventType ), toBundle( params ) );
    }



    /**
     * WallpaperEnabled event triggers on the change of setting
     */
    @Override
    public void sendWallpaperEnabled(final UserEntity user, final ChangeSettingEventEntity changeSettingEvent)
    {
        Bundle bundle = new Bundle();
        bundle.putString("user_id", user.getUserId().toString());
        bundle.putString(FirebaseAnalytics.Param.VALUE, changeSettingEvent.getContentId());
        // The event name is built from the lower-cased setting type, so a type printing as FOO
        // logs as change_setting_foo. The content id goes under the standard VALUE parameter
        // rather than content_id.
        analytics.logEvent(String.format("change_setting_%s", changeSettingEvent.getType().toString().toLowerCase()), bundle);
    }

    /**
     * UserFavorite event triggers on the add favorite
     */
    @Override
    public void sendFavoriteAdd(final UserEntity user, final FavoriteEventEntity favoriteEvent)
    {
        Bundle bundle = new Bundle();
        bundle.putString("user_id", user.getUserId().toString());
        bundle.putString("content_id", favoriteEvent.getContentId());
        analytics.logEvent("favorite", bundle);
    }

    /**
     * WallpaperInstall event triggers on the install event
     */
    @Override
    public void sendInstall(final UserEntity user, final InstallEventEntity installEvent)
    {
        Bundle bundle = new Bundle();
        bundle.putString("user_id", user.getUserId().toString());
        bundle.putString("content_id", installEvent.getContentId());
        bundle.putString("installed", installEvent.getInstalled());
        analytics.logEvent("install", bundle);
    }

    /**
     * WallpaperInfo event triggers on the info event
     */

    @Override
    public void sendInfo(final UserEntity user, final InfoEventEntity infoEvent)
    {
        Bundle bundle = new Bundle();
        bundle.putString("user_id", user.getUserId().toString());
        bundle.putString("content_id", infoEvent.getContentId());
        // Uses the same naming scheme as the setting event but with a different prefix: a type
        // printing as FOO logs no_function_foo.
        analytics.logEvent(String.format("no_function_%s", infoEvent.getType().toString().toLowerCase()), bundle);
    }

    /**
    * WallpaperSlide event triggers on the slide event
    */

    @Override
    public void sendSlide(final UserEntity user, final SlideEventEntity slideEvent)
    {
        Bundle bundle = new Bundle();
        bundle.putString("user_id", user.getUserId().toString());
        bundle.putString("content_id", slideEvent.getContentId());
        bundle.putString("position", slideEvent.getPosition());
        bundle.putString("count",slideEvent.getCount());
        analytics.logEvent("slide", bundle);
    }

    /**
     * WallpaperUnfavorite event triggers on the remove favorite
     */
    @Override
    public void sendFavoriteRemove(final UserEntity user, final UnfavoriteEventEntity unfavoriteEvent)
    {
        Bundle bundle = new Bundle();
        bundle.putString("user_id", user.getUserId().toString());
        bundle.putString("content_id", unfavoriteEvent.getContentId());
        analytics.logEvent ("unfavorite", bundle);
    }

    /**
     * ScreenView event triggers on the change of screen
     */
    @Override
    public void sendScreen(final UserEntity user, final ViewEventEntity viewEvent)
    {
        // runOnUiThread runs the Runnable at once when the caller is already on the UI thread and
        // otherwise posts it. In the posted case, the logEvent below can reach analytics before
        // the current screen is set.
        this.activity.runOnUiThread( new Runnable() {
            @Override
            public void run() {
                analytics.setCurrentScreen(activity, viewEvent.getType().toString().toLowerCase(),null);
            }
        });

        Bundle bundle = new Bundle();
        bundle.putString("user_id", user.getUserId().toString());
        bundle.putString("content_id", viewEvent.getContentId());
        // The logged name is show_ plus the lower-cased view type, which is the same string used
        // as the screen name above.
        analytics.logEvent(String.format("show_%s",viewEvent.getType().toString().toLowerCase()), bundle);
    }
}
