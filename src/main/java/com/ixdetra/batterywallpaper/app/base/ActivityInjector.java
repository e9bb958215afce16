/*
 * Static setters that write a screen's presenter and navigator fields. They must run before
 * BaseActivity.onCreate reads the presenter.
 */
package com.ixdetra.batterywallpaper.app.base;

import com.ixdetra.batterywallpaper.app.support.Navigator;

public final class ActivityInjector {

    public static <P extends BasePresenter> void inject(BaseActivity<P> instance, P presenter) {
        instance.presenter = presenter;
    }

    public static void inject(BaseActivity<?> instance, Navigator navigator) {
        instance.navigator = navigator;
    }
}
