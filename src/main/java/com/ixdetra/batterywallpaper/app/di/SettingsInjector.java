/*
 * Declares the single injection entry point for the settings fragment. Factory builds a
 * SettingsComponentImpl from the app component and activity holder.
 */
package com.ixdetra.batterywallpaper.app.di;

import com.ixdetra.batterywallpaper.app.di2.ActivityHolder;
import com.ixdetra.batterywallpaper.app.settings.SettingsFragment;

public interface SettingsInjector {
  void injectSettings(SettingsFragment settingsFragment);

  final class Factory {
    /**
     * Both setters reject null, and build requires both values, so passing null for either throws
     * here.
     */
    public static SettingsInjector create(AppComponent appDependencies, ActivityHolder appModule)  {
      SettingsComponentImpl.Builder builder =  SettingsComponentImpl.newBuilder();
      builder.setAppDependencies(appDependencies);
      builder.setAppModule(appModule);
      return builder.build();
    }
  }
}
