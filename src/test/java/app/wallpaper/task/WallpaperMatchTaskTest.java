/*
 * Checks how WallpaperMatchTask picks an image for each change type from image ranges, using a
 * CacheStore built as a dynamic proxy and a fixed Clock. The match helper builds wallpaper 1 with
 * one image per range and runs the task inline, and the callback leaves either the response or the
 * error in result. currentImageId is the proxy's stored selection; it lives across match calls
 * within one test, so a later call sees what an earlier one picked.
 */
package app.wallpaper.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import app.clock.Clock;
import app.net.CacheStore;
import app.net.SearchService;
import app.util.error.StorageException;
import app.wallpaper.model.ObtainCurrentWallpaperImageRequest;
import app.wallpaper.model.ObtainCurrentWallpaperImageResponse;
import app.wallpaper.model.WallpaperEntity;
import app.wallpaper.model.WallpaperImageEntity;
import app.wallpaper.model.WallpaperImageResponse;

import com.ixdetra.batterywallpaper.app.support.CrashReporter;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The image the background update picks for each change type, through the task as the app runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperMatchTaskTest {
    /**
     * Starts at -1, the value for no image selected. setCurrentImageId writes here through the
     * proxy.
     */
    private int currentImageId = -1;
    /**
     * Holds either an ObtainCurrentWallpaperImageResponse or a StorageException from the last run.
     */
    private Object result;

    /** Runs the task inline against an installed wallpaper 1 with one image per range {from, to}. */
    private void match(WallpaperEntity.WallpaperChangeType type, int battery, Date date, int[]... ranges) {
        WallpaperEntity wallpaper = new WallpaperEntity();
        wallpaper.setId(1);
        wallpaper.setChangeType(type);
        List<WallpaperImageEntity> list = new ArrayList<>();
        for (int i = 0; i < ranges.length; i++) {
            WallpaperImageEntity image = new WallpaperImageEntity();
            // Image ids are 1-based in the order of the ranges, so an expected id of 2 means the
            // second range matched.
            image.setId(i + 1);
            WallpaperImageEntity.ImageValue value = new WallpaperImageEntity.ImageValue();
            value.setFrom(ranges[i][0]);
            value.setTo(ranges[i][1]);
            image.setValue(value);
            list.add(image);
        }
        WallpaperImageResponse images = new WallpaperImageResponse();
        images.setList(list);
        // Only the methods the task needs are answered. Any other call throws
        // UnsupportedOperationException, so the test fails if the task starts using more of the
        // store.
        CacheStore store = (CacheStore) Proxy.newProxyInstance(CacheStore.class.getClassLoader(),
                new Class<?>[]{CacheStore.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getCurrentWallpaperId": return 1;
                        // A null type stands for no installed wallpaper, and findWallpaper then
                        // returns null.
                        case "findWallpaper": return type == null ? null : wallpaper;
                        case "findWallpaperImages": return images;
                        case "getCurrentImageId": return currentImageId;
                        case "setCurrentImageId": currentImageId = (int) args[0]; return null;
                        // The stream holds one byte, the image id, so a stream is opened only when
                        // an image is actually opened.
                        case "openImage": return new ByteArrayInputStream(new byte[]{(byte) (int) args[0]});
                        default: throw new UnsupportedOperationException(method.getName());
                    }
                });
        Clock clock = new Clock() {
            @Override
            public int getBatteryLevel() {
                return battery;
            }

            @Override
            public Date getDate() {
                return date;
            }
        };
        // runAsync with Runnable::run as its executor runs the task on the calling thread, so
        // result is set before match returns.
        new WallpaperMatchTask(r -> CompletableFuture.runAsync(r, Runnable::run), Runnable::run, new CrashReporter(), store, clock)
                .search(new ObtainCurrentWallpaperImageRequest(), new SearchService.SearchCallback() {
                    @Override
                    public void onSuccess(ObtainCurrentWallpaperImageResponse response) {
                        result = response;
                    }

                    @Override
                    public void onError(StorageException error) {
                        result = error;
                    }
                });
    }

    private static Date at(int year, int month, int day, int hour, int minute) {
        // GregorianCalendar months are zero-based, so the 1-based month is shifted down by one.
        return new GregorianCalendar(year, month - 1, day, hour, minute).getTime();
    }

    /**
     * A successful match must also have opened a stream and stored the same id as current.
     */
    private int matchedImage() {
        ObtainCurrentWallpaperImageResponse response = (ObtainCurrentWallpaperImageResponse) result;
        assertNotNull(response.getImageStream());
        assertEquals(response.getImageId(), currentImageId);
        return response.getImageId();
    }

    @Test
    public void batteryPicksTheRangeHoldingTheLevelAndWrapsAroundTheTop() {
        // 75 falls in {51,100}, so image 2 is chosen. In the second call {81,19} wraps past 100
        // and covers 81..100 and 0..19, so level 5 picks image 1.
        match(WallpaperEntity.WallpaperChangeType.BATTERY, 75, null, new int[]{0, 50}, new int[]{51, 100});
        assertEquals(2, matchedImage());
        match(WallpaperEntity.WallpaperChangeType.BATTERY, 5, null, new int[]{81, 19}, new int[]{20, 80});
        assertEquals(1, matchedImage());
    }

    @Test
    public void timePicksByMinuteOfDayAcrossMidnight() {
        // 02:30 is minute 150 of the day, and {1080,359} wraps midnight to cover it, so image 2 is
        // chosen. 12:00 is minute 720, inside {360,1079}, so image 1 is chosen.
        match(WallpaperEntity.WallpaperChangeType.TIME, 0, at(2026, 12, 15, 2, 30), new int[]{360, 1079}, new int[]{1080, 359});
        assertEquals(2, matchedImage());
        match(WallpaperEntity.WallpaperChangeType.TIME, 0, at(2026, 12, 15, 12, 0), new int[]{360, 1079}, new int[]{1080, 359});
        assertEquals(1, matchedImage());
    }

    @Test
    public void weekdayPicksByIsoDay() {
        // 2026-12-19 is a Saturday (ISO day 6).
        match(WallpaperEntity.WallpaperChangeType.WEEKDAY, 0, at(2026, 12, 19, 9, 0), new int[]{1, 5}, new int[]{6, 7});
        assertEquals(2, matchedImage());
    }

    @Test
    public void monthWrapsAroundTheYear() {
        // January is month 1, and {11,2} wraps the year to cover November through February, so
        // image 2 is chosen.
        match(WallpaperEntity.WallpaperChangeType.MONTH, 0, at(2027, 1, 10, 9, 0), new int[]{3, 10}, new int[]{11, 2});
        assertEquals(2, matchedImage());
    }

    @Test
    public void sameImageAgainOpensNoStream() {
        // Preset to the id the match will pick, so the task reports the id but opens no stream.
        currentImageId = 2;
        match(WallpaperEntity.WallpaperChangeType.BATTERY, 75, null, new int[]{0, 50}, new int[]{51, 100});
        ObtainCurrentWallpaperImageResponse response = (ObtainCurrentWallpaperImageResponse) result;
        assertEquals(2, response.getImageId());
        assertNull(response.getImageStream());
    }

    @Test
    public void failuresCarryTheirKeys() {
        // The three failures need no image arrays beyond those given. The level 60 lies outside
        // the single range {0,50}, and UNKNOWN is rejected even though {0,100} would cover 60.
        match(null, 50, null);
        assertEquals("error_no_wallpaper_installed", ((StorageException) result).getKey());
        match(WallpaperEntity.WallpaperChangeType.BATTERY, 60, null, new int[]{0, 50});
        assertEquals("error_no_wallpaper_image_matched", ((StorageException) result).getKey());
        match(WallpaperEntity.WallpaperChangeType.UNKNOWN, 60, null, new int[]{0, 100});
        assertEquals("error_not_supported_change_type", ((StorageException) result).getKey());
        // None of the failures touched the stored selection.
        assertEquals(-1, currentImageId);
    }
}
