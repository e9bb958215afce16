/*
 * Ties an activity's lifecycle to its presenter. onCreate attaches and notifies it, onStart and
 * onResume forward their hooks, and onDestroy detaches it before the activity is torn down.
 * Subclasses must implement BaseView, or the cast in onCreate fails.
 */
package com.ixdetra.batterywallpaper.app.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ixdetra.batterywallpaper.app.BatteryWallpaperApplication;
import com.ixdetra.batterywallpaper.app.di.AppComponent;
import com.ixdetra.batterywallpaper.app.di2.ActivityHolder;
import com.ixdetra.batterywallpaper.app.support.Navigator;

/**
 * Screens set their layout and inject presenter and navigator before calling super.onCreate,
 * which attaches this activity as the presenter's view.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity {
    protected P presenter;
    protected Navigator navigator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A presenter that has not been injected causes a NullPointerException here.
        presenter.attachView((BaseView) this);
        presenter.onViewCreated();
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.trackScreenShown();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    protected void onDestroy() {
        // Detaching first clears the presenter's view before the activity's own teardown runs.
        presenter.detachView();
        super.onDestroy();
    }

    public AppComponent getAppComponent() {
        return ((BatteryWallpaperApplication) getApplication()).getComponent();
    }

    /**
     * Returns a new holder wrapping this activity on every call.
     */
    public ActivityHolder getActivityHolder() {
        return new ActivityHolder(this);
    }

    protected void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    protected void navigateUp() {
        supportFinishAfterTransition();
    }
}
