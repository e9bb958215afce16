/*
 * Runs a wallpaper list screen. On view creation it resets the screen, shows a
 * battery-optimization hint when needed, handles any incoming link, then fetches the stored sort
 * order and loads the list in that order. Each load puts the view into a loading state, and its
 * callback moves the view to either an error state or a content state. Async callbacks check for a
 * null view because the view can detach before they complete. markForReload sets a flag that the
 * next onResume uses to reload once.
 */
package com.ixdetra.batterywallpaper.app.wallpaper.list;

import android.net.Uri;
import android.util.Log;

import com.ixdetra.batterywallpaper.app.base.BasePresenter;
import com.ixdetra.batterywallpaper.app.data.WallpaperMapper;
import com.ixdetra.batterywallpaper.app.data.model.WallpaperModel;
import com.ixdetra.batterywallpaper.app.support.BatteryOptimizationChecker;
import com.ixdetra.batterywallpaper.app.support.Navigator;

import app.analytics2.EventTracker;
import app.events.CreateAnalyticsEventRequest;
import app.util.error.StorageException;
import app.sharelink.ShareLinkObtainer;
import app.sharelink.model.ObtainShareLinkRequest;
import app.sharelink.model.ObtainShareLinkResponse;
import app.net.CommentService;
import app.net.FeedService;
import app.net.ShareService;
import app.wallpaper.model.GetCurrentOrderRequest;
import app.wallpaper.model.GetCurrentOrderResponse;
import app.wallpaper.model.ObtainWallpaperListRequest;
import app.wallpaper.model.ObtainWallpaperListResponse;
import app.wallpaper.model.SetCurrentOrderRequest;

import java.net.URI;
import java.util.List;

public class WallpaperListPresenter extends BasePresenter<WallpaperListView> {

    private static final String TAG = "i";

    private FeedService wallpaperLoader;
    private ShareLinkObtainer sharedLinkLoader;
    private ShareService sortOrderUseCase;
    private CommentService currentOrderLoader;
    private EventTracker analytics;
    private Navigator navigator;
    private BatteryOptimizationChecker batteryOptimizationChecker;

    /**
     * Set by markForReload and cleared by onResume, so several marks between resumes still cause
     * only one load.
     */
    private boolean reloadPending = false;

    /**
     * The order as the view holds it; it is mapped into separate request enums for storing and for
     * listing, and any value other than FAVORITES maps to NEWEST.
     */
    public enum WallpaperOrder {
        NEWEST,
        FAVORITES
    }

    public WallpaperListPresenter(FeedService wallpaperLoader,
                                  ShareLinkObtainer obtainShareLinkUseCase,
                                  ShareService setSortOrderUseCase,
                                  CommentService getCurrentOrderUseCase,
                                  EventTracker logEventUseCase,
                                  BatteryOptimizationChecker batteryOptimizationChecker,
                                  EventTracker analyticsLogger,
                                  Navigator navigator) {
        this.wallpaperLoader = wallpaperLoader;
        this.sharedLinkLoader = obtainShareLinkUseCase;
        this.sortOrderUseCase = setSortOrderUseCase;
        this.currentOrderLoader = getCurrentOrderUseCase;
        this.analytics = logEventUseCase;
        this.batteryOptimizationChecker = batteryOptimizationChecker;
        this.navigator = navigator;
    }

    /**
     * Error state: spinner off, content hidden and list disabled, with the exception's message
     * shown.
     */
    private void showError(StorageException e) {
        if (view == null) {
            return;
        }
        view.setLoading(false);
        view.setContentVisible(false);
        view.setListEnabled(false);
        view.setErrorVisible(true);
        view.showErrorMessage(e.getMessage());
    }

    /**
     * Content state, the inverse of showError: error hidden, content shown and list enabled before
     * the models are handed over.
     */
    private void showWallpapers(List<WallpaperModel> wallpaperModels) {
        if (view == null) {
            return;
        }
        view.setLoading(false);
        view.setErrorVisible(false);
        view.setContentVisible(true);
        view.setListEnabled(true);
        view.showWallpapers(wallpaperModels);
    }

    /**
     * Reads the view's current selection, so it needs an attached view; for example, FAVORITES in
     * the view yields Order.FAVORITES and anything else yields NEWEST.
     */
    private SetCurrentOrderRequest.Order getSortOrder() {
        return view.getOrder() == WallpaperOrder.FAVORITES
                ? SetCurrentOrderRequest.Order.FAVORITES
                : SetCurrentOrderRequest.Order.NEWEST;
    }

    private ObtainWallpaperListRequest.WallpaperOrder getListOrder() {
        return view.getOrder() == WallpaperOrder.FAVORITES
                ? ObtainWallpaperListRequest.WallpaperOrder.FAVORITES
                : ObtainWallpaperListRequest.WallpaperOrder.NEWEST;
    }

    /**
     * Either outcome ends in loadWallpapers, so the screen never stays empty. A failed lookup
     * falls back to NEWEST and makes the content area visible itself, because onViewCreated hid
     * it. A successful lookup leaves that to showWallpapers.
     */
    private void loadCurrentOrder() {
        currentOrderLoader.getCurrentOrder(new GetCurrentOrderRequest(), new CommentService.CommentCallback() {
            @Override
            public void onError(StorageException e) {
                if (view == null) {
                    return;
                }
                Log.e(TAG, "Loading current order failed.", e);
                view.setContentVisible(true);
                view.setOrder(WallpaperOrder.NEWEST);
                loadWallpapers();
            }

            @Override
            public void onSuccess(GetCurrentOrderResponse resp) {
                if (view == null) {
                    return;
                }
                view.setOrder(resp.getCurrentOrder() == GetCurrentOrderResponse.CurrentOrder.FAVORITES
                        ? WallpaperOrder.FAVORITES
                        : WallpaperOrder.NEWEST);
                loadWallpapers();
            }
        });
    }

    /**
     * A missing link does nothing. The navigator gets the first chance to handle the link, and
     * only a link it declines is sent to sharedLinkLoader, whose result opens in a custom tab.
     */
    private void loadSharedLink() {
        Uri uri = view.getLinkUri();
        if (uri == null) {
            return;
        }

        boolean deepLinkHandled = navigator.handleDeepLink(view.getActivity(), uri);
        if (deepLinkHandled) {
            return;
        }

        // A link whose string is not a valid java.net.URI fails like one that does not resolve.
        URI link;
        try {
            link = URI.create(uri.toString());
        } catch (IllegalArgumentException e) {
            view.showLinkError();
            return;
        }
        sharedLinkLoader.obtainShareLink(
                new ObtainShareLinkRequest(link),
                new ShareLinkObtainer.ObtainShareLinkCallback() {
                    @Override
                    public void onError(StorageException e) {
                        if (view == null) {
                            return;
                        }
                        view.showLinkError();
                        Log.e(TAG, "Load shared link failed.", e);
                    }

                    @Override
                    public void onSuccess(ObtainShareLinkResponse res) {
                        if (view == null) {
                            return;
                        }
                        // Opens the resolved address from the response, not the incoming link.
                        navigator.openCustomTab(view.getActivity(), res.getUri().toString());
                    }
                }
        );
    }

    /**
     * The order is read from the view when the request is built, so it follows a setOrder made
     * just before. The list stays disabled and the spinner stays on until showError or
     * showWallpapers runs.
     */
    private void loadWallpapers() {
        view.setListEnabled(false);
        view.setErrorVisible(false);
        view.setLoading(true);
        wallpaperLoader.obtainWallpaperList(
                new ObtainWallpaperListRequest(getListOrder()),
                new FeedService.FeedCallback() {
                    @Override
                    public void onError(StorageException e) {
                        Log.e(TAG, "Obtain wallpaper list failed.", e);
                        showError(e);
                    }

                    @Override
                    public void onSuccess(ObtainWallpaperListResponse res) {
                        // WallpaperMapper turns the raw response into the models the view
                        // displays.
                        List<WallpaperModel> wallpaperModels = WallpaperMapper.toWallpaperModels(res);
                        showWallpapers(wallpaperModels);
                    }
                }
        );
    }

    //
    // BasePresenter implementation:
    //

    @Override
    public void onViewCreated() {
        // Starts with everything hidden and idle; content becomes visible only when the list
        // arrives or the order lookup fails.
        view.setListEnabled(false);
        view.setErrorVisible(false);
        view.setContentVisible(false);
        view.setLoading(false);
        // The hint is shown only while the app is not exempt from battery optimizations.
        view.setOptimizationInfoVisible(!batteryOptimizationChecker.isIgnoringBatteryOptimizations());
        // The link is handled first, but its lookup does not block loadCurrentOrder, which starts
        // right after it.
        loadSharedLink();
        loadCurrentOrder();
    }

    @Override
    public void trackScreenShown() {
        analytics.track(new CreateAnalyticsEventRequest(CreateAnalyticsEventRequest.AnalyticsEventType.WALLPAPER_LIST_SHOW));
    }

    @Override
    public void onResume() {
        // A pending reload runs once here and the flag is then cleared, whether or not a load ran.
        if (reloadPending) {
            loadWallpapers();
        }
        // reset state
        reloadPending = false;
    }

    //
    // Actions:
    //

    public void updateOptimizationInfo() {
        // Recomputes the hint from the current exemption state; does nothing without a view.
        if (view == null) {
            return;
        }
        view.setOptimizationInfoVisible(!batteryOptimizationChecker.isIgnoringBatteryOptimizations());
    }

    /**
     * Stores the order the view now shows and reloads at once, without waiting for the store to
     * finish; the view must already hold the new selection.
     */
    public void changeSortOrder() {
        sortOrderUseCase.setCurrentOrder(new SetCurrentOrderRequest(getSortOrder()));
        loadWallpapers();
    }

    /**
     * Delegates the system request to the navigator using the view's activity.
     */
    public void requestIgnoreBatteryOptimizations() { navigator.requestIgnoreBatteryOptimizations(view.getActivity()); }

    public void reload() {
        loadWallpapers();
    }

    /**
     * Defers the load to the next onResume instead of loading now.
     */
    public void markForReload() {
        reloadPending = true;
    }
}
