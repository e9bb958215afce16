/*
 * Connects WallpaperImageFragment's fields and its click handler to views in an inflated layout,
 * and runs when the fragment's onCreateView calls ButterKnife.bind.
 */
package com.ixdetra.batterywallpaper.app.wallpaper.image;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ixdetra.batterywallpaper.R;

public class WallpaperImageFragment_ViewBinding implements Unbinder {
    public WallpaperImageFragment_ViewBinding(final WallpaperImageFragment target, View source) {
        // A required lookup: it fails at once if the layout has no view with id cover_shimmer or
        // if that view is the wrong type.
        target.coverShimmerView = Utils.findRequiredViewAsType(source, R.id.cover_shimmer, "field 'coverShimmerView'", ShimmerFrameLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.image, "field 'imageView' and method 'onClickImage'");
        target.imageView = Utils.castView(view, R.id.image, "field 'imageView'", ImageView.class);
        // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap
        // records only one full-size event.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickImage();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
