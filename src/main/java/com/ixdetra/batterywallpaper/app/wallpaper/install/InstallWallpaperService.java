/*
 * Runs a wallpaper install as an Android Service and acts as the view for
 * WallpaperInstallPresenter. Intents made by newStartIntent and newStopIntent carry the wallpaper
 * id. onStartCommand stores that id, then either cancels all work or clears any earlier error
 * notification and starts the install. The presenter reports back through showProgress, which
 * keeps the service in the foreground with a Cancel action, and through the error methods, which
 * post a notification with a Retry action and stop the service. Bound clients get a LocalBinder
 * that reports the id currently being installed.
 */
package com.ixdetra.batterywallpaper.app.wallpaper.install;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.ixdetra.batterywallpaper.R;
import com.ixdetra.batterywallpaper.app.BatteryWallpaperApplication;
import com.ixdetra.batterywallpaper.app.di.ServiceComponent;
import com.ixdetra.batterywallpaper.app.support.Navigator;
import com.ixdetra.batterywallpaper.app.wallpaper.background.BackgroundWallpaperService;
import com.ixdetra.batterywallpaper.app.wallpaper.detail.WallpaperDetailActivity;

public class InstallWallpaperService extends Service implements InstallWallpaperView {

    protected Navigator navigator;
    /**
     * Set by injection in onCreate. It is attached to this service there and detached in
     * onDestroy.
     */
    protected WallpaperInstallPresenter installPresenter;

    /**
     * Stays -1 until the first onStartCommand. Each start command overwrites it, so one service
     * instance tracks only the latest id.
     */
    private int wallpaperId = -1;

    IBinder binder = new LocalBinder();

    public static Intent newStartIntent(Context context, int wallpaperId) {
        Intent i = new Intent(context, InstallWallpaperService.class);
        // onStartCommand handles only the "stop" action specially, so any other action, this one
        // included, starts an install.
        i.setAction("start");
        i.putExtra("wallpaper_id", wallpaperId);
        return i;
    }

    public static Intent newStopIntent(Context context, int wallpaperId) {
        Intent i = new Intent(context, InstallWallpaperService.class);
        i.setAction("stop");
        i.putExtra("wallpaper_id", wallpaperId);
        return i;
    }

    @Override
    public void showError(Exception error) {
        // The request code is the wallpaper id, so each wallpaper has its own PendingIntent.
        // FLAG_UPDATE_CURRENT replaces the extras of an existing one.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, wallpaperId,
                WallpaperDetailActivity.createIntent(this, wallpaperId), PendingIntent.FLAG_UPDATE_CURRENT);

        Log.d("debug", "finish with error " + wallpaperId);

        // This reuses the same request code as the intent above, but it is a service PendingIntent
        // rather than an activity one, so the two do not overwrite each other. Tapping Retry sends
        // a start intent back to this service.
        PendingIntent pendingRetryIntent = PendingIntent.getService(this, wallpaperId,
                newStartIntent(this, wallpaperId), PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder installErrorNotification = new NotificationCompat.Builder(this, "install");
        installErrorNotification.setSmallIcon(R.drawable.ic_notification);
        // The title slot is filled with an empty string. showNamedError is the version that
        // includes the wallpaper title.
        installErrorNotification.setContentTitle(getString(R.string.wallpaper_install_notification_title, ""));
        installErrorNotification.setContentText(getString(R.string.wallpaper_install_failed_notification_description,
                error.getMessage()));
        installErrorNotification.setContentIntent(pendingIntent);
        installErrorNotification.setCategory("err");
        installErrorNotification.setAutoCancel(true);
        installErrorNotification.setColor(ContextCompat.getColor(this, R.color.blue_light));
        installErrorNotification.addAction(new NotificationCompat.Action.Builder(0,
                getString(R.string.wallpaper_install_notification_retry),
                pendingRetryIntent).build());

        Notification errorNotification = installErrorNotification.build();
        // Error notifications use id wallpaperId + 3000, so wallpaper 7 gets 3007. onStartCommand
        // cancels this same id before a new attempt.
        NotificationManagerCompat.from(this).notify(wallpaperId + 3000, errorNotification);

        // The error notification stays after the service stops, because it was posted with notify
        // rather than as the foreground notification.
        stopSelf();
    }

    @Override
    public void showProgress(String wallpaperTitle, int progress) {
        // Both PendingIntents here use request code 0, so every wallpaper shares one slot, and
        // FLAG_UPDATE_CURRENT points it at the current wallpaperId on each update.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                WallpaperDetailActivity.createIntent(this, wallpaperId), PendingIntent.FLAG_UPDATE_CURRENT);

        PendingIntent pendingStopIntent = PendingIntent.getService(this, 0,
                newStopIntent(this, wallpaperId), PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "install");
        notificationBuilder.setSmallIcon(R.drawable.ic_notification);
        notificationBuilder.setContentTitle(getString(R.string.wallpaper_install_notification_title, wallpaperTitle));
        notificationBuilder.setContentText(getString(R.string.wallpaper_install_notification_description, progress));
        // A determinate bar with a maximum of 100, so progress is expected as a percentage from 0
        // to 100.
        notificationBuilder.setProgress(100, progress, false);
        notificationBuilder.setContentIntent(pendingIntent);
        // Tapping the progress notification opens the detail screen but leaves the notification in
        // place while the install runs.
        notificationBuilder.setAutoCancel(false);
        notificationBuilder.setColor(ContextCompat.getColor(this, R.color.blue_light));
        notificationBuilder.addAction(new NotificationCompat.Action.Builder(0,
                getString(R.string.cancel),
                pendingStopIntent).build());

        Notification notification = notificationBuilder.build();
        // Every progress update reuses id wallpaperId + 1000, so wallpaper 7 always updates
        // notification 1007 instead of adding a new one.
        startForeground(wallpaperId + 1000, notification);
    }

    @Override
    public void showNamedError(String wallpaperTitle, Exception error) {
        // The same as showError, except that the title names the wallpaper. The presenter uses
        // this once the fetch has returned a title.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, wallpaperId,
                WallpaperDetailActivity.createIntent(this, wallpaperId), PendingIntent.FLAG_UPDATE_CURRENT);

        PendingIntent pendingRetryIntent = PendingIntent.getService(this, wallpaperId,
                newStartIntent(this, wallpaperId), PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder installErrorNotification = new NotificationCompat.Builder(this, "install");
        installErrorNotification.setSmallIcon(R.drawable.ic_notification);
        installErrorNotification.setContentTitle(getString(R.string.wallpaper_install_notification_title,
                wallpaperTitle));
        installErrorNotification.setContentText(getString(R.string.wallpaper_install_failed_notification_description,
                error.getMessage()));
        installErrorNotification.setContentIntent(pendingIntent);
        installErrorNotification.setCategory("err");
        installErrorNotification.setAutoCancel(true);
        installErrorNotification.setColor(ContextCompat.getColor(this, R.color.blue_light));
        installErrorNotification.addAction(new NotificationCompat.Action.Builder(0,
                getString(R.string.wallpaper_install_notification_retry),
                pendingRetryIntent).build());

        Notification errorNotification = installErrorNotification.build();
        NotificationManagerCompat.from(this).notify(wallpaperId + 3000, errorNotification);

        stopSelf();
    }

    @Override
    public int getWallpaperId() {
        return wallpaperId;
    }

    @Override
    public void finish() {
        stopSelf();
    }

    @Override
    public void startBackgroundService() {
        BackgroundWallpaperService.schedule(getApplicationContext());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        // The cast only works if the application class is BatteryWallpaperApplication.
        BatteryWallpaperApplication app = (BatteryWallpaperApplication) getApplicationContext();
        // Injection has to come before attachView, because installPresenter is null until this
        // line runs.
        ServiceComponent.Factory.create(app.getComponent()).inject(this);

        installPresenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        // After this, presenter callbacks see a null view and return early instead of touching a
        // destroyed service.
        installPresenter.detachView();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The id is read before branching, so both paths and the notification ids use it. A
        // missing extra gives -1.
        wallpaperId = intent.getIntExtra("wallpaper_id", -1);

        if ("stop".equals(intent.getAction())) {
            // Cancels the fetch, the download and the select together, whichever of them is
            // running.
            installPresenter.cancelAll();
            stopSelf();

            return START_NOT_STICKY;
        }

        // Removes any failure notification left by an earlier attempt for this wallpaper before
        // the retry starts.
        NotificationManagerCompat.from(this).cancel(wallpaperId + 3000);

        installPresenter.startInstall();

        // START_NOT_STICKY means the system will not recreate the service on its own if it is
        // killed.
        return START_NOT_STICKY;
    }

    /**
     * An in-process binder. getWallpaperId reads the outer field each time it is called, so it
     * reflects the latest start command.
     */
    public class LocalBinder extends Binder {

        public int getWallpaperId() {
            return wallpaperId;
        }

    }
}
