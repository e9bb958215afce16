/*
 * Gathers the app's outgoing navigation: starting its own screens and the install service, opening
 * system settings, browser tabs, email, share sheets and the store, and routing deep links. The
 * class has no fields, so each method works only from the context or activity passed in. Most
 * methods build an intent, from a target class helper or by hand, and start it at once.
 */
package com.ixdetra.batterywallpaper.app.support;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.app.ShareCompat;
import androidx.core.content.ContextCompat;

import com.ixdetra.batterywallpaper.R;
import com.ixdetra.batterywallpaper.app.settings.SettingsActivity;
import com.ixdetra.batterywallpaper.app.settings.developer.info.InfoActivity;
import com.ixdetra.batterywallpaper.app.settings.developer.log.LogActivity;
import com.ixdetra.batterywallpaper.app.wallpaper.detail.WallpaperDetailActivity;
import com.ixdetra.batterywallpaper.app.wallpaper.install.InstallWallpaperService;

import java.net.URI;
import java.util.List;

public class Navigator {

  /**
   * The system dialog asks the user to exempt this package, and its result returns to the activity
   * under request code 3000.
   */
  @TargetApi(Build.VERSION_CODES.M)
  @SuppressLint("BatteryLife")
  public void requestIgnoreBatteryOptimizations(Activity activity) {
    Intent intent = new Intent();
    intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
    intent.setData(Uri.parse("package:" + activity.getPackageName()));
    activity.startActivityForResult(intent, 3000);
  }

  public void openWallpaperDetailWithView(Activity from, ImageView view, int wallpaperId) {
    Intent intent = WallpaperDetailActivity.createIntent(from, wallpaperId);
    from.startActivity(intent);
  }

  public void openCustomTab(Activity from, String url) {
    CustomTabsIntent.Builder intentBuilder = new CustomTabsIntent.Builder();
    // Toolbar colours come from the app's colour resources, resolved against the calling activity.
    intentBuilder.setToolbarColor(ContextCompat.getColor(from, R.color.blue_light));
    intentBuilder.setSecondaryToolbarColor(ContextCompat.getColor(from, R.color.blue_dark));
    intentBuilder.setShowTitle(true);
    intentBuilder.build().launchUrl(from, Uri.parse(url));
  }

  /**
   * Does nothing when from is null; "message/rfc822" steers the chooser toward mail apps, and the
   * chooser heading is the app's mail chooser string.
   */
  public void composeEmail(Activity from, String emailAddress, String emailSubject) {
    if (from != null) {
      ShareCompat.IntentBuilder builder = ShareCompat.IntentBuilder.from(from);
      builder.setType("message/rfc822");
      builder.addEmailTo(emailAddress);
      builder.setSubject(emailSubject);
      builder.setChooserTitle(R.string.mail_chooser_title);
      builder.startChooser();
    }
  }

  public void openInfo(Context context) {
    Intent intent = InfoActivity.newIntent(context);
    context.startActivity(intent);
  }

  public void openWallpaperDetail(Context context, int wallpaperId) {
    Intent intent = WallpaperDetailActivity.createIntent(context, wallpaperId);
    context.startActivity(intent);
  }

  public void shareText(Context context, String text, String subject, String title) {
    // Wraps the send intent in a chooser, so the user picks a target each time, with title as the
    // chooser heading.
    Intent intent = new Intent(Intent.ACTION_SEND);
    intent.setType("text/plain");
    intent.putExtra(Intent.EXTRA_SUBJECT, subject);
    intent.putExtra(Intent.EXTRA_TEXT, text);
    context.startActivity(Intent.createChooser(intent, title));
  }

  public void shareTextFromUri(Context context, URI uri, String subject, String title) {
    shareText(context, uri.toString(), subject, title);
  }

  // Returns true for any link on the app's host, opening the wallpaper for "/wallpapers/<id>" links.
  public boolean handleDeepLink(Context context, Uri uri) {
    // Host matching ignores case and accepts any scheme; a path of /wallpapers/42 on that host
    // opens wallpaper 42, while /about on it returns true with no screen opened.
    if ("links.example".equalsIgnoreCase(uri.getHost())) {
      List<String> pathSegments = uri.getPathSegments();
      if (pathSegments.size() == 2) {
        if ("wallpapers".equalsIgnoreCase(pathSegments.get(0))) {
          // Digits only, so "-1" or "4a" open nothing, while a digit string beyond the int range
          // still reaches valueOf and is caught below.
          if (TextUtils.isDigitsOnly(pathSegments.get(1))) {
            try {
              openWallpaperDetail(context, Integer.valueOf(pathSegments.get(1)));
            } catch (NumberFormatException e) {
              // An id too long for an int names no wallpaper, like a non-numeric one.
            }
          }
        }
      }
      return true;
    }
    return false;
  }

  public boolean handleDeepLinkUri(Context context, URI uri) {
    // Converts java.net.URI to android.net.Uri through its string form, so the same matching rules
    // apply.
    return handleDeepLink(context, Uri.parse(uri.toString()));
  }

  public void openLog(Context context) {
    Intent intent = LogActivity.newIntent(context);
    context.startActivity(intent);
  }

  public void installWallpaper(Context context, int wallpaperId) {
    Intent intent = InstallWallpaperService.newStartIntent(context, wallpaperId);
    // Starts as a foreground service on API 26 and later, where background starts are limited, so
    // the service must call startForeground soon after it starts.
    ContextCompat.startForegroundService(context, intent);
  }

  public void openStore(Context context) {
    // Prefers the store app's market link, and when no activity handles it, falls back to the web
    // store page for the same package id.
    try {
      context.startActivity(new Intent(Intent.ACTION_VIEW,
              Uri.parse("market://details?id=" + context.getPackageName())));
    } catch (android.content.ActivityNotFoundException e) {
      context.startActivity(new Intent(Intent.ACTION_VIEW,
              Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
    }
  }

  public void openSettings(Context context) {
    Intent intent = SettingsActivity.newIntent(context);
    context.startActivity(intent);
  }
}
