/*
 * Drives EventTask end to end under Robolectric and checks the Firebase Analytics log lines it
 * produces. Each request is tracked with inline executors. The tests then read the messages logged
 * under the "FirebaseAnalytics" tag to see which event name and parameters were emitted.
 */
package app.analytics.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import app.analytics.AnalyticsTracker;
import app.events.CreateAnalyticsEventRequest;
import app.events.CreateAnalyticsEventRequest.AnalyticsEventType;
import app.events.CreateAnalyticsEventRequest.Parameter;
import app.user.model.UserEntity;
import app.user2.UserSource;
import app.util.error.StorageException;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixdetra.batterywallpaper.app.support.CrashReporter;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Analytics requests reach the analytics stand-in as the event the request's type names.
 */
@RunWith(RobolectricTestRunner.class)
public class EventTaskTest {

    private List<String> track(CreateAnalyticsEventRequest request) {
        // Clearing first means the returned list holds only this request's lines, so get(0) is the
        // first line this call logged.
        ShadowLog.clear();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // getUser returns null and loadUser throws StorageException, so every test runs as if no
        // user is stored.
        UserSource noUser = new UserSource() {
            @Override
            public void send(UserEntity user) {
            }

            @Override
            public UserEntity getUser() {
                return null;
            }

            @Override
            public UserEntity loadUser() throws StorageException {
                throw new StorageException("not_logged_in", "No user.");
            }
        };
        // Both executors run work on the calling thread, because runAsync with Runnable::run
        // completes before it returns. The log lines therefore exist by the time track returns.
        new EventTask(r -> CompletableFuture.runAsync(r, Runnable::run), Runnable::run, new CrashReporter(),
                new AnalyticsTracker(activity, FirebaseAnalytics.getInstance(activity), new CrashReporter()), noUser)
                .track(request);
        return ShadowLog.getLogsForTag("FirebaseAnalytics").stream().map(l -> l.msg).collect(Collectors.toList());
    }

    /**
     * Shared content parameter with CONTENT_ID set to wallpaper-7, which the slide assertion looks
     * for.
     */
    private static Parameter content() {
        return new Parameter(Parameter.ParameterKey.CONTENT_ID, "wallpaper-7");
    }

    @Test
    public void routesEachTypeToItsEvent() {
        assertTrue(track(new CreateAnalyticsEventRequest(AnalyticsEventType.FAVORITE_ADD, content()))
                .get(0).startsWith("Logging event: name=favorite,"));
        assertTrue(track(new CreateAnalyticsEventRequest(AnalyticsEventType.FAVORITE_REMOVE, content()))
                .get(0).startsWith("Logging event: name=unfavorite,"));
        assertTrue(track(new CreateAnalyticsEventRequest(AnalyticsEventType.PRICE_INFO, content()))
                .get(0).startsWith("Logging event: name=no_function_price_info,"));
        // Slide sends position 2 and count 3. The assertions check the event name, position=2 and
        // content_id=wallpaper-7, but not the count.
        String slide = track(new CreateAnalyticsEventRequest(AnalyticsEventType.SLIDE, content(),
                new Parameter(Parameter.ParameterKey.POSITION, "2"), new Parameter(Parameter.ParameterKey.COUNT, "3"))).get(0);
        assertTrue(slide, slide.startsWith("Logging event: name=slide,") && slide.contains("position=2")
                && slide.contains("content_id=wallpaper-7"));
        String enabled = track(new CreateAnalyticsEventRequest(AnalyticsEventType.CHANGE_WALLPAPER_ENABLED,
                new Parameter(Parameter.ParameterKey.VALUE, "true"))).get(0);
        assertTrue(enabled, enabled.startsWith("Logging event: name=change_setting_wallpaper_enabled,")
                && enabled.contains("value=true"));
    }

    @Test
    public void screenShownSetsTheScreenAndLogsIt() {
        // A screen-show request yields exactly two lines: one setting the current screen to
        // wallpaper_list and one logging show_wallpaper_list. Their order is not asserted.
        List<String> logs = track(new CreateAnalyticsEventRequest(AnalyticsEventType.WALLPAPER_LIST_SHOW));
        assertEquals(2, logs.size());
        assertTrue(logs.toString(), logs.contains("Setting current screen to: wallpaper_list, Activity"));
        assertTrue(logs.toString(), logs.stream().anyMatch(l -> l.startsWith("Logging event: name=show_wallpaper_list,")));
    }
}
