/*
 * Builds the settings preference screen from XML and wires each preference to the presenter, the
 * navigator or system services, and implements SettingsView so the presenter can update summaries,
 * show errors and toggle the developer section. Injection in onCreatePreferences has to run before
 * setupPreferences, because the screen reads build info and uses the error handler. Whenever the
 * presenter reports a change in developer visibility, the whole screen is rebuilt with every
 * listener attached again.
 */
package com.ixdetra.batterywallpaper.app.settings;

import android.app.WallpaperManager;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.preference.SwitchPreference;

import com.ixdetra.batterywallpaper.R;
import com.ixdetra.batterywallpaper.app.base.BaseFragment;
import com.ixdetra.batterywallpaper.app.di.SettingsInjector;
import com.ixdetra.batterywallpaper.app.support.BuildInfo;
import com.ixdetra.batterywallpaper.app.wallpaper.background.BackgroundWallpaperService;

import app.error.ErrorHandler;
import app.util.error.StorageException;

import java.util.Locale;

public class SettingsFragment extends BaseFragment
        <SettingsPresenter> implements SettingsView {

    private static final String TAG = SettingsFragment.class.getSimpleName();

    /**
     * Wraps and reports failures that happen while clearing the wallpaper in the background.
     */
    protected ErrorHandler errorReporter;

    /**
     * Supplies the app name, version name and version code shown in the version summary.
     */
    protected BuildInfo appInfoProvider;

    /**
     * Defaults to false, so the developer section stays hidden until the presenter calls
     * setDeveloperVisible(true).
     */
    private boolean developerEnabled = false;

    /**
     * Safe to call more than once: it clears the current screen first, so a rebuild does not stack
     * the XML preferences on top of the old ones.
     */
    private void setupPreferences() {
        setPreferenceScreen(null);
        addPreferencesFromResource(R.xml.settings);

        SwitchPreference wallpaperEnabledToggle = (SwitchPreference)
                findPreference("wallpaper_enabled");

        // Returning true lets the switch store the new value, and the presenter is always told
        // before the wallpaper is scheduled or cleared.
        wallpaperEnabledToggle.setOnPreferenceChangeListener((preference, newValue) -> {
            presenter.setWallpaperEnabled((boolean) newValue);

            if (Boolean.TRUE.equals(newValue)) {
                BackgroundWallpaperService.schedule(getActivity());
            } else {
                // Clearing the system wallpaper runs on a background executor so that work stays
                // off the main thread; any exception is logged, wrapped as a StorageException and
                // reported instead of being thrown.
                AsyncTask.execute(() -> {
                    try {
                        WallpaperManager manager =
                                (WallpaperManager) getActivity().getSystemService(
                                        Context.WALLPAPER_SERVICE);
                        manager.clear();
                    } catch (Exception e) {
                        Log.e(TAG, "Clear wallpaper failed.");
                        StorageException exception = errorReporter.wrapError(e);
                        errorReporter.reportError(exception);
                    }
                });
            }
            return true;
        });

        // Each click listener returns true to mark the click as handled, and where there is one it
        // calls the navigator before the matching presenter method.
        findPreference("clear_data")
                .setOnPreferenceClickListener(p -> {
                    presenter.clearData();
                    return true;
                });
        findPreference("terms")
                .setOnPreferenceClickListener(p -> {
                    navigator.openCustomTab(getActivity(), "https://appvendor.example/terms");
                    presenter.openTerms();
                    return true;
                });

        findPreference("privacy")
                .setOnPreferenceClickListener(p -> {
                    navigator.openCustomTab(getActivity(), "https://appvendor.example/privacy");
                    presenter.openPrivacy();
                    return true;
                });

        findPreference("developer_info")
                .setOnPreferenceClickListener(p -> {
                    navigator.openInfo(getActivity());
                    return true;
                });

        findPreference("developer_log")
                .setOnPreferenceClickListener(p -> {
                    navigator.openLog(getActivity());
                    return true;
                });

        findPreference("rate")
                .setOnPreferenceClickListener(pref -> {
                    navigator.openStore(getActivity());
                    presenter.rateApp();
                    return true;
                });

        findPreference("share")
                .setOnPreferenceClickListener(pref -> {
                    presenter.shareWallpaper();
                    return true;
                });

        findPreference("contact")
                .setOnPreferenceClickListener(pref -> {
                    navigator.composeEmail(getActivity(),
                            "info@appvendor.example",
                            "Battery Wallpaper Android - Feedback");
                    presenter.sendFeedback();
                    return true;
                });

        findPreference("website")
                .setOnPreferenceClickListener(pref -> {
                    navigator.openCustomTab(getActivity(), "https://appvendor.example/");
                    presenter.openWebsite();
                    return true;
                });

        // Locale.US keeps the digits ASCII; for example, name "App", version "1.2" and code 12
        // give "App v1.2 (12)".
        findPreference("version").setSummary(String.format(Locale.US,
                "%s v%s (%d)",
                appInfoProvider.getAppName(),
                appInfoProvider.getVersionName(),
                appInfoProvider.getVersionCode()));

        // Each tap is forwarded to the presenter, which counts the taps toward enabling developer
        // mode.
        findPreference("version").setOnPreferenceClickListener(pref -> {
            presenter.onVersionTapped();
            return true;
        });

        if (!developerEnabled) {
            // The developer preference is removed from a freshly inflated screen, so it only
            // appears on rebuilds made while developerEnabled is true.
            getPreferenceScreen().removePreference(findPreference("developer"));
        }
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        SettingsInjector.Factory.create(getAppComponent(), getActivityHolder())
                .injectSettings(this);

        setupPreferences();
    }

    @Override
    public void showShareError() {
        Toast.makeText(getContext(),
                R.string.settings_share_error,
                Toast.LENGTH_LONG).show();
    }

    @Override
    public void setClearDataSummary(String value) {
        // The formatted size, or the placeholder "...", is put into the clear-data description
        // string resource.
        String text = getResources()
                .getString(R.string.settings_clear_data_description,
                        value);
        findPreference("clear_data").setSummary(text);
    }

    @Override
    public Context getContext() {
        // Returns the host activity, which is null when the fragment is not attached.
        return getActivity();
    }

    @Override
    public void setDeveloperVisible(boolean visible) {
        // The flag is stored first, because setupPreferences reads it while rebuilding the screen.
        this.developerEnabled = visible;
        setupPreferences();
    }

    @Override
    public String getShareTitle() {
        return getString(R.string.settings_share_chooser_title);
    }
}
