/*
 * Handles one image page. onViewCreated downloads the page's image while a shimmer runs, and works
 * out the caption from the image's start and end. Download results come back through a callback,
 * which checks that the view is still attached before using it. trackFullsizeImage records the tap
 * on the image as an analytics event tagged with the image id.
 */
package com.ixdetra.batterywallpaper.app.wallpaper.image;

import android.util.Log;

import app.common.EmptyValues;
import app.analytics2.EventTracker;
import app.events.CreateAnalyticsEventRequest;
import app.download.DownloadService;
import app.download.model.DownloadFileRequest;
import app.download.model.DownloadFileResponse;
import app.util.error.StorageException;

import com.ixdetra.batterywallpaper.app.base.BasePresenter;
import com.ixdetra.batterywallpaper.app.data.model.WallpaperImageModel;
import com.ixdetra.batterywallpaper.app.data.model.WallpaperModel;
import com.ixdetra.batterywallpaper.app.support.ChangeFormatter;

import java.net.URI;
import java.util.Arrays;
import java.util.Locale;

public class WallpaperImagePresenter extends BasePresenter<WallpaperImageView> {

    private static final String TAG = "b";

    private DownloadService downloadService;
    private EventTracker tracker;

    public WallpaperImagePresenter(DownloadService downloadService, EventTracker tracker) {
        this.downloadService = downloadService;
        this.tracker = tracker;
    }

    private void downloadImage(WallpaperImageModel wallpaperImage) {
        // Assumes the view is attached, since this is reached only from onViewCreated. The shimmer
        // stays on until one of the callbacks turns it off.
        view.showCoverShimmer(true);

        // The image URL is converted by its string form into a java.net.URI, which is the type
        // DownloadFileRequest takes.
        URI wallpaperImageUri = URI.create(wallpaperImage.getImageUrl().toString());
        downloadService.download(new DownloadFileRequest(wallpaperImageUri), new DownloadService.DownloadCallback() {
            @Override
            public void onError(StorageException error) {
                Log.e(TAG, "Obtain wallpaper failed", error);
                if (view == null) {
                    return;
                }

                view.showCoverShimmer(false);
            }

            @Override
            public void onSuccess(DownloadFileResponse result) {
                // The view is checked inside showImage, so a result that arrives after the view is
                // gone is dropped there.
                showImage(result.getFileContent());
            }
        });
    }

    private void updateRange(WallpaperModel wallpaper, WallpaperImageModel image) {
        String rangeText;
        // Cover entries show the cover label. Other entries show a formatted change only when both
        // ends are set. For example, start 20 and end 80 give ChangeFormatter.formatChange(20, 80,
        // changeType), while a start of -1 gives an empty string.
        if (image.isCover()) {
            rangeText = view.getCoverLabel();
        }
        else if (image.getValue().getStart() != -1 &&
                image.getValue().getEnd() != -1) {
            rangeText = ChangeFormatter.formatChange(image.getValue().getStart(), image.getValue().getEnd(),
                    wallpaper.getChangeType());
        }
        else {
            rangeText = "";
        }

        view.setRangeText(rangeText);
        // This repeats the branch conditions above, so the label is hidden exactly when the empty
        // string was chosen. Both places must change together.
        view.setRangeVisible(image.isCover() || (image.getValue().getStart() != -1 &&
                image.getValue().getEnd() != -1));
    }

    private void showImage(byte[] fileContent) {
        if (view == null) {
            return;
        }

        // A payload equal to EmptyValues.emptyBytes becomes null, so the view clears the image
        // instead of trying to decode nothing.
        byte[] imageBytes = Arrays.equals(fileContent, EmptyValues.emptyBytes) ? null: fileContent;
        view.showImage(imageBytes);
        view.showCoverShimmer(false);
    }

    @Override
    public void onViewCreated() {
        // The download starts first. updateRange then runs at once, without waiting for the image.
        downloadImage(view.getWallpaperImage());
        updateRange(view.getWallpaper(), view.getWallpaperImage());
    }


    public void trackFullsizeImage() {
        // The content id is built from the image id, so image 5 gives wallpaper-image-5. Locale.US
        // keeps the digits in ASCII whatever the device locale is.
        tracker.track(new CreateAnalyticsEventRequest(
                CreateAnalyticsEventRequest.AnalyticsEventType.IMAGE_FULLSIZE,
                new CreateAnalyticsEventRequest.Parameter(CreateAnalyticsEventRequest.Parameter.ParameterKey.CONTENT_ID,
                        String.format(Locale.US, "wallpaper-image-%d",
                                view.getWallpaperImage().getId()))));
    }
}
