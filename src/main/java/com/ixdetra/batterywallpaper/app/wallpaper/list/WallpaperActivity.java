/*
 * Runs the wallpaper grid screen and serves as the view for WallpaperListPresenter. The presenter
 * decides what to show and calls the setters here, and user actions (sort choice, retry, banner
 * buttons, settings menu) go back to it. onCreate must bind the views and inject the presenter
 * before any listener can touch sortView, listView or presenter. It also registers a broadcast
 * receiver, which onDestroy unregisters. The spinner's selected index is the state that setOrder
 * and getOrder share.
 */
package com.ixdetra.batterywallpaper.app.wallpaper.list;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.ixdetra.batterywallpaper.R;
import com.ixdetra.batterywallpaper.app.base.BaseActivity;
import com.ixdetra.batterywallpaper.app.data.model.WallpaperModel;
import com.ixdetra.batterywallpaper.app.di.WallpaperInjector;
import com.ixdetra.batterywallpaper.app.support.BroadcastListener;
import com.ixdetra.batterywallpaper.app.util.view.GridSpacingItemDecoration;
import com.sergivonavi.materialbanner.Banner;

import java.util.List;

public class WallpaperActivity extends BaseActivity<WallpaperListPresenter> implements WallpaperListView {
    /**
     * Package-private rather than private so the view binding class in this package can assign
     * them; they stay null until ButterKnife.bind runs in onCreate.
     */
    Toolbar toolbar;
    RecyclerView listView;
    MaterialSpinner sortView;

    private WallpaperAdapter adapter;

    private BroadcastListener updateReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view has to be set first, because the binding and every findViewById in this
        // class look views up inside it.
        setContentView(R.layout.activity_wallpaper);
        ButterKnife.bind(this);
        // Injection fills presenter before the listeners below can call it.
        WallpaperInjector.Factory.create(getAppComponent(), getActivityHolder()).injectWallpaperList(this);

        setupToolbar(toolbar);

        Banner optimizationInfo = (Banner) findViewById(R.id.optimization_info);
        // The right button asks the presenter to request the battery optimization exemption; the
        // left one only dismisses the banner.
        optimizationInfo.setRightButtonListener(banner -> presenter.requestIgnoreBatteryOptimizations());
        optimizationInfo.setLeftButtonListener(banner -> banner.dismiss(50L));

        // Sort view
        sortView.setItems(getResources().getStringArray(R.array.wallpaper_sort));
        // The listener passes no index to the presenter, so the presenter can learn the selection
        // only through getOrder.
        sortView.setOnItemSelectedListener((MaterialSpinner.OnItemSelectedListener<String>) (view, position, id, item) -> presenter.changeSortOrder());
        // Runs on every layout pass, so the dropdown popup keeps the spinner's current width.
        sortView.getViewTreeObserver().addOnGlobalLayoutListener(() -> sortView.getPopupWindow().setWidth(sortView.getWidth()));
        // SRC_IN with a solid colour paints the popup background white while keeping its shape.
        sortView.getPopupWindow().getBackground().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);

        // List view
        int spanCount = getResources().getInteger(R.integer.wallpaper_list_span);
        // The same span count goes to the spacing decoration, so its gaps line up with the grid
        // columns.
        GridLayoutManager layoutManager = new GridLayoutManager(this, spanCount);
        listView.setLayoutManager(layoutManager);
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(
                spanCount,
                getResources().getDimensionPixelSize(R.dimen.wallpaper_list_space),
                true
        );
        listView.addItemDecoration(itemDecoration); // Blank space between the items.

        // The adapter injects its own item presenter provider from the same component and holder.
        adapter = new WallpaperAdapter(this, getAppComponent(), getActivityHolder());
        listView.setAdapter(adapter);

        // A matching broadcast only marks the list for reload; it does not reload at once.
        updateReceiver = new BroadcastListener(new BroadcastListener.Callback() {
            @Override
            public void onIntent(Intent intent) {
                presenter.markForReload();
            }
        });
        // Registered here and unregistered in onDestroy, so the receiver lives as long as the
        // activity.
        registerReceiver(updateReceiver, new IntentFilter("com.ixdetra.batterywallpaper.domain.Constants.WALLPAPER_UPDATED"));

        // super.onCreate is called last, so the base class's onCreate runs only after the views,
        // adapter and receiver exist.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(updateReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_wallpaper_list, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.settings) {
            navigator.openSettings(this);
            return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 3000 triggers a fresh check of the optimization banner; the result
        // code is not inspected.
        if (requestCode == 3000) {
            presenter.updateOptimizationInfo();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setOrder(WallpaperListPresenter.WallpaperOrder order) {
        // Index 1 means FAVORITES and any other order selects index 0, mirroring getOrder; both
        // depend on the entry order of R.array.wallpaper_sort.
        if (order == WallpaperListPresenter.WallpaperOrder.FAVORITES) {
            sortView.setSelectedIndex(1);
        } else {
            sortView.setSelectedIndex(0);
        }
    }

    @Override
    public void showWallpapers(List<WallpaperModel> wallpapers) {
        // Clearing before adding makes this a full replacement, so an empty list leaves an empty
        // grid.
        adapter.clearItems();
        adapter.addItems(wallpapers);
    }

    @Override
    public void showErrorMessage(String message) {
        TextView errorDetails = (TextView) findViewById(R.id.error_details);
        errorDetails.setText(message);
    }

    @Override
    public void setErrorVisible(boolean visible) {
        TextView info = (TextView) findViewById(R.id.error_info);
        info.setVisibility(visible ? View.VISIBLE : View.GONE);

        Button retry = (Button) findViewById(R.id.error_retry);
        retry.setVisibility(visible ? View.VISIBLE : View.GONE);

        TextView errorDetails = (TextView) findViewById(R.id.error_details);
        errorDetails.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setLoading(boolean loading) {
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progress);
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setContentVisible(boolean visible) {
        View container = findViewById(R.id.scroll_container);
        container.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setOptimizationInfoVisible(boolean visible) {
        Banner optimizationInfo = (Banner) findViewById(R.id.optimization_info);
        // The early returns skip show or dismiss when the banner is already in the requested
        // state: visible=true with the banner already VISIBLE does nothing. A banner that is
        // INVISIBLE matches neither check, so it is always shown or dismissed.
        if (visible && optimizationInfo.getVisibility() == View.VISIBLE) {
            return;
        }
        if (!visible && optimizationInfo.getVisibility() == View.GONE) {
            return;
        }
        if (!visible) {
            optimizationInfo.dismiss();
        } else {
            optimizationInfo.show();
        }
    }

    @Override
    public WallpaperListPresenter.WallpaperOrder getOrder() {
        if (sortView.getSelectedIndex() == 1) {
            return WallpaperListPresenter.WallpaperOrder.FAVORITES;
        }
        return WallpaperListPresenter.WallpaperOrder.NEWEST;
    }

    @Override
    public void setListEnabled(boolean enabled) {
        // Hides only the RecyclerView, whereas setContentVisible hides the whole scroll container.
        findViewById(R.id.list).setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLinkError() {
        Toast.makeText(this, R.string.share_load_link_failed, Toast.LENGTH_LONG).show();
    }

    @Override
    public Uri getLinkUri() {
        // Intent.getData returns null when the activity was started without a data URI.
        return getIntent().getData();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * The view binding class connects this method to the retry button.
     */
    public void onClickRetry() {
        presenter.reload();
    }
}
