/*
 * Base for presenters, whose hooks do nothing unless a subclass overrides them.
 */
package com.ixdetra.batterywallpaper.app.base;

/**
 * Holds the attached view, which is null while detached. BaseActivity and BaseFragment call the
 * hooks: onViewCreated after attaching, trackScreenShown on every start, onResume on every resume.
 */
public abstract class BasePresenter<V extends BaseView> {
    /**
     * Subclasses must check for null before use, since detachView clears it.
     */
    protected V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public void destroy() {
    }

    public void onViewCreated() {
    }

    public void trackScreenShown() {
    }

    public void onResume() {
    }
}
