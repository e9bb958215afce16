/*
 * Drives the wallpaper detail screen. On resume it fetches the wallpaper by the id the view
 * supplies, records a view and binds to the install service. A successful fetch is mapped to a
 * WallpaperModel, kept in a field, and used to fill every label; a failure switches the screen to
 * its error block. The stored model is shared by the click handlers, several of which return early
 * until it is loaded. It is also shared by the favorite callbacks, which change it only after the
 * server confirms. The installing flag, the model's selected state and the wallpaper-enabled
 * setting together decide which install menu state the view shows.
 */
package com.ixdetra.batterywallpaper.app.wallpaper.detail;

import android.util.Log;

import com.ixdetra.batterywallpaper.app.base.BasePresenter;
import com.ixdetra.batterywallpaper.app.data.WallpaperMapper;
import com.ixdetra.batterywallpaper.app.data.model.WallpaperModel;
import com.ixdetra.batterywallpaper.app.settings.WallpaperPreferences;
import com.ixdetra.batterywallpaper.app.support.Navigator;

import app.analytics2.EventTracker;
import app.common.analytics.SettingsActions;
import app.events.CreateAnalyticsEventRequest;
import app.util.error.StorageException;
import app.developer.MessageCallback;
import app.sharelink.ShareLinkFetcher;
import app.sharelink.model.CreateWallpaperShareLinkRequest;
import app.sharelink.model.CreateWallpaperShareLinkResponse;
import app.net.ProfileService;
import app.net.SubmitService;
import app.net.SyncService;
import app.net.UploadService;
import app.wallpaper.model.AddFavoriteWallpaperRequest;
import app.wallpaper.model.AddFavoriteWallpaperResponse;
import app.wallpaper.model.AddViewWallpaperRequest;
import app.wallpaper.model.ObtainWallpaperRequest;
import app.wallpaper.model.ObtainWallpaperResponse;
import app.wallpaper.model.RemoveFavoriteWallpaperRequest;
import app.wallpaper.model.RemoveFavoriteWallpaperResponse;

import java.util.Locale;

/**
 * Wallpaper detail presenter
 */
public class WallpaperDetailPresenter extends BasePresenter<WallpaperDetailView> {

    private static final String logTag = "c";

    /**
     * Read in showWallpaper: a selected wallpaper counts as installed only while this setting
     * reports wallpapers enabled.
     */
    private WallpaperPreferences settings;
    /**
     * Set to true by onServiceConnected and to false by onServiceDisconnected. showWallpaper uses
     * it to choose the installing state over installable.
     */
    private boolean installing = false;
    private MessageCallback logger;
    private Navigator shareHelper;
    private UploadService detailsUseCase;
    private SubmitService addFavoriteUseCase;
    private SyncService removeFavoriteUseCase;
    private ProfileService viewUseCase;
    private ShareLinkFetcher shareUseCase;
    private EventTracker analyticsTracker;
    private SettingsActions shareTracker;
    /**
     * Null until the first successful load and replaced by each later load. The favorite and
     * service callbacks change it in place.
     */
    private WallpaperModel wallpaper;

    public WallpaperDetailPresenter(UploadService detailsUseCase,
                                    ProfileService viewUseCase,
                                    SubmitService addFavoriteUseCase,
                                    SyncService removeFavoriteUseCase,
                                    ShareLinkFetcher shareUseCase,
                                    EventTracker analyticsTracker,
                                    MessageCallback logger,
                                    WallpaperPreferences settings,
                                    SettingsActions shareTracker,
                                    Navigator shareHelper) {

        this.detailsUseCase = detailsUseCase;
        this.viewUseCase = viewUseCase;
        this.addFavoriteUseCase = addFavoriteUseCase;
        this.removeFavoriteUseCase = removeFavoriteUseCase;
        this.shareUseCase = shareUseCase;
        this.analyticsTracker = analyticsTracker;
        this.logger = logger;
        this.settings = settings;
        this.shareTracker = shareTracker;
        this.shareHelper = shareHelper;
    }

    /**
     * Formats the favorites count with an x suffix and treats -1 as zero: 12 gives "12x", -1 gives
     * "0x". It also redraws the heart icon from the model, which is how failed favorite requests
     * roll the icon back.
     */
    private void showFavorites(WallpaperModel wallpaper) {

        if (view == null) return;

        String favorites;
        if (wallpaper.getFavoritesCount() != -1) {
            favorites = String.format(Locale.getDefault(), "%dx", wallpaper.getFavoritesCount());
        }
        else {
            favorites = "0x";
        }

        view.setFavoritesText(favorites);
        view.setFavorite(wallpaper.isFavorite());
    }

    /**
     * Hides progress, details, panel, pager and share, then shows the error block with the
     * exception's message.
     */
    private void showLoadError(StorageException e) {

        if (view == null) return;

        view.setProgressVisible(false);
        view.setDetailsVisible(false);
        view.setPanelVisible(false);
        view.setPagerVisible(false);
        view.setShareEnabled(false);
        view.setErrorVisible(true);
        view.setErrorDetails(e.getMessage());
    }

    private void showWallpaper(WallpaperModel wallpaper) {

        if (view == null) return;

        view.setProgressVisible(false);
        view.setErrorVisible(false);
        view.setPanelVisible(true);
        view.setPagerVisible(true);
        view.setShareEnabled(true);
        view.setDetailsVisible(true);

        view.showWallpaper(wallpaper);

        String title = (!wallpaper.getTitle().equals("")) ? wallpaper.getTitle() : "-";
        view.setTitle(title);

        String copyright = (!wallpaper.getCopyright().equals("")) ? wallpaper.getCopyright() : "-";
        view.setCopyrightText(copyright);

        String description = (!wallpaper.getDescription().equals("")) ? wallpaper.getDescription() : "-";
        view.setDescription(description);

        showFavorites(wallpaper);

        String downloads;
        if (wallpaper.getDownloadsCount() != -1) {
            downloads = String.format(Locale.getDefault(), "%dx", wallpaper.getDownloadsCount());
        }
        else {
            downloads = "0x";
        }

        view.setDownloadsText(downloads);

        // Any change type other than the four listed falls to the unknown label.
        String info;
        switch (wallpaper.getChangeType()) {

            case BATTERY:
                info = view.getBatteryTypeLabel();
                break;
            case WEEKDAY:
                info = view.getWeekdayTypeLabel();
                break;
            case TIME:
                info = view.getTimeTypeLabel();
                break;
            case MONTH:
                info = view.getMonthTypeLabel();
                break;
            default:
                info = view.getUnknownTypeLabel();
        }

        view.setTypeText(info);

        // A price of -1 and a price of 0 both show the free label. Any other value gets two
        // decimals and a euro sign in the device locale; for example, 1.5 becomes "1.50 €" in an
        // English locale.
        String price = view.getFreePriceLabel();
        if (wallpaper.getPrice() != -1) {
            if (wallpaper.getPrice() == 0)
                price = view.getFreePriceLabel();
            else price = String.format(Locale.getDefault(), "%.2f €", wallpaper.getPrice());
        }

        view.setPriceText(price);

        // Update the install menu state
        if (wallpaper.isSelected() && settings.isWallpaperEnabled()) {
            view.showInstalled();
        }
        else if (!installing) {
            view.showInstallable();
        }
        else {
            view.showInstalling();
        }
    }

    /**
     * The filled icon appears before the request returns, but the model changes only on success.
     * On error, showFavorites redraws from the unchanged model, which restores the outline, and a
     * toast is shown.
     */
    private void addFavorite() {

        view.setFavorite(true);
        addFavoriteUseCase.submit(new AddFavoriteWallpaperRequest(wallpaper.getId()),
                new SubmitService.SubmitCallback() {

                    @Override
                    public void onError(StorageException e) {

                        Log.e(logTag, "Add favorite failed.", e);

                        if (view == null) return;

                        showFavorites(wallpaper);
                        view.showFavoriteError();
                    }

                    @Override
                    public void onSuccess(AddFavoriteWallpaperResponse response) {

                        // Example: a count of 4 becomes 5, and the text reads "5x".
                        wallpaper.setFavorite(true);
                        wallpaper.setFavoritesCount(wallpaper.getFavoritesCount() + 1);

                        showFavorites(wallpaper);
                    }
                });
    }

    /**
     * Sends the view record without a callback; nothing on screen depends on its result.
     */
    private void recordView() {
        viewUseCase.send(new AddViewWallpaperRequest(view.getWallpaperId()));
    }

    /**
     * Puts the screen into its loading state, then requests the details. The callbacks switch to
     * either the content or the error layout. onResume and onRetryClicked both call it, so the
     * model is fetched again on each resume.
     */
    private void loadDetails() {

        view.setDetailsVisible(false);
        view.setErrorVisible(false);
        view.setPanelVisible(false);
        view.setPagerVisible(false);
        view.setShareEnabled(false);
        view.setProgressVisible(true);

        detailsUseCase.fetch(new ObtainWallpaperRequest(view.getWallpaperId()),
                new UploadService.UploadCallback() {
            @Override
            public void onError(StorageException e) {

                Log.e(logTag, "Obtain wallpaper details failed.", e);
                showLoadError(e);
            }

            @Override
            public void onSuccess(ObtainWallpaperResponse response) {

                // The mapped model replaces the field, so favorite and install state are read
                // again from the response on every load.
                wallpaper = WallpaperMapper.toWallpaperModel(response);
                showWallpaper(wallpaper);
            }
        });
    }

    /**
     * Works like addFavorite in reverse. The outline icon appears at once, the model changes only
     * on success, and on error the filled icon is restored from the model.
     */
    private void removeFavorite() {

        view.setFavorite(false);
        removeFavoriteUseCase.sync(new RemoveFavoriteWallpaperRequest(wallpaper.getId()),
                new SyncService.SyncCallback() {

                    @Override
                    public void onError(StorageException e) {

                        Log.e(logTag, "Remove favorite failed.", e);

                        if (view == null) return;

                        showFavorites(wallpaper);
                        view.showFavoriteError();
                    }

                    @Override
                    public void onSuccess(RemoveFavoriteWallpaperResponse response) {

                        wallpaper.setFavorite(false);
                        wallpaper.setFavoritesCount(wallpaper.getFavoritesCount() - 1);

                        showFavorites(wallpaper);
                    }
                });
    }

    /**
     * Sends a slide event with the wallpaper id, the selected page index and a count equal to the
     * number of images plus one. For example, three images with the second page selected give
     * position 1 and count 4.
     */
    public void trackPageSelected(int page) {

        analyticsTracker.track(
                new CreateAnalyticsEventRequest(
                        CreateAnalyticsEventRequest.AnalyticsEventType.SLIDE,
                        new CreateAnalyticsEventRequest.Parameter(
                                CreateAnalyticsEventRequest.Parameter.ParameterKey.CONTENT_ID,
                                String.format(Locale.US, "wallpaper-%d", wallpaper.getId())
                        ),
                        new CreateAnalyticsEventRequest.Parameter(
                                CreateAnalyticsEventRequest.Parameter.ParameterKey.POSITION,
                                String.valueOf(page)
                        ),
                        new CreateAnalyticsEventRequest.Parameter(
                                CreateAnalyticsEventRequest.Parameter.ParameterKey.COUNT,
                                String.valueOf(wallpaper.getImages().size() + 1)
                        )
                )
        );
    }

    /**
     * Takes the id from the view rather than the model, so it works before the details have
     * loaded.
     */
    @Override
    public void trackScreenShown() {

        analyticsTracker.track(
                new CreateAnalyticsEventRequest(
                        CreateAnalyticsEventRequest.AnalyticsEventType.WALLPAPER_DETAILS_SHOW,
                        new CreateAnalyticsEventRequest.Parameter(
                                CreateAnalyticsEventRequest.Parameter.ParameterKey.CONTENT_ID,
                                String.format(Locale.US, "wallpaper-%d", view.getWallpaperId())
                        )
                )
        );
    }

    /**
     * Runs on every resume. It reloads the details, records another view and binds the install
     * service again, since the activity released it in onStop.
     */
    @Override
    public void onResume() {

        loadDetails();
        recordView();

        view.bindInstallService(view.getWallpaperId());
    }

    /**
     * Price, type and downloads taps only record an analytics event, and they are ignored until a
     * wallpaper has loaded.
     */
    public void onPriceClicked()
    {
        if (wallpaper == null) return;

        analyticsTracker.track(
                new CreateAnalyticsEventRequest(
                        CreateAnalyticsEventRequest.AnalyticsEventType.PRICE_INFO,
                        new CreateAnalyticsEventRequest.Parameter(
                                CreateAnalyticsEventRequest.Parameter.ParameterKey.CONTENT_ID,
                                String.format(Locale.US, "wallpaper-%d", wallpaper.getId())
                        )
                )
        );
    }

    public void onTypeClicked() {

        if (wallpaper == null) return;

        analyticsTracker.track(
                new CreateAnalyticsEventRequest(
                        CreateAnalyticsEventRequest.AnalyticsEventType.TYPE_INFO,
                        new CreateAnalyticsEventRequest.Parameter(
                                CreateAnalyticsEventRequest.Parameter.ParameterKey.CONTENT_ID,
                                String.format(Locale.US, "wallpaper-%d", wallpaper.getId())
                        )
                )
        );
    }

    public void onDownloadsClicked() {

        if (wallpaper == null) return;

        analyticsTracker.track(
                new CreateAnalyticsEventRequest(
                        CreateAnalyticsEventRequest.AnalyticsEventType.DOWNLOADS_INFO,
                        new CreateAnalyticsEventRequest.Parameter(
                                CreateAnalyticsEventRequest.Parameter.ParameterKey.CONTENT_ID,
                                String.format(Locale.US, "wallpaper-%d", wallpaper.getId())
                        )
                )
        );
    }

    /**
     * Repeats the first two steps of onResume; the service binding is left as it is.
     */
    public void onRetryClicked() {
        loadDetails();
        recordView();
    }

    /**
     * Chooses add or remove from the model's current favorite state. The model changes only when
     * the server answers, so a second tap before then repeats the same choice.
     */
    public void onFavoriteClicked() {

        if (wallpaper == null) return;

        if (!wallpaper.isFavorite()) {
            addFavorite();
            analyticsTracker.track(
                    new CreateAnalyticsEventRequest(
                            CreateAnalyticsEventRequest.AnalyticsEventType.FAVORITE_ADD,
                            new CreateAnalyticsEventRequest.Parameter(
                                    CreateAnalyticsEventRequest.Parameter.ParameterKey.CONTENT_ID,
                                    String.format(Locale.US, "wallpaper-%d", wallpaper.getId())
                            )
                    )
            );
        }
        else {
            removeFavorite();
            analyticsTracker.track(
                    new CreateAnalyticsEventRequest(
                            CreateAnalyticsEventRequest.AnalyticsEventType.FAVORITE_REMOVE,
                            new CreateAnalyticsEventRequest.Parameter(
                                    CreateAnalyticsEventRequest.Parameter.ParameterKey.CONTENT_ID,
                                    String.format(Locale.US, "wallpaper-%d", wallpaper.getId())
                            )
                    )
            );
        }
    }

    /**
     * The INSTALLED parameter records whether the wallpaper was installed before this tap. The
     * view then starts the install, switches the menu to progress at once, and binds to the
     * service for this id, so the presenter hears when the service connects and disconnects.
     */
    public void onInstallClicked() {

        if (wallpaper == null) return;

        logger.onMessage(String.format(Locale.US, "Choose wallpaper %d ...", wallpaper.getId()));

        analyticsTracker.track(
                new CreateAnalyticsEventRequest(
                        CreateAnalyticsEventRequest.AnalyticsEventType.INSTALL,
                        new CreateAnalyticsEventRequest.Parameter(
                                CreateAnalyticsEventRequest.Parameter.ParameterKey.CONTENT_ID,
                                String.format(Locale.US, "wallpaper-%d", wallpaper.getId())
                        ),
                        new CreateAnalyticsEventRequest.Parameter(
                                CreateAnalyticsEventRequest.Parameter.ParameterKey.INSTALLED,
                                String.valueOf(wallpaper.isInstalled())
                        )
                )
        );

        view.installWallpaper(wallpaper);
        view.showInstalling();
        view.bindInstallService(wallpaper.getId());
    }

    /**
     * The share link is fetched asynchronously, and the share tracker is notified as soon as the
     * request is sent, not when it succeeds. On success the link, the wallpaper title and the
     * share title go to shareHelper along with the view's Context.
     */
    public void onShareClicked() {

        shareUseCase.fetchShareLink(new CreateWallpaperShareLinkRequest(wallpaper.getId()),
                new ShareLinkFetcher.ShareLinkResponseCallback() {

                    @Override
                    public void onError(StorageException e) {

                        if (view == null) return;

                        view.showShareError();
                        Log.e(logTag, "Create wallpaper share URL failed.", e);
                    }

                    @Override
                    public void onSuccess(CreateWallpaperShareLinkResponse response) {

                        if (view == null) return;
                        shareHelper.shareTextFromUri(view.getContext(),
                                response.getUri(),
                                wallpaper.getTitle(),
                                view.getShareTitle());
                    }
                });

        shareTracker.shareWallpaper(wallpaper.getId());
    }

    /**
     * The service going away is treated as the install finishing. The model is marked installed
     * and selected and then redrawn. That shows the installed state when the wallpaper setting is
     * enabled, and the installable state otherwise.
     */
    public void onServiceDisconnected() {

        installing = false;

        if (wallpaper == null) return;

        wallpaper.setInstalled(true);
        wallpaper.setSelected(true);

        showWallpaper(wallpaper);
    }

    /**
     * Redraws so the menu shows progress, unless the model is already selected with the setting
     * enabled.
     */
    public void onServiceConnected() {

        installing = true;

        if (wallpaper == null) return;

        showWallpaper(wallpaper);
    }
}
