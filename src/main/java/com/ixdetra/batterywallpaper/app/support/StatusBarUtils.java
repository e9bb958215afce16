/*
 * Changes an Activity's window flags through Window.addFlags and clearFlags; other flags already
 * set stay as they are.
 */
package com.ixdetra.batterywallpaper.app.support;

import android.app.Activity;

public class StatusBarUtils {

  /**
   * Sets or clears one WindowManager.LayoutParams flag on the activity's window.
   */
  public static void setStatusBarFlag(Activity activity, int flag, boolean on) {
    if (on) {
      activity.getWindow().addFlags(flag);
    } else {
      activity.getWindow().clearFlags(flag);
    }
  }
}
