/*
 * Shows one wallpaper's details screen and acts as the passive view for WallpaperDetailPresenter.
 * The presenter decides what to show and calls the setters here, and clicks, menu selections and
 * pager swipes are passed back to it. The wallpaper id travels in the launching Intent and is read
 * back through getWallpaperId. Install progress is kept in three flags that only the show* methods
 * change. Each change invalidates the options menu, so onCreateOptionsMenu rebuilds the install
 * and share items from those flags. A bound connection to InstallWallpaperService tells the
 * presenter when an install starts and ends; it is replaced on each bind and released in onStop.
 */
package com.ixdetra.batterywallpaper.app.wallpaper.detail;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.ixdetra.batterywallpaper.R;
import com.ixdetra.batterywallpaper.app.base.BaseActivity;
import com.ixdetra.batterywallpaper.app.data.model.WallpaperModel;
import com.ixdetra.batterywallpaper.app.di.WallpaperInjector;
import com.ixdetra.batterywallpaper.app.support.StatusBarUtils;
import com.ixdetra.batterywallpaper.app.wallpaper.image.WallpaperImagePagerAdapter;
import com.ixdetra.batterywallpaper.app.wallpaper.install.InstallWallpaperService;
import com.shuhart.bubblepagerindicator.BubblePageIndicator;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class WallpaperDetailActivity extends BaseActivity<WallpaperDetailPresenter>
        implements WallpaperDetailView {

    /**
     * Assigned from R.id.toolbar by WallpaperDetailActivity_ViewBinding. It stays null until
     * ButterKnife.bind runs in onCreate.
     */
    Toolbar toolbar;

    /**
     * Assigned from R.id.gallery by WallpaperDetailActivity_ViewBinding. It stays null until
     * ButterKnife.bind runs in onCreate.
     */
    ViewPager galleryView;

    /**
     * Created in onCreate. showWallpaper pushes each loaded model into it.
     */
    private WallpaperImagePagerAdapter imageAdapter;
    /**
     * Menu state read by onCreateOptionsMenu. installed is checked before installing, which is
     * checked before installable. shareable alone decides whether the share item stays.
     */
    private boolean installing = false;
    private boolean installed = false;
    private boolean installable = false;
    private boolean shareable = false;

    /**
     * Puts the default top icons on the four stat labels. The favorites icon starts as the empty
     * outline, and setFavorite swaps it later.
     */
    private void setIconDrawables() {
        final TextView favoritesTextView = findViewById(R.id.favorites);
        favoritesTextView.setCompoundDrawablesWithIntrinsicBounds(
                null,
                ContextCompat.getDrawable(this, R.drawable.ic_favorite_border),
                null,
                null);

        final TextView downloadsTextView = findViewById(R.id.downloads);
        downloadsTextView.setCompoundDrawablesWithIntrinsicBounds(
                null,
                ContextCompat.getDrawable(this, R.drawable.ic_download),
                null,
                null);

        final TextView typeTextView = findViewById(R.id.type);
        typeTextView.setCompoundDrawablesWithIntrinsicBounds(
                null,
                ContextCompat.getDrawable(this, R.drawable.ic_info),
                null,
                null);

        final TextView priceTextView = findViewById(R.id.price);
        priceTextView.setCompoundDrawablesWithIntrinsicBounds(
                null,
                ContextCompat.getDrawable(this, R.drawable.ic_price),
                null,
                null);
    }

    /**
     * Intent extra key. The full class path keeps it apart from extras used by other components.
     */
    private static final String EXTRA_WALLPAPER_ID = "com.ixdetra.batterywallpaper.app.wallpaper.detail.WallpaperDetailActivity#EXTRA_WALLPAPER_ID";

    /**
     * Builds the Intent that opens this screen for one wallpaper id. getWallpaperId reads the same
     * extra back.
     */
    public static Intent createIntent(Context context, int wallpaperId) {
        Intent intent = new Intent(context, WallpaperDetailActivity.class);
        intent.putExtra(EXTRA_WALLPAPER_ID, wallpaperId);
        return intent;
    }

    /**
     * Returns -1 when the Intent carries no id extra.
     */
    @Override
    public int getWallpaperId() { return getIntent().getIntExtra(EXTRA_WALLPAPER_ID, -1); }

    @Override
    public void showShareError() {
        Toast.makeText(this, R.string.wallpaper_share_error, Toast.LENGTH_LONG)
                .show();
    }

    @Override
    public void setDescription(String description) {
        ((TextView) findViewById(R.id.description)).setText(description);
    }

    /**
     * Resets to the state where the install item is shown and can be tapped, then rebuilds the
     * menu.
     */
    @Override
    public void showInstallable() {
        installed = false;
        installing = false;
        installable = true;
        invalidateOptionsMenu();
    }

    /**
     * The adapter is told its data changed, so the ViewPager rebuilds its pages from the new
     * model.
     */
    @Override
    public void showWallpaper(WallpaperModel wallpaper) {
        imageAdapter.setWallpaper(wallpaper);
        imageAdapter.notifyDataSetChanged();
    }

    /**
     * On the next menu rebuild the install item becomes a progress view. installable is cleared,
     * but the item stays because installing is checked before installable.
     */
    @Override
    public void showInstalling() {
        installable = false;
        installed = false;
        installing = true;
        invalidateOptionsMenu();
    }

    /**
     * The navigator starts the install using only the id. This screen follows its progress through
     * bindInstallService.
     */
    @Override
    public void installWallpaper(WallpaperModel wallpaper) {
        navigator.installWallpaper(this, wallpaper.getId());
    }

    @Override
    public void showFavoriteError() {
        Toast.makeText(this, R.string.wallpaper_error_favorite, Toast.LENGTH_LONG).show();
    }

    /**
     * Holds at most one connection: any earlier one is unbound before the new one replaces it.
     * Both callbacks reach the presenter only when the service reports the wallpaper id captured
     * here. A service working on another wallpaper therefore does not change this screen's state.
     */
    @Override
    public void bindInstallService(int wallpaperId) {

        if (serviceConnection != null) unbindService(serviceConnection);
        serviceConnection = new ServiceConnection() {

            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {

                // The binder is kept in a field so that onServiceDisconnected, which receives no
                // binder, can still read its wallpaper id.
                installBinder = (InstallWallpaperService.LocalBinder) binder;
                if (installBinder.getWallpaperId() == wallpaperId) {
                    presenter.onServiceConnected();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

                // Skipped when no connection has ever delivered a binder.
                if (installBinder != null) {
                    if (installBinder.getWallpaperId() == wallpaperId) {
                        presenter.onServiceDisconnected();
                    }
                }
            }
        };

        // Flags 0 leave out BIND_AUTO_CREATE, so binding does not create the service.
        // onServiceConnected arrives only while the service is running.
        Intent intent = InstallWallpaperService.newStartIntent(this, wallpaperId);
        bindService(intent, serviceConnection, 0);
    }

    /**
     * Click handlers wired by WallpaperDetailActivity_ViewBinding. Each one only passes the tap to
     * the presenter.
     */
    public void onClickPrice() {
        presenter.onPriceClicked();
    }

    public void onClickType() {
        presenter.onTypeClicked();
    }

    public void onClickFavorite() {
        presenter.onFavoriteClicked();
    }

    public void onClickRetry() {
        presenter.onRetryClicked();
    }

    public void onClickDownloads() {
        presenter.onDownloadsClicked();
    }

    /**
     * Share availability is kept in a flag because the menu is inflated again from scratch on each
     * invalidate.
     */
    @Override
    public void setShareEnabled(boolean enabled) {

        shareable = enabled;
        invalidateOptionsMenu();
    }

    @Override
    public void setDetailsVisible(boolean visible) {
        findViewById(R.id.sliding_layout).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The info text, retry button and details text are shown or hidden together as one error
     * block.
     */
    @Override
    public void setErrorVisible(boolean visible) {
        findViewById(R.id.error_info).setVisibility(visible ? View.VISIBLE : View.GONE);
        findViewById(R.id.error_retry).setVisibility(visible ? View.VISIBLE : View.GONE);
        findViewById(R.id.error_details).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setErrorDetails(String description) {
        ((TextView) findViewById(R.id.error_details)).setText(description);
    }

    /**
     * Visible collapses the panel to the peek height set in onCreate. Hidden slides the panel
     * fully away instead of changing the layout's visibility.
     */
    @Override
    public void setPanelVisible(boolean visible) {
        ((SlidingUpPanelLayout) findViewById(R.id.sliding_layout)).setPanelState(
                (visible) ? SlidingUpPanelLayout.PanelState.COLLAPSED :
                        SlidingUpPanelLayout.PanelState.HIDDEN);
    }

    @Override
    public void setProgressVisible(boolean visible) {
        findViewById(R.id.progress).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setPagerVisible(boolean visible) {
        findViewById(R.id.page_container).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public String getUnknownTypeLabel() {
        return getString(R.string.wallpaper_type_unknown);
    }

    @Override
    public void setTypeText(String text) {
        ((TextView) findViewById(R.id.type)).setText(text);
    }

    @Override
    public String getFreePriceLabel() {
        return getString(R.string.wallpaper_price_free);
    }

    @Override
    public void setPriceText(String text) {
        ((TextView) findViewById(R.id.price)).setText(text);
    }

    @Override
    public void setFavoritesText(String favorites) {
        ((TextView) findViewById(R.id.favorites)).setText(favorites);
    }

    @Override
    public String getBatteryTypeLabel() {
        return getString(R.string.wallpaper_type_battery);
    }

    @Override
    public String getWeekdayTypeLabel() {
        return getString(R.string.wallpaper_type_weekday);
    }

    @Override
    public String getTimeTypeLabel() {
        return getString(R.string.wallpaper_type_time);
    }

    @Override
    public String getMonthTypeLabel() {
        return getString(R.string.wallpaper_type_month);
    }

    /**
     * Only the top drawable changes here. The count text is set separately by setFavoritesText.
     */
    @Override
    public void setFavorite(boolean favorite) {

        final TextView favoriteTextView = findViewById(R.id.favorites);
        favoriteTextView.setCompoundDrawablesWithIntrinsicBounds(
                null,
                ContextCompat.getDrawable(this, (favorite) ?
                        R.drawable.ic_favorite : R.drawable.ic_favorite_border),
                null,
                null);
    }

    @Override
    public void setDownloadsText(String text) {
        ((TextView) findViewById(R.id.downloads)).setText(text);
    }

    @Override
    public void setTitle(String title) {
        toolbar.setTitle(title);
    }

    @Override
    public String getShareTitle() {
        return getString(R.string.wallpaper_share_title);
    }

    @Override
    public void setCopyrightText(String text) {
        ((TextView) findViewById(R.id.copyright)).setText(text);
    }

    /**
     * Lets the presenter pass this activity as a Context, for example when it shares a link.
     */
    @Override
    public Context getContext() {
        return this;
    }

    /**
     * ButterKnife.bind runs first because toolbar and galleryView stay null until it sets them.
     * super.onCreate is called last, after injection and all view setup.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        setContentView(R.layout.activity_wallpaper_detail);
        ButterKnife.bind(this);

        // Dependency injection for this screen happens here, before any handler can fire.
        WallpaperInjector
                .Factory
                .create(getAppComponent(), getActivityHolder())
                .injectDetail(this);

        // From KitKat on, the layout extends under the status bar. Lollipop and later also make
        // the bar colour transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            // Draw behind a transparent status bar
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            StatusBarUtils.setStatusBarFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                Window window = getWindow();
                window.setStatusBarColor(Color.TRANSPARENT);
            }

            // On 8.1 and later the same layout flags are set again, with the light navigation bar
            // flag added. setSystemUiVisibility replaces the earlier value rather than adding to
            // it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            }
        }

        // Initialize toolbar
        setSupportActionBar(toolbar);

        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        // Preview sliding panel
        final SlidingUpPanelLayout slidingLayout = (SlidingUpPanelLayout) findViewById(R.id.sliding_layout);
        // The peek height is the body dimension plus the panel padding dimension.
        slidingLayout.setPanelHeight(getResources().getDimensionPixelSize(R.dimen.body) + getResources().getDimensionPixelSize(R.dimen.wallpaper_details_panel_padding));
        // Tapping the faded area over the content collapses an expanded panel back to its peek
        // height.
        slidingLayout.setFadeOnClickListener(view -> slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED));

        // Initialize wallpaper image pager.
        imageAdapter = new WallpaperImagePagerAdapter(getSupportFragmentManager());

        // Set up the ViewPager with the image adapter.
        galleryView.setAdapter(imageAdapter);
        // Only page selection is reported. The presenter turns it into an analytics slide event.
        galleryView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                presenter.trackPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });

        // The indicator follows the same ViewPager, so its bubbles track the adapter's pages.
        BubblePageIndicator indicator = (BubblePageIndicator) findViewById(R.id.page_indicator);
        indicator.setViewPager(galleryView);

        setIconDrawables();
        super.onCreate(savedInstanceState);
    }

    /**
     * Runs again after every invalidateOptionsMenu call. The install item shows a check when
     * installed and a progress view while installing. It is removed when neither holds and
     * installable is false; otherwise it keeps its default look. Example: installed=false,
     * installing=false and installable=true leave the plain install item.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_wallpaper_details, menu);

        MenuItem item = menu.findItem(R.id.install);
        if (installed) {
            item.setIcon(R.drawable.ic_check_24dp_white);
            item.setTitle(R.string.wallpaper_installed);
        } else if (installing) {
            // Inflated without a parent so it can serve as the item's action view, which puts a
            // spinner in place of the icon.
            FrameLayout progress = (FrameLayout) getLayoutInflater().inflate(R.layout.view_wallpaper_details_progress, null, false);
            ProgressBar progressBar = (ProgressBar) progress.findViewById(R.id.progress);
            item.setActionView(progress);
        } else if (!installable) {
            menu.removeItem(R.id.install);
        }

        // Share stays hidden until the presenter enables it after a successful load.
        if (!shareable) {
            menu.removeItem(R.id.share);
        }

        return true;
    }

    /**
     * Install taps are consumed but ignored while installed or installing, so a second tap cannot
     * start a second install.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == R.id.install) {
            if (!installed && !installing) {
                presenter.onInstallClicked();
            }
            return true;
        }
        else if (id == R.id.share) {
            presenter.onShareClicked();
        }

        return false;
    }

    /**
     * Back goes through navigateUp instead of the default behaviour. The toolbar's back arrow uses
     * the same path.
     */
    @Override
    public void onBackPressed() {
        navigateUp();
    }

    /**
     * The binder from the current connection, and the connection itself. Both are set in
     * bindInstallService, and onStop clears serviceConnection.
     */
    private InstallWallpaperService.LocalBinder installBinder;
    private ServiceConnection serviceConnection;

    /**
     * installable is left as it was. onCreateOptionsMenu checks installed first, so the check mark
     * shows anyway.
     */
    @Override
    public void showInstalled() {
        installed = true;
        installing = false;

        invalidateOptionsMenu();
    }

    /**
     * Releases the install service binding when the screen stops, and the presenter's onResume
     * binds again on return. Setting the field to null keeps bindInstallService from unbinding the
     * same connection a second time.
     */
    @Override
    protected void onStop() {

        if (serviceConnection != null) unbindService(serviceConnection);
        serviceConnection = null;
        super.onStop();
    }
}
