/*
 * Sends each action string it is given as a broadcast intent with no extras.
 */
package com.ixdetra.batterywallpaper.app.support;

import android.content.Context;
import android.content.Intent;

import app.util.callback.StringCallback;

public class BroadcastSender implements StringCallback {

    private Context context;

    public BroadcastSender(Context context) {
        this.context = context;
    }

    @Override
    public void onMessage(String action) {
        Intent intent = new Intent(action);
        // Restricting the intent to this package keeps the broadcast within the app's own
        // receivers.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
