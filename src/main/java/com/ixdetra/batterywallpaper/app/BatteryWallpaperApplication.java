/*
 * Sets up process-wide state once per process in onCreate and hands the component to screens
 * through getComponent.
 */
package com.ixdetra.batterywallpaper.app;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.ixdetra.batterywallpaper.R;
import com.ixdetra.batterywallpaper.app.di.AppComponent;

/**
 * Builds the app component, initialises WorkManager (BackgroundWallpaperService uses the
 * no-argument WorkManager.getInstance) and creates the "install" channel that
 * InstallWallpaperService posts to.
 */
public class BatteryWallpaperApplication extends Application {

    /**
     * Null until onCreate runs. BaseActivity and BaseFragment cast the application to this class
     * to read it.
     */
    private AppComponent component;

    @Override
    public void onCreate() {
        super.onCreate();
        component = AppComponent.Factory.create(this);

        // A second initialize in one process throws.
        if (!WorkManager.isInitialized()) {
            WorkManager.initialize(this, new Configuration.Builder().build());
        }

        // Notification channels exist only from API 26, so older devices skip this. Creating a
        // channel whose id already exists does not duplicate it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel(
                    "install", getString(R.string.wallpaper_install), NotificationManager.IMPORTANCE_LOW));
        }
    }

    public AppComponent getComponent() {
        return component;
    }
}
