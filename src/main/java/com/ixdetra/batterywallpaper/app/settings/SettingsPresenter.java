/*
 * Presenter behind the settings screen: it turns user actions into service calls and analytics
 * events and pushes results back through SettingsView. When the view is created it asynchronously
 * loads developer-mode status and the data size shown in the clear-data summary. Clearing data,
 * sharing and enabling developer mode all report back through callbacks, and every callback
 * returns early when the view has gone, since the screen can be closed before a result arrives.
 * The version tap counter is the only state kept across calls.
 */
package com.ixdetra.batterywallpaper.app.settings;

import android.util.Log;
import android.widget.Toast;

import com.ixdetra.batterywallpaper.R;
import com.ixdetra.batterywallpaper.app.base.BasePresenter;
import com.ixdetra.batterywallpaper.app.support.Navigator;

import app.analytics2.EventTracker;
import app.common.analytics.SettingsActions;
import app.events.CreateAnalyticsEventRequest;
import app.settings.FlagsFetcher;
import app.settings.FlagsLoader;
import app.sharelink.ShareLinkCreator;
import app.sharelink.model.ShareLinkPlaceholder;
import app.sharelink.model.WallpaperShareLinkUriResponse;
import app.net.NotifyService;
import app.developer.GetDeveloperModeService;
import app.developer.SetDeveloperModeService;
import app.developer.model.GetDeveloperModeRequest;
import app.developer.model.GetDeveloperModeResponse;
import app.developer.model.SetDeveloperModeRequest;
import app.developer.model.SetDeveloperModeResponse;
import app.wallpaper.model.SetWallpaperEnabledRequest;
import app.loader.events.LoadRequest;
import app.loader.events.LoadResult;
import app.loader.events.TimestampRequest;
import app.loader.events.TimestampResult;
import app.util.error.StorageException;

import java.util.Locale;

public class SettingsPresenter extends BasePresenter<SettingsView> {
    private static final String TAG = "p";

    private EventTracker actionDispatcher;
    private FlagsFetcher dataSizeLoader;
    private FlagsLoader dataCleaner;
    private ShareLinkCreator shareLinkCreator;
    private NotifyService settingsUpdater;
    private GetDeveloperModeService developerStatusLoader;
    private SetDeveloperModeService developerModeSetter;
    private SettingsActions settingsActions;
    private Navigator navigator;

    /**
     * Counts version taps for the life of the presenter and is never reset, so from the fifth tap
     * on, every tap sends another enable request.
     */
    private int developerTapCount = 0;

    public SettingsPresenter(EventTracker actionDispatcher,
                             FlagsFetcher dataSizeLoader,
                             FlagsLoader dataCleaner,
                             ShareLinkCreator shareLinkCreator,
                             NotifyService settingsUpdater,
                             GetDeveloperModeService developerStatusLoader,
                             SetDeveloperModeService developerModeSetter,
                             SettingsActions settingsActions,
                             Navigator navigator) {
        this.actionDispatcher = actionDispatcher;
        this.dataSizeLoader = dataSizeLoader;
        this.dataCleaner = dataCleaner;
        this.shareLinkCreator = shareLinkCreator;
        this.settingsUpdater = settingsUpdater;
        this.developerStatusLoader = developerStatusLoader;
        this.developerModeSetter = developerModeSetter;
        this.settingsActions = settingsActions;
        this.navigator = navigator;
    }

    /**
     * Errors are ignored, so the developer section keeps whatever visibility it already has; a
     * successful result makes the fragment rebuild its preferences.
     */
    private void loadDeveloperStatus() {
        developerStatusLoader.getDeveloperMode(
                new GetDeveloperModeRequest(),
                new GetDeveloperModeService.DeveloperModeCallback() {
                    @Override
                    public void onSuccess(GetDeveloperModeResponse response) {
                        if (view == null) {
                            return;
                        }

                        view.setDeveloperVisible(response.isEnabled());
                    }

                    @Override
                    public void onError(StorageException exception) {
                        // ignore
                    }
                });
    }

    /**
     * The summary shows "..." until the fetch finishes, then shows a human-readable size, or an
     * error text if the fetch fails.
     */
    private void loadDataSize() {
        if (view == null) {
            return;
        }

        view.setClearDataSummary("...");

        dataSizeLoader.fetchFlags(
                new TimestampRequest(),
                new FlagsFetcher.FlagsFetchCallback() {
                    @Override
                    public void onSuccess(TimestampResult result) {
                        if (view == null) {
                            return;
                        }

                        // Commons IO formats the count in binary units and rounds down; for
                        // example, 2048 becomes "2 KB" and 1500 becomes "1 KB".
                        String value = org.apache.commons.io.FileUtils.byteCountToDisplaySize(result.getTimeMillis());
                        view.setClearDataSummary(value);
                    }

                    @Override
                    public void onError(StorageException exception) {
                        if (view == null) {
                            return;
                        }

                        view.setClearDataSummary(
                                String.format(Locale.US,
                                        "Error! (%s)",
                                        exception.getMessage()));
                    }
                });
    }

    /**
     * Sends the new flag to the settings updater and records an analytics event whose value is the
     * text "true" or "false".
     */
    public void setWallpaperEnabled(boolean enabled) {
        settingsUpdater.update(
                new SetWallpaperEnabledRequest(enabled));

        actionDispatcher.track(
                new CreateAnalyticsEventRequest(
                        CreateAnalyticsEventRequest.AnalyticsEventType.CHANGE_WALLPAPER_ENABLED,
                        new CreateAnalyticsEventRequest.Parameter(CreateAnalyticsEventRequest.Parameter.ParameterKey.VALUE,
                                String.format(Locale.US, "%s", enabled))));
    }

    /**
     * The two loads are independent and asynchronous, so their results can arrive in either order.
     */
    @Override
    public void onViewCreated() {
        loadDeveloperStatus();
        loadDataSize();
    }

    @Override
    public void trackScreenShown() {
        actionDispatcher.track(new CreateAnalyticsEventRequest(CreateAnalyticsEventRequest.AnalyticsEventType.SETTINGS_SHOW));
    }

    /**
     * The storage-clear action is recorded even if the view has gone, but the "..." summary and
     * the clean-up call only happen while a view is attached.
     */
    public void clearData() {
        settingsActions.clearStorage();

        if (view == null) {
            return;
        }

        view.setClearDataSummary("...");

        // The size is reloaded after success and after failure alike, so the summary always ends
        // up showing the current state rather than "...".
        dataCleaner.loadFlags(new LoadRequest(),
                new FlagsLoader.FlagsLoadCallback() {
                    @Override
                    public void onSuccess(LoadResult result) {
                        loadDataSize();
                    }

                    @Override
                    public void onError(StorageException exception) {
                        if (view == null) {
                            return;
                        }

                        loadDataSize();
                    }
                });
    }

    public void sendFeedback() {
        settingsActions.sendContact();
    }

    public void openPrivacy() {
        settingsActions.openPrivacy();
    }

    public void rateApp() {
        settingsActions.rateApp();
    }

    /**
     * The share-app action is recorded as soon as the request is sent, before the link result
     * comes back; the share sheet opens only if the link arrives while the view still exists.
     */
    public void shareWallpaper() {
        shareLinkCreator.requestShareLink(
                new ShareLinkPlaceholder(),
                new ShareLinkCreator.ShareLinkUriCallback() {
                    @Override
                    public void onSuccess(WallpaperShareLinkUriResponse response) {
                        if (view == null) {
                            return;
                        }

                        navigator.shareTextFromUri(view.getContext(),
                                response.getUri(), "Battery Wallpaper",
                                view.getShareTitle());
                    }

                    @Override
                    public void onError(StorageException exception) {
                        // The error is logged before the view check, so it is recorded even when
                        // no error message can be shown.
                        Log.e(TAG, "Create wallpaper share URL failed.", exception);
                        if (view == null) {
                            return;
                        }

                        view.showShareError();
                    }
                });

        settingsActions.shareApp();
    }

    public void openTerms() {
        settingsActions.openTerms();
    }

    /**
     * Each tap records a show-version action. For example, taps one to four only increase the
     * count, and the fifth tap asks for developer mode to be turned on.
     */
    public void onVersionTapped() {
        settingsActions.showVersion();

        developerTapCount++;

        if (developerTapCount >= 5) {
            developerModeSetter.setDeveloperMode(
                    new SetDeveloperModeRequest(true),
                    new SetDeveloperModeService.SetDeveloperModeCallback() {
                        @Override
                        public void onSuccess(SetDeveloperModeResponse response) {
                            if (view == null) {
                                return;
                            }

                            Toast.makeText(view.getContext(),
                                    R.string.settings_enable_developer_mode_success,
                                    Toast.LENGTH_LONG).show();

                            // Loading the status again is what reveals the developer section,
                            // through setDeveloperVisible, after it has been enabled.
                            loadDeveloperStatus();
                        }

                        @Override
                        public void onError(StorageException exception) {
                            if (view == null) {
                                return;
                            }

                            Toast.makeText(view.getContext(),
                                    R.string.settings_enable_developer_mode_failed,
                                    Toast.LENGTH_LONG).show();
                        }
                    });
        }
    }

    public void openWebsite() {
        settingsActions.openWebsite();
    }
}
