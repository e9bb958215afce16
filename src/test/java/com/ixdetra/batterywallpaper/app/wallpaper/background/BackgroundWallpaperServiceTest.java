/*
 * Exercises BackgroundWallpaperService.doWork against the test server rule. Wallpaper 1 is
 * installed at 80% battery, then the worker is run by hand three times: battery unchanged, battery
 * at 30, and with the wallpaper disabled. Results are read from the shadow WallpaperManager's
 * bitmap, Robolectric's captured log, the developer log file and the usages count the server gives
 * for wallpaper 1. The steps depend on their order, since each run's expectations rest on what the
 * earlier ones set.
 */
package com.ixdetra.batterywallpaper.app.wallpaper.background;

import static com.ixdetra.batterywallpaper.app.wallpaper.install.InstallWallpaperServiceTest.counts;
import static com.ixdetra.batterywallpaper.app.wallpaper.install.InstallWallpaperServiceTest.systemWallpaper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.os.BatteryManager;
import android.preference.PreferenceManager;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.ixdetra.batterywallpaper.ServerRule;
import com.ixdetra.batterywallpaper.app.settings.WallpaperPreferences;
import com.ixdetra.batterywallpaper.app.wallpaper.install.InstallWallpaperService;
import com.ixdetra.batterywallpaper.app.wallpaper.install.InstallWallpaperServiceTest;

import java.io.File;
import java.util.Collections;
import java.util.UUID;

import org.apache.commons.io.FileUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/**
 * The periodic worker sets the installed wallpaper's image for the battery level.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BackgroundWallpaperServiceTest {
    @Rule
    public ServerRule server = new ServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Sets the capacity the shadow BatteryManager reports for the rest of the test.
     */
    private void battery(int level) {
        shadowOf(app.getSystemService(BatteryManager.class)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, level);
    }

    /** One run of the worker as WorkManager makes it. */
    private ListenableWorker.Result runWorker() {
        // Builds WorkerParameters by hand with empty input, no tags, attempt 0 and an executor
        // that runs tasks in place, then calls doWork directly, so the Result comes back on the
        // test thread.
        return new BackgroundWallpaperService(app, new WorkerParameters(UUID.randomUUID(), Data.EMPTY,
                Collections.emptyList(), new WorkerParameters.RuntimeExtras(), 0, 0, Runnable::run,
                null, null, null, null)).doWork();
    }

    /** Results of the background updates so far: set, not changed or failed. */
    private static long updates(String prefix) {
        // Counts log lines whose message starts with the prefix and that either have tag "b" or
        // start with "Current wallpaper:". An empty prefix counts every such line.
        return ShadowLog.getLogs().stream().filter(log -> log.msg.startsWith(prefix)
                && (log.tag.equals("b") || log.msg.startsWith("Current wallpaper:"))).count();
    }

    private int usages() {
        try {
            // Pulls the usages_count number out of wallpaper 1's JSON with a regex. If the field
            // is absent, replaceAll leaves the whole text and parseInt fails; every failure
            // becomes an IllegalStateException.
            return Integer.parseInt(counts(server, 1).replaceAll(".*\"usages_count\":(\\d+).*", "$1"));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void workerSetsTheImageForTheBatteryLevelOnlyWhenItChangedAndWhileEnabled() throws Exception {
        // Developer mode is on so that the worker writes the developer log file read further down.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("developer_mode", true).commit();
        battery(80);
        // Runs the install service until it stops itself; it sets the first image and schedules
        // the periodic work.
        InstallWallpaperServiceTest.run(InstallWallpaperService.newStartIntent(app, 1));
        // The install sets the image right away and WorkManager runs the work once: wait for both.
        ServerRule.waitFor(() -> systemWallpaper() != null && updates("") >= 2);
        // Baselines taken after the install settles let later waits compare against +1 instead of
        // absolute counts.
        long notChanged = updates("Current wallpaper has not changed");
        int usages = usages();

        // Nothing changed: "not changed" is logged, nothing is set, no usage is recorded.
        Bitmap marker = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        // A marker bitmap set by the test: its pixel survives only if the worker sets no image.
        marker.eraseColor(0xFF0000FF);
        WallpaperManager.getInstance(app).setBitmap(marker);
        assertEquals(ListenableWorker.Result.success(), runWorker());
        // Exactly one more "not changed" line must appear.
        ServerRule.waitFor(() -> updates("Current wallpaper has not changed") == notChanged + 1);
        assertEquals(0xFF0000FF, systemWallpaper().getPixel(0, 0));

        // The battery drops to 30: the red image for 0..50 is set, a usage is recorded, both logged.
        battery(30);
        runWorker();
        // One wait holds both conditions because the new bitmap and the recorded usage can arrive
        // in either order.
        ServerRule.waitFor(() -> systemWallpaper().getPixel(0, 0) == 0xFFCC0000 && usages() == usages + 1);
        // The developer log, written only because developer_mode was turned on at the start.
        File log = new File(app.getFilesDir(), "store/developer_log.txt");
        ServerRule.waitFor(() -> {
            try {
                String text = FileUtils.readFileToString(log, "UTF-8");
                // The first line comes from an earlier run at 80% with image 102, the second from
                // this run at 30% with image 101.
                return text.contains("finished with not changed! (wallpaper: 1, image: 102)")
                        && text.contains("finished successfully! (wallpaper: 1, image: 101)");
            } catch (Exception e) {
                // The file may not exist yet or may be mid-write, so a read error counts as not
                // ready.
                return false;
            }
        });

        // Disabled: the worker does nothing even though the battery is back at 80.
        new WallpaperPreferences(app).setWallpaperEnabled(false);
        battery(80);
        runWorker();
        // Nothing signals that a disabled worker did nothing, so a fixed sleep gives any wrongly
        // started work time to show before the checks.
        Thread.sleep(300);
        ServerRule.waitFor(() -> true);
        assertEquals(0xFFCC0000, systemWallpaper().getPixel(0, 0));
        // current_image_id still at 101 shows that no image was chosen for the 80% reading.
        assertEquals(101, PreferenceManager.getDefaultSharedPreferences(app).getInt("current_image_id", -1));
    }
}
