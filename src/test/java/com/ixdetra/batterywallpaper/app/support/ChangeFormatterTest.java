/*
 * Checks the range labels that ChangeFormatter.formatChange builds for each change type: battery
 * in percent, time in minutes of the day, weekdays 1 to 7 and months 1 to 12. Equal start and end
 * give one label, a start above the end gives a range that wraps, and a value outside the type's
 * range throws IllegalArgumentException.
 */
package com.ixdetra.batterywallpaper.app.support;

import static com.ixdetra.batterywallpaper.app.data.model.WallpaperModel.ChangeType.BATTERY;
import static com.ixdetra.batterywallpaper.app.data.model.WallpaperModel.ChangeType.MONTH;
import static com.ixdetra.batterywallpaper.app.data.model.WallpaperModel.ChangeType.TIME;
import static com.ixdetra.batterywallpaper.app.data.model.WallpaperModel.ChangeType.WEEKDAY;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Range labels of the detail's image pages (locale en-US under Robolectric). */
@RunWith(RobolectricTestRunner.class)
public class ChangeFormatterTest {
    @Test
    public void formatsRangesAndRejectsValuesOutOfRange() {
        assertEquals("0% - 50%", ChangeFormatter.formatChange(0, 50, BATTERY));
        assertEquals("100%", ChangeFormatter.formatChange(100, 100, BATTERY));
        // 1080 minutes is 18:00 and 359 minutes is 05:59, so a start above the end is a range over
        // midnight.
        assertEquals("18:00 - 05:59", ChangeFormatter.formatChange(1080, 359, TIME));
        // 1440 is the top of the accepted time range and prints as 24:00, not 00:00.
        assertEquals("24:00", ChangeFormatter.formatChange(1440, 1440, TIME));
        assertEquals("Monday - Friday", ChangeFormatter.formatChange(1, 5, WEEKDAY));
        assertEquals("Sunday", ChangeFormatter.formatChange(7, 7, WEEKDAY));
        // 11 to 2 wraps over the turn of the year.
        assertEquals("November - February", ChangeFormatter.formatChange(11, 2, MONTH));

        // Each call breaks one bound while its other value stays valid: 101 over 100 percent, 1441
        // over 1440 minutes, weekday 0 under 1, month 13 over 12.
        assertThrows(IllegalArgumentException.class, () -> ChangeFormatter.formatChange(0, 101, BATTERY));
        assertThrows(IllegalArgumentException.class, () -> ChangeFormatter.formatChange(1441, 0, TIME));
        assertThrows(IllegalArgumentException.class, () -> ChangeFormatter.formatChange(0, 7, WEEKDAY));
        assertThrows(IllegalArgumentException.class, () -> ChangeFormatter.formatChange(1, 13, MONTH));
    }
}
