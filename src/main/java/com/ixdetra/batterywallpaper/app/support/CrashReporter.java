/*
 * Implements the shared error handler by bringing any exception into StorageException form and
 * reporting it both to the local stack trace output and to Crashlytics.
 */
package com.ixdetra.batterywallpaper.app.support;

import com.crashlytics.android.Crashlytics;

import app.error.ErrorHandler;
import app.util.error.StorageException;

import java.io.PrintWriter;
import java.io.StringWriter;

public class CrashReporter implements ErrorHandler {

    /**
     * Captures the full printed stack trace, including causes, as a string rather than writing it
     * to stderr.
     */
    public static String stackTraceToString(Exception e) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        e.printStackTrace(pw);

        return sw.toString();
    }

    @Override
    public StorageException wrapError(Exception e) {
        if (e instanceof StorageException) {
            return (StorageException) e;
        }

        // Wraps every other exception with fixed "unknown" texts and passes the original along.
        return new StorageException("unknown", "Unknown error.", e);
    }

    @Override
    public void reportError(StorageException e) {
        e.printStackTrace();
        // Logs the underlying exception rather than the wrapper as a non-fatal Crashlytics event.
        Crashlytics.logException(e.getUnderlyingException());
    }
}
