/*
 * Supplies the battery charge level and the current time. It reads the level from the platform
 * battery service on newer Android versions and from the battery status broadcast on older ones.
 */
package app.battery;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;

import app.clock.Clock;

import java.util.Calendar;
import java.util.Date;

public class BatteryInfo implements Clock {

  private Context context;

  public BatteryInfo(Context context) {
    this.context = context;
  }

  @Override
  public int getBatteryLevel() {
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      BatteryManager bm = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
      // BATTERY_PROPERTY_CAPACITY gives the remaining charge as a whole percentage.
      return bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
    } else {
      // Older devices: read the level from the sticky battery broadcast
      IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
      // Registering a null receiver listens for nothing and only returns the last sticky battery
      // intent.
      Intent status = context.registerReceiver(null, filter);
      // EXTRA_LEVEL is the raw level, read without scaling, and -1 is returned if the extra is
      // absent.
      return status.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
    }
  }

  @Override
  public Date getDate() {
    // Calendar.getInstance holds the current moment, which getTime returns as a Date.
    Calendar cal = Calendar.getInstance();
    return cal.getTime();
  }
}
