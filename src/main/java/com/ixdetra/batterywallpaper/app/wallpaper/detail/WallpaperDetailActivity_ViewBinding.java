package com.ixdetra.batterywallpaper.app.wallpaper.detail;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c_2;

import com.ixdetra.batterywallpaper.R;

public class WallpaperDetailActivity_ViewBinding implements Unbinder {

    /**
     * Binds the toolbar and gallery fields first, then routes clicks on the retry button and the
     * four info labels to the activity.
     */
    public WallpaperDetailActivity_ViewBinding(final WallpaperDetailActivity target, View source) {

        target.toolbar = c_2.b(source,
                R.id.toolbar,
                "field 'toolbar'",
                Toolbar.class);

        target.galleryView = c_2.b(source,
                R.id.gallery,
                "field 'galleryView'",
                ViewPager.class);

        // error_retry is visible only while setFavorite(true) shows the error block.
        c_2.a(source, R.id.error_retry, "method 'onClickRetry'").setOnClickListener(
                new b() {

                    @Override
                    public void a(View v) {
                        target.onClickRetry();
                    }
                });

        c_2.a(source, R.id.favorites, "method 'onClickFavorite'").setOnClickListener(
                new b() {
                    @Override
                    public void a(View v) { target.onClickFavorite(); }
                });

        c_2.a(source, R.id.downloads, "method 'onClickDownloads'").setOnClickListener(
                new b() {
                    @Override
                    public void a(View v) { target.onClickDownloads(); }
                });

        c_2.a(source, R.id.type, "method 'onClickType'").setOnClickListener(
                new b() {
                    @Override
                    public void a(View v) { target.onClickType(); }
                });

        c_2.a(source, R.id.price, "method 'onClickPrice'").setOnClickListener(
                new b() {
                    @Override
                    public void a(View v) { target.onClickPrice(); }
                });
    }
}
