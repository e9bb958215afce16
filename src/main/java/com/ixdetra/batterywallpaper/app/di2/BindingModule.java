/*
 * Empty module class; instances are passed to the developer-mode and message-callback factories.
 */
package com.ixdetra.batterywallpaper.app.di2;

public class BindingModule {
}
