package android.app.wallpaper;

/**
 * Host shim: Robolectric 4.18.1's WallpaperManager shadow names this Android 16 class in its
 * method signatures, and the SDK 35 runtime the tests use lacks it; nothing constructs it.
 */
public final class WallpaperDescription {
}
