/*
 * Dagger factory kept as one shared static instance, while get builds a new, stateless
 * CrashReporter on each call.
 */
package com.ixdetra.batterywallpaper.app.support;

import dagger.internal.Factory;

public final class CrashReporterFactory implements Factory<CrashReporter> {

    private static final CrashReporterFactory instance = new CrashReporterFactory();

    public static CrashReporterFactory getInstance() {
        return instance;
    }

    @Override
    public CrashReporter get() {
        return new CrashReporter();
    }
}
