/*
 * Chooses which stored image of the current wallpaper fits the present time, weekday, month or
 * battery level, and hands it to a callback. search keeps only the callback and calls start(). run
 * then loads the current wallpaper and its images, picks a finder by the wallpaper's change type,
 * and posts onNotChanged, onSuccess or onError through runner. Every finder scans the list in
 * order and returns the first image whose inclusive from–to range holds the value. A range whose
 * from is greater than its to wraps past the top of its scale, and a finder returns null when no
 * image fits.
 */
package app.wallpaper.task;

import app.clock.Clock;
import app.error.ErrorHandler;
import app.tasks.AbstractTask;
import app.tasks.ListEntity;
import app.util.concurrent.TaskExecutor;
import app.util.concurrent.TaskRunner;
import app.util.error.StorageException;
import app.net.CacheMapper;
import app.net.CacheStore;
import app.net.SearchService;
import app.wallpaper.model.ObtainCurrentWallpaperImageRequest;
import app.wallpaper.model.WallpaperEntity;
import app.wallpaper.model.WallpaperImageEntity;

import java.io.InputStream;
import java.util.Date;
import java.util.List;

public class WallpaperMatchTask extends AbstractTask implements SearchService {
    private SearchCallback callback;
    private CacheStore repository;
    private Clock deviceState;

    public WallpaperMatchTask(final TaskExecutor executor,
                              final TaskRunner scheduler,
                              final ErrorHandler errorHandler,
                              final CacheStore repository,
                              final Clock deviceState) {
        super(executor, scheduler, errorHandler);
        this.repository = repository;
        this.deviceState = deviceState;
    }

    private WallpaperImageEntity findByBattery(final List<WallpaperImageEntity> images, final int value) {
        // Overlapping ranges resolve to the earlier image in the list. A wrapped range from 90 to
        // 10 matches levels 90 to 100 and 1 to 10. A level of 0 falls outside every wrapped range
        // because the lower part starts at 1.
        for (WallpaperImageEntity image : images) {
            if (image.getValue().getFrom() <= image.getValue().getTo()) {
                if (image.getValue().getFrom() <= value && image.getValue().getTo() >= value) {
                    return image;
                }
            } else { // Range wraps around the upper limit
                if ((image.getValue().getFrom() <= value && 100 >= value)
                    || (1 <= value && image.getValue().getTo() >= value)) {
                    return image;
                }
            }
        }
        return null;
    }

    private WallpaperImageEntity findByMonth(final List<WallpaperImageEntity> images, final Date date) {
        // The month is checked inclusively. A wrapped range such as from 11, to 2 matches
        // months 11, 12, 1 and 2.
        org.joda.time.LocalDate value = org.joda.time.LocalDate.fromDateFields(date);
        for (WallpaperImageEntity image : images) {
            if (image.getValue().getFrom() <= image.getValue().getTo() ) {
                if (image.getValue().getFrom() <= value.getMonthOfYear()
                    && image.getValue().getTo() >= value.getMonthOfYear()) {
                    return image;
                }
            } else { // Range wraps around the upper limit
                if ((image.getValue().getFrom() <= value.getMonthOfYear() && 12 >= value.getMonthOfYear())
                    || (1 <= value.getMonthOfYear() && image.getValue().getTo() >= value.getMonthOfYear())) {
                    return image;
                }
            }
        }
        return null;
    }

    private WallpaperImageEntity findByTime(final List<WallpaperImageEntity> images, final Date date) {
        org.joda.time.LocalTime value = org.joda.time.LocalTime.fromDateFields(date);
        // Folds hour and minute into one number. For example, 13:30 gives 810.
        final int ticks = (value.getHourOfDay() * 60) + value.getMinuteOfHour();
        // ticks stays within 0 to 1439, so the checks against 1440 and 0 always hold and only from
        // and to decide. A range from 1320 to 360 matches 22:00 to 23:59 and 00:00 to 06:00.
        for (WallpaperImageEntity image : images) {
            if (image.getValue().getFrom() <= image.getValue().getTo()) {
                if (image.getValue().getFrom() <= ticks && image.getValue().getTo() >= ticks) {
                    return image;
                }
            } else { // Range wraps around the upper limit
                if ((image.getValue().getFrom() <= ticks && 1440 >= ticks)
                     || (0 <= ticks && image.getValue().getTo() >= ticks)) {
                    return image;
                }
            }
        }
        return null;
    }

    private WallpaperImageEntity findByWeekday(final List<WallpaperImageEntity> images, final Date date) {
        // Joda numbers weekdays 1 for Monday to 7 for Sunday, so a range from 6 to 1 wraps and
        // matches Saturday, Sunday and Monday.
        org.joda.time.LocalDate value = org.joda.time.LocalDate.fromDateFields(date);
        for (WallpaperImageEntity image : images) {
            if (image.getValue().getFrom() <= image.getValue().getTo()) {
                if (image.getValue().getFrom() <= value.getDayOfWeek()) {
                    if (image.getValue().getTo() >= value.getDayOfWeek()) {
                        return image;
                    }
                }
            } else { // Range wraps around the upper limit
                if ((image.getValue().getFrom() <= value.getDayOfWeek() && 7 >= value.getDayOfWeek())
                    || (1 <= value.getDayOfWeek() && image.getValue().getTo() >= value.getDayOfWeek())) {
                    return image;
                }
            }
        }
        return null;
    }

    @Override
    public void search(final ObtainCurrentWallpaperImageRequest request, final SearchCallback callback) {
        this.callback = callback;
        start();
    }

    @Override
    public void run() {
        try {
            // A missing current wallpaper becomes a StorageException, which the catch below
            // reports and passes to onError like any other failure.
            WallpaperEntity wallpaper = repository.findWallpaper(repository.getCurrentWallpaperId());
            if (wallpaper == null) {
                throw new StorageException("error_no_wallpaper_installed", "No wallpaper is installed!");
            }
            ListEntity images = repository.findWallpaperImages(wallpaper.getId());
            WallpaperImageEntity image;
            // An unsupported change type throws here, and a list with no matching range throws
            // just below. Both end in the error path rather than in a callback without an image.
            switch (wallpaper.getChangeType()) {
                case TIME:
                    image = findByTime(images.getList(), deviceState.getDate());
                    break;
                case WEEKDAY:
                    image = findByWeekday(images.getList(), deviceState.getDate());
                    break;
                case MONTH:
                    image = findByMonth(images.getList(), deviceState.getDate());
                    break;
                case BATTERY:
                    // Battery matching takes getBatteryLevel() as its value, while the other three types
                    // take getDate().
                    image = findByBattery(images.getList(), deviceState.getBatteryLevel());
                    break;
                default:
                    throw new StorageException("error_not_supported_change_type", "Unsupported change type detected!");
            }
            if (image == null) {
                throw new StorageException("error_no_wallpaper_image_matched", "No wallpaper image can be found for current value!");
            }
            // The matched image is already the current one, so no stream is opened
            if (image.getId() == repository.getCurrentImageId()) {
                final WallpaperImageEntity matched = image;
                // onNotChanged receives the response with a null stream, and the stored current
                // image id stays as it is.
                runner.post(() -> callback.onNotChanged(CacheMapper.toMatchWallpaperImageResponse(wallpaper, matched, null)));
                return;
            }
            // The stream is opened before the current image id is updated. If openImage throws,
            // the id still names the previous image and the error path runs instead of onSuccess.
            final InputStream matchedFile = repository.openImage(image.getId());
            repository.setCurrentImageId(image.getId());
            final WallpaperImageEntity matched = image;
            runner.post(() -> callback.onSuccess(CacheMapper.toMatchWallpaperImageResponse(wallpaper, matched, matchedFile)));
        } catch (Exception err) {
            // wrapError turns any caught exception into a StorageException, so every failure is
            // reported and reaches onError as that one type.
            final StorageException error = errorHandler.wrapError(err);
            errorHandler.reportError(error);
            runner.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(error);
                }
            });
        }
    }
}
