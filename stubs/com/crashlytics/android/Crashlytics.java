// Stand-in for Crashlytics (com.crashlytics.sdk.android:crashlytics), which is not served:
// log lines and non-fatal exceptions are written to the log (tag "Crashlytics") instead of being sent.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {
    private static final String TAG = "Crashlytics";

    public static void log(String msg) {
        Log.i(TAG, msg);
    }

    public static void logException(Throwable throwable) {
        Log.e(TAG, "Non-fatal exception", throwable);
    }
}
