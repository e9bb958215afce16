/*
 * Declares the application-wide objects that service components read, plus a factory that builds
 * the implementation from the application.
 */
package com.ixdetra.batterywallpaper.app.di;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.ixdetra.batterywallpaper.app.BatteryWallpaperApplication;
import com.ixdetra.batterywallpaper.app.di2.AppModule;

import app.error.ErrorHandler;
import app.util.callback.StringCallback;
import app.util.concurrent.TaskExecutor;
import app.util.concurrent.TaskRunner;

/**
 * 앱 컴포넌트 구성요소
 */
public interface AppComponent {

  final class Factory {

    /**
     * Each call wraps the application in a new AppModule and builds a separate AppComponentImpl
     * with its own cached instances.
     */
    public static AppComponent create(BatteryWallpaperApplication app) {
      return AppComponentImpl.newBuilder()
          .appModule(new AppModule(app))
          .build();
    }
  }

  //하위 컴포넌트에 전달할 구성요소
  Context getContext();
  TaskRunner getTaskRunner();
  TaskExecutor getTaskExecutor();
  ErrorHandler getErrorHandler();
  StringCallback getBroadcaster();
  FirebaseRemoteConfig getRemoteConfig();
  Gson getGson();
}
