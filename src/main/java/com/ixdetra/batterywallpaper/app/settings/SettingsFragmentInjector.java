/*
 * Dagger member injector for SettingsFragment whose injectMembers does nothing; the static methods
 * fill the build-info and error-handler fields directly and must be called before the fragment
 * builds its screen.
 */
package com.ixdetra.batterywallpaper.app.settings;

import com.ixdetra.batterywallpaper.app.support.BuildInfo;

import app.error.ErrorHandler;

import dagger.MembersInjector;

public final class SettingsFragmentInjector implements MembersInjector<SettingsFragment> {
  @Override
  public void injectMembers(SettingsFragment instance) {
  }

  public static void injectAppInfo(SettingsFragment instance, BuildInfo appInfo) {
    instance.appInfoProvider = appInfo;
  }

  public static void injectErrorReporter(SettingsFragment instance,
      ErrorHandler errorReporter) {
    instance.errorReporter = errorReporter;
  }
}
