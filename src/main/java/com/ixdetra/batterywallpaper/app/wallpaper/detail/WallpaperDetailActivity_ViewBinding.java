/*
 * Connects the detail screen's layout to WallpaperDetailActivity. It looks up the toolbar and the
 * gallery pager and assigns them to the activity's fields. It also attaches click listeners that
 * call the activity's onClick methods for retry, favorites, downloads, type and price. All of this
 * happens in the constructor, so the fields and handlers are live as soon as the object is built.
 */
package com.ixdetra.batterywallpaper.app.wallpaper.detail;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdetra.batterywallpaper.R;

public class WallpaperDetailActivity_ViewBinding implements Unbinder {

    /**
     * Each lookup throws an exception naming the quoted field or method if the view is missing or
     * of the wrong type. A layout mismatch therefore shows up at once, not as a later null.
     */
    public WallpaperDetailActivity_ViewBinding(final WallpaperDetailActivity target, View source) {

        target.toolbar = Utils.findRequiredViewAsType(source,
                R.id.toolbar,
                "field 'toolbar'",
                Toolbar.class);

        target.galleryView = Utils.findRequiredViewAsType(source,
                R.id.gallery,
                "field 'galleryView'",
                ViewPager.class);

        // error_retry is visible only while setErrorVisible(true) shows the error block.
        Utils.findRequiredView(source, R.id.error_retry, "method 'onClickRetry'").setOnClickListener(
                new DebouncingOnClickListener() {

                    @Override
                    public void doClick(View v) {
                        target.onClickRetry();
                    }
                });

        // DebouncingOnClickListener drops taps that arrive before the previous one has been
        // handled, so a quick double tap calls the handler only once.
        Utils.findRequiredView(source, R.id.favorites, "method 'onClickFavorite'").setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) { target.onClickFavorite(); }
                });

        Utils.findRequiredView(source, R.id.downloads, "method 'onClickDownloads'").setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) { target.onClickDownloads(); }
                });

        Utils.findRequiredView(source, R.id.type, "method 'onClickType'").setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) { target.onClickType(); }
                });

        Utils.findRequiredView(source, R.id.price, "method 'onClickPrice'").setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) { target.onClickPrice(); }
                });
    }

    @Override
    public void unbind() {
    }
}
