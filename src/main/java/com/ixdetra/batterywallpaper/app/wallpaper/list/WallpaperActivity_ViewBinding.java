/*
 * Connects WallpaperActivity's package-private fields to views under the given root by id, and
 * fails if a required view is missing or has the wrong type. It also sends clicks on the retry
 * button to onClickRetry.
 */
package com.ixdetra.batterywallpaper.app.wallpaper.list;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.ixdetra.batterywallpaper.R;

public class WallpaperActivity_ViewBinding implements Unbinder {
  public WallpaperActivity_ViewBinding(final WallpaperActivity target, View source) {
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list, "field 'listView'", RecyclerView.class);
    target.sortView = Utils.findRequiredViewAsType(source, R.id.sort, "field 'sortView'", MaterialSpinner.class);
    View view;
    view = Utils.findRequiredView(source, R.id.error_retry, "method 'onClickRetry'");
    // The debouncing listener drops rapid repeat clicks, so a double tap on retry triggers a
    // single reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRetry();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
