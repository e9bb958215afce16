/*
 * Mirrors BaseActivity for fragments, but ties the presenter to the view's lifetime rather than
 * the fragment's. It attaches in onViewCreated, detaches in onDestroyView and calls
 * trackScreenShown on each start. Presenter, navigator and gson are set through FragmentInjector.
 */
package com.ixdetra.batterywallpaper.app.base;

import android.os.Bundle;
import android.view.View;

import androidx.preference.PreferenceFragmentCompat;

import com.google.gson.Gson;
import com.ixdetra.batterywallpaper.app.BatteryWallpaperApplication;
import com.ixdetra.batterywallpaper.app.di.AppComponent;
import com.ixdetra.batterywallpaper.app.di2.ActivityHolder;
import com.ixdetra.batterywallpaper.app.support.Navigator;

/**
 * Base of the preference screen and the plain image page (which overrides onCreateView). The
 * presenter is attached while the fragment has a view.
 */
public abstract class BaseFragment<P extends BasePresenter> extends PreferenceFragmentCompat {
    protected P presenter;
    protected Navigator navigator;
    Gson gson;

    /**
     * Left empty, so screens that do not override it load no preferences.
     */
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment subclass must implement BaseView, or this cast throws.
        presenter.attachView((BaseView) this);
        presenter.onViewCreated();
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.trackScreenShown();
    }

    @Override
    public void onDestroyView() {
        presenter.detachView();
        super.onDestroyView();
    }

    public AppComponent getAppComponent() {
        // getActivity() is null while the fragment is not attached, so this method and
        // getActivityHolder work only while it is attached.
        return ((BatteryWallpaperApplication) getActivity().getApplication()).getComponent();
    }

    public ActivityHolder getActivityHolder() {
        return new ActivityHolder(getActivity());
    }

    public Gson getGson() {
        return gson;
    }
}
