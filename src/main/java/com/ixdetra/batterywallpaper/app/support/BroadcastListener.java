/*
 * Adapts a BroadcastReceiver to one callback, passing on each received intent and dropping the
 * context.
 */
package com.ixdetra.batterywallpaper.app.support;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BroadcastListener extends BroadcastReceiver {

    private Callback callback;

    public BroadcastListener(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The callback set in the constructor must be non-null, because it is invoked for every
        // matching broadcast.
        callback.onIntent(intent);
    }

    public interface Callback {
        void onIntent(Intent intent);
    }
}
