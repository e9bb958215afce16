/*
 * Butter Knife binding for SettingsActivity that finds the required toolbar by id and assigns it
 * to the activity field; unbind does nothing, so the field keeps its reference.
 */
package com.ixdetra.batterywallpaper.app.settings;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdetra.batterywallpaper.R;

public class SettingsActivity_ViewBinding implements Unbinder {

  public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
  }
}
