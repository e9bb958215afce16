/*
 * Setters the developer info presenter uses to show each diagnostic; every value arrives as text
 * that is already formatted, or as "-" or an error message.
 */
package com.ixdetra.batterywallpaper.app.settings.developer.info;

import com.ixdetra.batterywallpaper.app.base.BaseView;

public interface InfoView extends BaseView {
  void setImageId(String value);

  void setDay(String value);

  void setMonth(String value);

  void setWallpaperId(String value);

  void setUserId(String value);

  void setTime(String value);

  void setBatteryLevel(String value);
}
