/*
 * Drives the developer info screen under Robolectric against the test server rule. It installs a
 * wallpaper, opens the activity and checks the shown IDs, battery level, time, weekday and month,
 * then checks a refresh. The image id is the field filled last, so the test waits until it equals
 * the id kept in default preferences before reading the other fields. A refresh first resets it to
 * "-" and later fills it again.
 */
package com.ixdetra.batterywallpaper.app.settings.developer.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.ixdetra.batterywallpaper.R;
import com.ixdetra.batterywallpaper.ServerRule;
import com.ixdetra.batterywallpaper.app.settings.SettingsActivityTest;

import org.joda.time.LocalDate;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InfoActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void showsUserInstalledWallpaperBatteryAndDateAndRefreshes() {
        Context context = RuntimeEnvironment.getApplication();
        SettingsActivityTest.installWallpaper(context);
        SharedPreferences stored = PreferenceManager.getDefaultSharedPreferences(context);
        InfoActivity activity = Robolectric.buildActivity(InfoActivity.class, InfoActivity.newIntent(context)).setup().get();
        // Read after setup so that it holds the id stored by the install; a missing key would give
        // "-1", which the wait below would never see.
        String imageId = String.valueOf(stored.getInt("current_image_id", -1));
        ServerRule.waitFor(() -> text(activity, R.id.image_id).equals(imageId));

        assertEquals(context.getString(R.string.settings_developer_info_title), activity.getTitle());
        assertEquals(stored.getString("user_id", null), text(activity, R.id.user_id));
        assertEquals("1", text(activity, R.id.wallpaper_id));
        assertEquals("80", text(activity, R.id.battery_value));
        // The time is checked only by its shape, a number followed by a clock time in parentheses
        // such as "42 (10:15)", because the value depends on when the test runs.
        assertTrue(text(activity, R.id.time_value).matches("\\d+ \\(\\d\\d:\\d\\d\\)"));
        // Joda numbers weekdays from 1 (Monday) to 7 (Sunday), and months from 1 to 12.
        assertEquals(String.valueOf(LocalDate.now().getDayOfWeek()), text(activity, R.id.day_value));
        assertEquals(String.valueOf(LocalDate.now().getMonthOfYear()), text(activity, R.id.month_value));

        // Changing the shadow capacity before the refresh makes the new reading, 30,
        // distinguishable from the 80 shown before.
        shadowOf(context.getSystemService(BatteryManager.class)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 30);
        shadowOf(activity).clickMenuItem(R.id.refresh);
        // Right after the click the battery value is already 30, while the image id shows the
        // placeholder "-" until its background load ends.
        assertEquals("-", text(activity, R.id.image_id));
        assertEquals("30", text(activity, R.id.battery_value));
        // Waiting for the refill keeps the refresh's background load from outliving the test.
        ServerRule.waitFor(() -> !text(activity, R.id.image_id).equals("-"));
    }

    /**
     * Reads a TextView's current text; the caller must pass the id of a TextView, or the cast
     * fails.
     */
    private static String text(InfoActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
