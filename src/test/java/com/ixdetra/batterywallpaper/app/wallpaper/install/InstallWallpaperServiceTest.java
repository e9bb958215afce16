/*
 * Tests InstallWallpaperService as started from WallpaperDetailActivity or by its own start
 * intent: a full install, cancel from the progress notification, cancel during the wallpaper
 * fetch, and failure with retry. The static helpers run, systemWallpaper and counts are shared
 * with BackgroundWallpaperServiceTest. Results are read from files under the wallpapers directory,
 * default preferences, the server's JSON, WorkManager work tagged with the worker's class name,
 * the shadow WallpaperManager and the shadow NotificationManager.
 */
package com.ixdetra.batterywallpaper.app.wallpaper.install;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.BatteryManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Menu;

import androidx.appcompat.widget.Toolbar;
import androidx.work.WorkManager;

import com.ixdetra.batterywallpaper.R;
import com.ixdetra.batterywallpaper.ServerRule;
import com.ixdetra.batterywallpaper.app.wallpaper.background.BackgroundWallpaperService;
import com.ixdetra.batterywallpaper.app.wallpaper.detail.WallpaperDetailActivity;

import java.io.File;
import java.net.URL;

import org.apache.commons.io.IOUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;

/**
 * Installing a wallpaper from its detail menu through the foreground install service.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InstallWallpaperServiceTest {
    @Rule
    public ServerRule server = new ServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    /** Runs the install service for the intent until it stops itself. */
    public static InstallWallpaperService run(Intent intent) {
        // Creates the service and sends one start command (flags 0, startId 1), then polls until
        // the service has called stopSelf; the service is returned so callers can read its last
        // foreground notification.
        InstallWallpaperService service = Robolectric.buildService(InstallWallpaperService.class, intent)
                .create().startCommand(0, 1).get();
        ServerRule.waitFor(() -> shadowOf(service).isStoppedBySelf());
        return service;
    }

    public static Bitmap systemWallpaper() {
        // The system-flag bitmap of the shadow WallpaperManager; null until an install or the
        // worker sets one.
        return shadowOf(WallpaperManager.getInstance(RuntimeEnvironment.getApplication())).getBitmap(WallpaperManager.FLAG_SYSTEM);
    }

    public static String counts(ServerRule server, int id) throws Exception {
        // Raw JSON of the wallpaper as the server holds it now.
        return IOUtils.toString(new URL(server.server.getBaseUrl() + "wallpapers/" + id), "UTF-8");
    }

    private int scheduledWork() throws Exception {
        // Blocks on the WorkManager future and counts the work tagged with the worker's class
        // name.
        return WorkManager.getInstance(app).getWorkInfosByTag(BackgroundWallpaperService.class.getName()).get().size();
    }

    @Test
    public void installFromTheDetailMenuDownloadsSelectsEnablesSchedulesAndSetsTheBatteryImage() throws Exception {
        shadowOf(app.getSystemService(BatteryManager.class)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 80);
        // A baseline, so that the check below asks for exactly one newly scheduled work item.
        int scheduled = scheduledWork();
        ActivityController<WallpaperDetailActivity> detail = Robolectric.buildActivity(WallpaperDetailActivity.class,
                WallpaperDetailActivity.createIntent(app, 1)).setup();
        Menu menu = ((Toolbar) detail.get().findViewById(R.id.toolbar)).getMenu();
        // The install item appears only once the details have loaded.
        ServerRule.waitFor(() -> menu.findItem(R.id.install) != null);

        shadowOf(detail.get()).clickMenuItem(R.id.install);
        // An action view on the item marks the install as running.
        ServerRule.waitFor(() -> menu.findItem(R.id.install).getActionView() != null); // installing
        // Robolectric only records the started service; the test takes the intent and runs the
        // service itself.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(InstallWallpaperService.class.getName(), start.getComponent().getClassName());

        InstallWallpaperService service = run(start);
        Notification progress = shadowOf(service).getLastForegroundNotification();
        assertEquals("install", progress.getChannelId());
        assertEquals("Installing Battery Glow", progress.extras.getString(Notification.EXTRA_TITLE));
        // The last foreground notification is the final one, showing full progress.
        assertEquals(100, progress.extras.getInt(Notification.EXTRA_PROGRESS));

        File dir = new File(app.getFilesDir(), "wallpapers");
        // Both images of wallpaper 1 are stored as non-empty files.
        assertTrue(new File(dir, "image-101").length() > 0 && new File(dir, "image-102").length() > 0);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("wallpaper_enabled", false));
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(app).getInt("current_wallpaper_id", -1));
        // The install reports a download, which the server's JSON for wallpaper 1 now shows.
        assertTrue(counts(server, 1).contains("\"downloads_count\":121"));
        assertEquals(scheduled + 1, scheduledWork());
        // The battery is at 80: the green image for 51..100 becomes the system wallpaper.
        ServerRule.waitFor(() -> systemWallpaper() != null);
        assertEquals(0xFF00CC00, systemWallpaper().getPixel(0, 0));

        // Pausing and resuming again lets the detail pick up the finished install and show
        // "Installed".
        detail.pause().resume();
        ServerRule.waitFor(() -> "Installed".equals(String.valueOf(menu.findItem(R.id.install).getTitle())));
        detail.pause().stop();
        // After stop the activity no longer holds a bound connection to the service.
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
    }

    @Test
    public void cancelFromTheNotificationStopsTheInstall() throws Exception {
        ServiceController<InstallWallpaperService> controller = Robolectric.buildService(InstallWallpaperService.class,
                InstallWallpaperService.newStartIntent(app, 2)).create().startCommand(0, 1);
        Notification progress = shadowOf(controller.get()).getLastForegroundNotification();
        // The intent behind the Cancel action is sent as a second start command, as a tap on the
        // action would send it.
        Intent cancel = shadowOf(progress.actions[0].actionIntent).getSavedIntent();
        assertEquals("Cancel", progress.actions[0].title.toString());

        controller.withIntent(cancel).startCommand(0, 2);
        // The service stops itself while handling the cancel command.
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
        controller.destroy();
        // The sleep and the empty wait give any step of the cancelled install time to run before
        // checking that it left no selection, no enabled flag and no notification.
        Thread.sleep(500);
        ServerRule.waitFor(() -> true);
        assertNotEquals(2, PreferenceManager.getDefaultSharedPreferences(app).getInt("current_wallpaper_id", -1));
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("wallpaper_enabled", false));
        assertNull(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(3002));
    }

    @Test
    public void cancelBeforeTheImagesAreStoredStillOffersInstall() throws Exception {
        ServiceController<InstallWallpaperService> controller = Robolectric.buildService(InstallWallpaperService.class,
                InstallWallpaperService.newStartIntent(app, 3)).create().startCommand(0, 1);
        // Polls at most 200 times 25 ms while the main looper is idle, that is until the fetched
        // state is posted back.
        for (int i = 0; i < 200 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(25); // until the wallpaper's state is fetched and posted back
        }
        // The stand-in answers no request while the test holds it, so the cancel lands while the
        // install fetches the wallpaper.
        synchronized (server.server) {
            // Runs the posted work so the foreground notification carries the wallpaper's title.
            shadowOf(Looper.getMainLooper()).idle();
            Notification progress = shadowOf(controller.get()).getLastForegroundNotification();
            assertEquals("Installing Workweek", progress.extras.getString(Notification.EXTRA_TITLE));
            // While the lock is held, the install's next request waits, so the cancel below
            // arrives during the fetch.
            Thread.sleep(200);
            controller.withIntent(shadowOf(progress.actions[0].actionIntent).getSavedIntent()).startCommand(0, 2);
        }
        // After the lock is released, the cancelled install gets time to wind down before the
        // service is destroyed.
        Thread.sleep(500);
        controller.destroy();

        ActivityController<WallpaperDetailActivity> detail = Robolectric.buildActivity(WallpaperDetailActivity.class,
                WallpaperDetailActivity.createIntent(app, 3)).setup();
        Menu menu = ((Toolbar) detail.get().findViewById(R.id.toolbar)).getMenu();
        ServerRule.waitFor(() -> menu.findItem(R.id.install) != null);
        // The cancelled install left wallpaper 3 uninstalled, and a new full install then still
        // succeeds.
        assertEquals("Install", String.valueOf(menu.findItem(R.id.install).getTitle()));
        run(InstallWallpaperService.newStartIntent(app, 3));
        ServerRule.waitFor(() -> systemWallpaper() != null);
    }

    @Test
    public void failureShowsAnErrorNotificationWithRetry() {
        // With the server stopped, both installs below fail.
        server.server.stop();
        run(InstallWallpaperService.newStartIntent(app, 3));
        run(InstallWallpaperService.newStartIntent(app, 2)); // its notification leaves the first one's retry as it was

        // Notification 3003 must still hold the first install's error and retry.
        Notification error = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(3003);
        assertEquals("install", error.getChannelId());
        assertTrue(error.extras.getString(Notification.EXTRA_TEXT).startsWith("Install failed: "));
        assertEquals("Retry", error.actions[0].title.toString());
        Intent retry = shadowOf(error.actions[0].actionIntent).getSavedIntent();
        // Retry is a "start" intent for wallpaper 3, so tapping it starts that install again.
        assertEquals("start", retry.getAction());
        assertEquals(3, retry.getIntExtra("wallpaper_id", -1));
    }
}
