/*
 * Static setters for a fragment's presenter, gson and navigator. gson is package-private in
 * BaseFragment, so this class in the same package is what sets it.
 */
package com.ixdetra.batterywallpaper.app.base;

import com.google.gson.Gson;
import com.ixdetra.batterywallpaper.app.support.Navigator;

public final class FragmentInjector {

    public static <P extends BasePresenter> void inject(BaseFragment<P> instance, P presenter) {
        instance.presenter = presenter;
    }

    public static void inject(BaseFragment<?> instance, Gson gson) {
        instance.gson = gson;
    }

    public static void inject(BaseFragment<?> instance, Navigator navigator) {
        instance.navigator = navigator;
    }
}
