/*
 * Reports whether the system exempts this app's package from battery optimizations.
 */
package com.ixdetra.batterywallpaper.app.support;

import android.content.Context;
import android.os.Build;
import android.os.PowerManager;

public class BatteryOptimizationChecker {

  private Context context;

  public BatteryOptimizationChecker(Context context) {
    this.context = context;
  }

  public boolean isIgnoringBatteryOptimizations() {
    PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
    // The check exists only from API 23 (M), so older releases report the app as exempt.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      return pm.isIgnoringBatteryOptimizations(context.getPackageName());
    } else {
      return true;
    }
  }
}
