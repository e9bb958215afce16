/*
 * Starts a WallpaperServer on a free port before each test and publishes its URL in the
 * wallpaper.server.url property, then stops it and clears the property afterwards. waitFor lets
 * tests whose tasks run on a thread pool and post results to the main looper block until a
 * condition holds, idling that looper between checks.
 */
package com.ixdetra.batterywallpaper;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;

import wallpaperserver.WallpaperServer;

/**
 * Starts the wallpaper server stand-in for a test and points the app at it.
 */
public class ServerRule extends ExternalResource {
    /**
     * Public so tests can reach the running server, for example to stop it.
     */
    public WallpaperServer server;

    @Override
    protected void before() {
        server = WallpaperServer.start(0);
        System.setProperty("wallpaper.server.url", server.getBaseUrl());
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty("wallpaper.server.url");
    }

    /**
     * Runs the main looper until the condition holds: tasks work on the pool and post back to it.
     */
    public static void waitFor(BooleanSupplier condition) {
        // The loop runs at most 200 rounds with a 25 ms sleep each, which is roughly 5 seconds
        // before giving up.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // One last idle and check, so a condition that became true during the final sleep still
        // passes.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not met in time", condition.getAsBoolean());
    }
}
