package com.ixdetra.batterywallpaper.app.base;

/**
 * Marker for the views a presenter drives.
 */
public interface BaseView {
}
