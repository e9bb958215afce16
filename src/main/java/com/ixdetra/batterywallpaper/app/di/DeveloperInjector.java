/*
 * Declares injection entry points for the developer info and log screens. Factory builds the
 * implementation by passing the app component and activity holder to the generated builder.
 */
package com.ixdetra.batterywallpaper.app.di;

import com.ixdetra.batterywallpaper.app.di2.ActivityHolder;
import com.ixdetra.batterywallpaper.app.settings.developer.info.InfoActivity;
import com.ixdetra.batterywallpaper.app.settings.developer.log.LogActivity;

public interface DeveloperInjector {

  void injectInfo(InfoActivity infoActivity);

  void injectLog(LogActivity logActivity);

  final class Factory {
    /**
     * Both arguments go straight into the builder before build, so each call yields a new,
     * separate component.
     */
    public static DeveloperInjector create(AppComponent appComponent, ActivityHolder appModule)  {
      DaggerDeveloperComponent.DeveloperComponentBuilder builder =  DaggerDeveloperComponent.builder();
      builder.appComponent(appComponent);
      builder.activityHolder(appModule);
      return builder.build();
    }
  }
}
