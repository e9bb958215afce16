/*
 * Runs SettingsActivity against a local WallpaperServer and checks each setting's effect: the
 * wallpaper switch, clearing data, outside links, sharing, and the version taps that unlock
 * developer mode. open builds the activity, finds the preference fragment and waits until the
 * clear-data size summary has finished computing. tap clicks a preference, idles the looper and
 * returns the next started activity. installWallpaper is public and static so other tests can put
 * a wallpaper in place the same way.
 */
package com.ixdetra.batterywallpaper.app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.BatteryManager;
import android.preference.PreferenceManager;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreference;
import androidx.work.WorkManager;

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.ixdetra.batterywallpaper.R;
import com.ixdetra.batterywallpaper.ServerRule;
import com.ixdetra.batterywallpaper.app.BatteryWallpaperApplication;
import com.ixdetra.batterywallpaper.app.base.BaseFragment;
import com.ixdetra.batterywallpaper.app.di.AppComponent;
import com.ixdetra.batterywallpaper.app.settings.developer.info.InfoActivity;
import com.ixdetra.batterywallpaper.app.settings.developer.log.LogActivity;
import com.ixdetra.batterywallpaper.app.wallpaper.background.BackgroundWallpaperService;
import com.ixdetra.batterywallpaper.app.wallpaper.install.InstallWallpaperService;
import com.ixdetra.batterywallpaper.app.wallpaper.list.WallpaperActivity;

import app.share.FirebaseShareLinkProvider;
import app.sharelink.task.DirectShareLinkTask;

import java.io.File;
import java.lang.reflect.Field;

import org.apache.commons.io.FileUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWallpaperManager;

/**
 * The ClearingWallpaperManager shadow replaces the default WallpaperManager shadow in every test
 * of this class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SettingsActivityTest.ClearingWallpaperManager.class)
public class SettingsActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * The application context is shared by the helpers, the stores and the assertions.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private SettingsActivity activity;
    private PreferenceFragmentCompat settings;

    /** Robolectric's shadow keeps the image on clear(); here clear() drops it, as Android does. */
    @Implements(WallpaperManager.class)
    public static class ClearingWallpaperManager extends ShadowWallpaperManager {
        @Implementation
        protected void clear(int which) {
            setBitmap(null, null, false, which);
        }
    }

    /** Installs wallpaper 1 (battery) at 80 % and waits until it is the system wallpaper. */
    public static void installWallpaper(Context context) {
        // A battery level of 80 gives the battery-type wallpaper 1 a value to match an image
        // against.
        shadowOf(context.getSystemService(BatteryManager.class))
                .setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 80);
        // The install service is started directly, and waitFor runs until its posted work sets the
        // system wallpaper.
        Robolectric.buildService(InstallWallpaperService.class,
                InstallWallpaperService.newStartIntent(context, 1)).create().startCommand(0, 1);
        ServerRule.waitFor(() -> systemWallpaper(context) != null);
    }

    static Bitmap systemWallpaper(Context context) {
        // Returns null once the wallpaper has been cleared through the shadow.
        return shadowOf(WallpaperManager.getInstance(context)).getBitmap(WallpaperManager.FLAG_SYSTEM);
    }

    private void open(Intent intent) {
        activity = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        settings = (PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentById(R.id.content);
        // The clear-data summary ends with "..." while its size is still being computed, so reads
        // after this see a final value.
        ServerRule.waitFor(() -> !summary("clear_data").endsWith("..."));
    }

    private String summary(String key) {
        return String.valueOf(settings.findPreference(key).getSummary());
    }

    private Intent tap(String key) {
        settings.findPreference(key).performClick();
        // The condition is always true, so this only idles the looper once. The result is null if
        // the click started no activity.
        ServerRule.waitFor(() -> true);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void opensFromGridMenuAndSwitchClearsOrSchedulesWallpaper() throws Exception {
        installWallpaper(context);
        Activity grid = Robolectric.buildActivity(WallpaperActivity.class).setup().get();
        // Settings is reached through the grid's menu, and the captured intent is used to open it.
        shadowOf(grid).clickMenuItem(R.id.settings);
        open(shadowOf(grid).getNextStartedActivity());
        SwitchPreference enabled = settings.findPreference("wallpaper_enabled");
        assertTrue(enabled.isChecked());

        // Turning the switch off must clear the system wallpaper and reset current_image_id to -1.
        enabled.performClick();
        ServerRule.waitFor(() -> systemWallpaper(context) == null
                && PreferenceManager.getDefaultSharedPreferences(context).getInt("current_image_id", 0) == -1);

        WorkManager work = WorkManager.getInstance(context);
        String tag = BackgroundWallpaperService.class.getName();
        // The work items with the service's tag are counted before the switch is turned back on,
        // which must add exactly one and restore the wallpaper.
        int scheduled = work.getWorkInfosByTag(tag).get().size();
        enabled.performClick();
        ServerRule.waitFor(() -> systemWallpaper(context) != null);
        assertEquals(scheduled + 1, work.getWorkInfosByTag(tag).get().size());
    }

    @Test
    public void clearDataDeletesWallpapersAndCacheAndSummaryFalls() throws Exception {
        installWallpaper(context);
        File cached = new File(context.getCacheDir(), "cover");
        // A 4096-byte file in the cache dir makes the computed size larger than zero, and it must
        // be deleted too.
        FileUtils.writeByteArrayToFile(cached, new byte[4096]);
        open(SettingsActivity.newIntent(context));
        // This is the summary text expected once nothing is stored.
        String empty = context.getString(R.string.settings_clear_data_description, "0 bytes");
        assertNotEquals(empty, summary("clear_data"));

        tap("clear_data");
        ServerRule.waitFor(() -> !summary("clear_data").endsWith("..."));
        assertEquals(empty, summary("clear_data"));
        assertFalse(new File(context.getFilesDir(), "wallpapers").exists());
        assertFalse(cached.exists());
    }

    @Test
    public void linksOpenCustomTabsStoreAndMail() {
        open(SettingsActivity.newIntent(context));
        // Each key must open ACTION_VIEW with its URL. Every link except rate carries the custom
        // tabs session extra, so only the store link opens without a custom tab.
        String[][] pages = {{"terms", "https://appvendor.example/terms"}, {"privacy", "https://appvendor.example/privacy"},
                {"website", "https://appvendor.example/"}, {"rate", "market://details?id=com.ixdetra.batterywallpaper"}};
        for (String[] page : pages) {
            Intent intent = tap(page[0]);
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(page[1], intent.getDataString());
            assertEquals(!page[0].equals("rate"), intent.hasExtra(CustomTabsIntent.EXTRA_SESSION));
        }
        // Contact starts an intent that wraps the mail intent in EXTRA_INTENT, and that inner
        // intent holds the type and recipient.
        Intent mail = tap("contact").getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        assertEquals("info@appvendor.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void shareAppOffersResolvableLink() {
        open(SettingsActivity.newIntent(context));
        settings.findPreference("share").performClick();
        // The link is created asynchronously, so the test waits until the chooser has been
        // started.
        ServerRule.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Resolving the shared link through FirebaseDynamicLinks must lead back to the wallpapers
        // page.
        String link = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertEquals("https://sample-app.example/wallpapers",
                FirebaseDynamicLinks.getInstance().getDynamicLink(Uri.parse(link)).getResult().getLink().toString());
    }

    /** The link fails (no dynamic links service): a toast, and the error reaches the crash stand-in. */
    @Test
    public void shareFailureShowsToastAndReachesCrashReports() throws Exception {
        open(SettingsActivity.newIntent(context));
        AppComponent app = ((BatteryWallpaperApplication) context).getComponent();
        // Reflection swaps the presenter's shareLinkCreator for a task built with null arguments.
        // The test expects this to end in a NullPointerException that is logged under the
        // Crashlytics tag.
        Field presenter = BaseFragment.class.getDeclaredField("presenter");
        Field creator = SettingsPresenter.class.getDeclaredField("shareLinkCreator");
        presenter.setAccessible(true);
        creator.setAccessible(true);
        creator.set(presenter.get(settings), new DirectShareLinkTask(app.getTaskExecutor(), app.getTaskRunner(),
                app.getErrorHandler(), null, null, new FirebaseShareLinkProvider(context, null)));

        settings.findPreference("share").performClick();
        ServerRule.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(context.getString(R.string.settings_share_error), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(ShadowLog.getLogsForTag("Crashlytics").stream()
                .anyMatch(log -> log.throwable instanceof NullPointerException));
    }

    @Test
    public void versionShowsBuildAndFifthTapRevealsDeveloperScreens() {
        open(SettingsActivity.newIntent(context));
        // The summary combines the version name with the build number in parentheses.
        assertEquals("Battery Wallpaper v2.4.0 (368)", summary("version"));
        // Four taps give no visible result: no developer category appears and no toast is shown.
        for (int i = 0; i < 4; i++) {
            tap("version");
        }
        assertNull(settings.findPreference("developer"));
        assertNull(ShadowToast.getTextOfLatestToast());

        // The fifth tap adds the developer category, shows the success toast and makes both
        // developer screens reachable.
        tap("version");
        ServerRule.waitFor(() -> settings.findPreference("developer") != null);
        assertEquals(context.getString(R.string.settings_enable_developer_mode_success), ShadowToast.getTextOfLatestToast());
        assertEquals(InfoActivity.class.getName(), tap("developer_info").getComponent().getClassName());
        assertEquals(LogActivity.class.getName(), tap("developer_log").getComponent().getClassName());
    }

    @Test
    public void developerModeAnswerAfterLeavingTheScreenIsDropped() throws Exception {
        // The activity is destroyed right after the fifth tap, before the answer comes back.
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        settings = (PreferenceFragmentCompat) controller.get().getSupportFragmentManager().findFragmentById(R.id.content);
        for (int i = 0; i < 5; i++) {
            settings.findPreference("version").performClick();
        }
        controller.pause().stop().destroy();
        Thread.sleep(500);
        // The developer_mode preference still turns true, so the answer did arrive, but no toast
        // is shown for the closed screen.
        ServerRule.waitFor(() -> PreferenceManager.getDefaultSharedPreferences(context).getBoolean("developer_mode", false));
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
