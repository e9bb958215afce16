/*
 * Queues each posted task on a handler bound to the main looper, so the task runs later on the UI
 * thread, even when posted from there.
 */
package com.ixdetra.batterywallpaper.app.support.threading;

import android.os.Handler;
import android.os.Looper;

import app.util.concurrent.TaskRunner;

public class MainThreadExecutor implements TaskRunner {

    private Handler handler;

    public MainThreadExecutor() {
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void post(Runnable runnable) {
        handler.post(runnable);
    }
}
