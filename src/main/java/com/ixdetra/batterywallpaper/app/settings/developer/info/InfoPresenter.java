/*
 * Collects developer diagnostics from three sources: the signed-in user, the current wallpaper
 * search and the clock, which also supplies the battery level. Each value is formatted into text
 * for InfoView. Every section is handled on its own, so a failing source shows "Error! (message)"
 * in its own fields while the others still fill in. The user and clock values are read at once on
 * the calling thread, and the wallpaper ids arrive later through a callback that returns early
 * when the view has gone.
 */
package com.ixdetra.batterywallpaper.app.settings.developer.info;

import app.clock.Clock;
import app.net.SearchService;
import app.user2.UserSource;
import app.user.model.UserEntity;
import app.wallpaper.model.ObtainCurrentWallpaperImageRequest;
import app.wallpaper.model.ObtainCurrentWallpaperImageResponse;
import app.util.error.StorageException;

import com.ixdetra.batterywallpaper.app.base.BasePresenter;

import java.util.Locale;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

public class InfoPresenter extends BasePresenter<InfoView> {

    private SearchService currentImageLoader;
    /**
     * Despite its name, this field is the Clock, which supplies both the battery level and the
     * current date.
     */
    private Clock batteryInfo;
    private UserSource userSource;

    public InfoPresenter(SearchService currentImageLoader,
                         Clock batteryInfo,
                         UserSource userSource) {
        this.currentImageLoader = currentImageLoader;
        this.batteryInfo = batteryInfo;
        this.userSource = userSource;
    }

    private void loadWallpaperInfo() {
        currentImageLoader.search(new ObtainCurrentWallpaperImageRequest(),
                new SearchService.SearchCallback() {
                    @Override
                    public void onSuccess(ObtainCurrentWallpaperImageResponse response) {
                        if (view == null) {
                            return;
                        }

                        view.setWallpaperId(String.valueOf(response.getWallpaperId()));
                        view.setImageId(String.valueOf(response.getImageId()));
                    }

                    @Override
                    public void onError(StorageException exception) {
                        if (view == null) {
                            return;
                        }

                        // The same error text goes into both wallpaper fields, because they come
                        // from one request.
                        String msg = String.format(Locale.US,
                                "Error! (%s)",
                                exception.getMessage());

                        view.setWallpaperId(msg);
                        view.setImageId(msg);
                    }
                });
    }

    /**
     * Battery, time and date each have their own try block, so, for example, a failing battery
     * read still leaves the time and date filled in.
     */
    private void loadClockInfo() {
        try {
            int ticks = batteryInfo.getBatteryLevel();
            view.setBatteryLevel(String.valueOf(ticks));
        } catch (Exception e) {
            String msg = String.format(Locale.US, "Error! (%s)", e.getMessage());
            view.setBatteryLevel(msg);
        }

        try {
            LocalTime time =
                    LocalTime
                            .fromDateFields(batteryInfo.getDate());
            // Example: 09:05 gives 545, displayed as "545 (09:05)".
            int minutes = time.getHourOfDay() * 60 + time.getMinuteOfHour();
            view.setTime(
                    String.format(Locale.US,
                            "%d (%02d:%02d)",
                            minutes,
                            time.getHourOfDay(),
                            time.getMinuteOfHour()));
        } catch (Exception e) {
            String msg = String.format(Locale.US, "Error! (%s)", e.getMessage());
            view.setTime(msg);
        }

        try {
            LocalDate date =
                    LocalDate
                            .fromDateFields(batteryInfo.getDate());
            // Joda-Time numbers the weekday from 1 for Monday to 7 for Sunday and the month from 1
            // to 12, so a Sunday in March shows as 7 and 3.
            int day = date.getDayOfWeek();
            int month = date.getMonthOfYear();
            view.setDay(String.valueOf(day));
            view.setMonth(String.valueOf(month));
        } catch (Exception e) {
            String msg = String.format(Locale.US, "Error! (%s)", e.getMessage());
            view.setDay(msg);
            view.setMonth(msg);
        }
    }

    private void loadUserInfo() {
        try {
            // Any exception, including one raised by a null user or a null user id, becomes an
            // error text in the user field.
            UserEntity userEntity = userSource.loadUser();
            view.setUserId(userEntity.getUserId().toString());
        } catch (Exception e) {
            String msg = String.format(Locale.US, "Error! (%s)", e.getMessage());
            view.setUserId(msg);
        }
    }

    @Override
    public void onViewCreated() {
        loadUserInfo();
        loadWallpaperInfo();
        loadClockInfo();
    }

    /**
     * Every field is reset to "-" first, so old values do not stay on screen while the reload
     * runs, above all the wallpaper ids, which arrive later.
     */
    public void refresh() {
        view.setUserId("-");
        view.setWallpaperId("-");
        view.setImageId("-");
        view.setBatteryLevel("-");
        view.setTime("-");
        view.setDay("-");
        view.setMonth("-");

        loadUserInfo();
        loadWallpaperInfo();
        loadClockInfo();
    }
}
