/*
 * Declares no members and holds no state or bindings.
 */
package com.ixdetra.batterywallpaper.app.di.module;

public class DownloadModule {
}
