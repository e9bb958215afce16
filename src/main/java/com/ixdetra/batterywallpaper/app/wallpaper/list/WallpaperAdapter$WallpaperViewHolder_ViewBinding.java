/*
 * Connects a grid cell's views to WallpaperViewHolder's fields by id, so the holder has them
 * before any presenter calls its setters. The favorite icon is looked up once and cast to
 * ImageView. It also gets a click listener that calls onClickFavorite. A missing or mistyped view
 * fails when the holder is constructed.
 */
package com.ixdetra.batterywallpaper.app.wallpaper.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.ixdetra.batterywallpaper.R;

public class WallpaperAdapter$WallpaperViewHolder_ViewBinding implements Unbinder {
  public WallpaperAdapter$WallpaperViewHolder_ViewBinding(final WallpaperAdapter.WallpaperViewHolder target,
      View source) {
    target.coverView = Utils.findRequiredViewAsType(source, R.id.cover, "field 'coverView'", ImageView.class);
    target.coverShimmerView = Utils.findRequiredViewAsType(source, R.id.cover_shimmer, "field 'coverShimmerView'", ShimmerFrameLayout.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.favorite, "field 'favoriteView' and method 'onClickFavorite'");
    target.favoriteView = Utils.castView(view, R.id.favorite, "field 'favoriteView'", ImageView.class);
    // Debouncing drops rapid repeat taps, so a double tap does not reach onClickFavorite twice in
    // a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFavorite();
      }
    });
    target.favoritesCountView = Utils.findRequiredViewAsType(source, R.id.favorites_count, "field 'favoritesCountView'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
