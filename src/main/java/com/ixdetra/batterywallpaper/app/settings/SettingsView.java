/*
 * Contract the settings presenter uses to update the screen and to get a Context and the
 * share-chooser title.
 */
package com.ixdetra.batterywallpaper.app.settings;

import android.content.Context;

import com.ixdetra.batterywallpaper.app.base.BaseView;

public interface SettingsView extends BaseView {
  void showShareError();

  void setClearDataSummary(String value);

  Context getContext();

  void setDeveloperVisible(boolean developerEnabled);

  String getShareTitle();
}
