/*
 * Sets the activity's toolbar field from the view with that id in source, failing if it is absent
 * or not a Toolbar; unbind leaves the field untouched.
 */
package com.ixdetra.batterywallpaper.app.settings.developer.log;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdetra.batterywallpaper.R;

public class LogActivity_ViewBinding implements Unbinder {
  public LogActivity_ViewBinding(LogActivity target, View source) {
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
  }
}
