package com.ixdetra.batterywallpaper.app.wallpaper.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.ixdetra.batterywallpaper.R;
import com.ixdetra.batterywallpaper.ServerRule;
import com.ixdetra.batterywallpaper.app.BatteryWallpaperApplication;
import com.ixdetra.batterywallpaper.app.support.BroadcastSender;
import com.ixdetra.batterywallpaper.app.wallpaper.detail.WallpaperDetailActivity;
import com.jaredrummler.materialspinner.MaterialSpinner;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Collections;
import java.util.Scanner;
import java.util.UUID;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import wallpaperserver.WallpaperServer;

/**
 * The wallpaper grid against the wallpaper server stand-in, through the app's own wiring.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    private final Context context = RuntimeEnvironment.getApplication();

    private ActivityController<WallpaperActivity> launch(Intent intent) {
        return Robolectric.buildActivity(WallpaperActivity.class, intent).setup();
    }

    private static RecyclerView grid(Activity activity) {
        return activity.findViewById(R.id.list);
    }

    private static WallpaperActivity loaded(ActivityController<WallpaperActivity> controller) {
        RecyclerView grid = grid(controller.get());
        ServerRule.waitFor(() -> grid.getVisibility() == View.VISIBLE && grid.getChildCount() > 0);
        return controller.get();
    }

    private static String text(Activity activity, int position, int id) {
        return ((TextView) grid(activity).getChildAt(position).findViewById(id)).getText().toString();
    }

    private static String titles(Activity activity) {
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < grid(activity).getChildCount(); i++) {
            titles.append(i > 0 ? "," : "").append(text(activity, i, R.id.title));
        }
        return titles.toString();
    }

    private boolean heart(Activity activity, int position, int drawable) {
        ImageView favorite = grid(activity).getChildAt(position).findViewById(R.id.favorite);
        return favorite.getDrawable().getConstantState() == ContextCompat.getDrawable(context, drawable).getConstantState();
    }

    private String serverGet(String path) throws Exception {
        try (Scanner in = new Scanner(new URL(server.server.getBaseUrl() + path).openStream()).useDelimiter("\\A")) {
            return in.next();
        }
    }

    @Test
    public void gridShowsCatalogueWithCoversHeartsAndCounts() {
        WallpaperActivity activity = loaded(launch(new Intent()));

        assertEquals("Seasons,Workweek,Day and Night,Battery Glow", titles(activity));
        assertEquals("3", text(activity, 0, R.id.favorites_count));
        assertEquals("14", text(activity, 3, R.id.favorites_count));
        assertTrue(heart(activity, 0, R.drawable.ic_favorite_border));
        ImageView cover = grid(activity).getChildAt(0).findViewById(R.id.cover);
        ShimmerFrameLayout shimmer = grid(activity).getChildAt(0).findViewById(R.id.cover_shimmer);
        ServerRule.waitFor(() -> ((BitmapDrawable) cover.getDrawable()).getBitmap() != null);
        assertEquals(0xFF996633, ((BitmapDrawable) cover.getDrawable()).getBitmap().getPixel(1, 1));
        assertFalse(shimmer.isShimmerVisible());
    }

    @Test
    public void favoritesOrderIsStoredAndRestored() {
        WallpaperActivity activity = loaded(launch(new Intent()));
        grid(activity).getChildAt(1).findViewById(R.id.favorite).performClick();
        ServerRule.waitFor(() -> "6".equals(text(activity, 1, R.id.favorites_count)));

        MaterialSpinner sort = activity.findViewById(R.id.sort);
        sort.expand();
        sort.getListView().performItemClick(null, 0, 0);
        ServerRule.waitFor(() -> grid(activity).getChildCount() == 1);
        assertEquals("Workweek", titles(activity));

        WallpaperActivity restarted = loaded(launch(new Intent()));
        assertEquals(1, ((MaterialSpinner) restarted.findViewById(R.id.sort)).getSelectedIndex());
        assertEquals("Workweek", titles(restarted));
    }

    @Test
    public void remoteConfigDefaultOrderAppliesBeforeAnyChoice() {
        ((BatteryWallpaperApplication) context).getComponent().getRemoteConfig().setDefaults(
                Collections.singletonMap("wallpaper_list_default_order", "FAVORITES"));
        WallpaperActivity activity = launch(new Intent()).get();
        ServerRule.waitFor(() -> grid(activity).getVisibility() == View.VISIBLE);
        assertEquals(1, ((MaterialSpinner) activity.findViewById(R.id.sort)).getSelectedIndex());
        assertEquals(0, grid(activity).getChildCount());
    }

    @Test
    public void heartTapChangesServerFavouriteAndCountAndRevertsOnFailure() throws Exception {
        WallpaperActivity activity = loaded(launch(new Intent()));
        View heart = grid(activity).getChildAt(0).findViewById(R.id.favorite);
        heart.performClick();
        ServerRule.waitFor(() -> "4".equals(text(activity, 0, R.id.favorites_count)));
        assertTrue(heart(activity, 0, R.drawable.ic_favorite));
        assertTrue(serverGet("wallpapers/4").contains("\"favorites_count\":4"));

        heart.performClick();
        ServerRule.waitFor(() -> "3".equals(text(activity, 0, R.id.favorites_count)));
        assertTrue(heart(activity, 0, R.drawable.ic_favorite_border));
        assertTrue(serverGet("wallpapers/4").contains("\"favorites_count\":3"));

        server.server.stop();
        heart.performClick();
        assertTrue(heart(activity, 0, R.drawable.ic_favorite));
        ServerRule.waitFor(() -> heart(activity, 0, R.drawable.ic_favorite_border));
        assertEquals("3", text(activity, 0, R.id.favorites_count));
    }

    @Test
    public void serverDownShowsErrorAndRetryReloads() {
        server.server.stop();
        WallpaperActivity activity = launch(new Intent()).get();
        View retry = activity.findViewById(R.id.error_retry);
        ServerRule.waitFor(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.error_info).getVisibility());
        assertFalse(((TextView) activity.findViewById(R.id.error_details)).getText().toString().isEmpty());
        assertEquals(View.GONE, grid(activity).getVisibility());

        server.server = WallpaperServer.start(Uri.parse(server.server.getBaseUrl()).getPort());
        retry.performClick();
        ServerRule.waitFor(() -> grid(activity).getChildCount() == 4);
        assertEquals(View.GONE, retry.getVisibility());
    }

    @Test
    public void bannerFollowsExemptionAndAsksForItWithRequestCode3000() {
        ActivityController<WallpaperActivity> controller = launch(new Intent());
        WallpaperActivity activity = controller.get();
        LinearLayout banner = activity.findViewById(R.id.optimization_info);
        assertEquals(View.VISIBLE, banner.getVisibility());

        ((LinearLayout) banner.getChildAt(1)).getChildAt(1).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, request.intent.getAction());
        assertEquals("package:" + context.getPackageName(), request.intent.getDataString());
        assertEquals(3000, request.requestCode);

        shadowOf(context.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(context.getPackageName(), true);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void bannerDismissButtonHidesIt() {
        WallpaperActivity activity = launch(new Intent()).get();
        LinearLayout banner = activity.findViewById(R.id.optimization_info);
        ((LinearLayout) banner.getChildAt(1)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void linksOpenWallpaperOrCustomTabOrToast() throws Exception {
        Activity activity = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("https://links.example/wallpapers/2"))).get();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra(
                "com.ixdetra.batterywallpaper.app.wallpaper.detail.WallpaperDetailActivity#EXTRA_WALLPAPER_ID", -1));

        Uri shortLink = FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setDomainUriPrefix("https://share.sample-app.example")
                .setLink(Uri.parse("https://sample-app.example/wallpapers/3"))
                .buildShortDynamicLink(2).getResult().getShortLink();
        Activity shared = launch(new Intent(Intent.ACTION_VIEW, shortLink)).get();
        ServerRule.waitFor(() -> shadowOf(shared).peekNextStartedActivity() != null);
        Intent tab = shadowOf(shared).getNextStartedActivity();
        assertEquals(Uri.parse("https://sample-app.example/wallpapers/3"), tab.getData());
        assertTrue(tab.hasExtra("android.support.customtabs.extra.SESSION"));

        Activity bad = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("https://share.sample-app.example/unknown"))).get();
        ServerRule.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(context.getString(R.string.share_load_link_failed), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(bad).getNextStartedActivity());

        Activity invalid = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("https://other.example/a b"))).get();
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(shadowOf(invalid).getNextStartedActivity());
    }

    @Test
    public void updateBroadcastThenResumeReloadsGrid() throws Exception {
        ActivityController<WallpaperActivity> controller = launch(new Intent());
        WallpaperActivity activity = loaded(controller);
        HttpURLConnection post = (HttpURLConnection) new URL(server.server.getBaseUrl()
                + "wallpapers/4/favorites?user=" + UUID.randomUUID()).openConnection();
        post.setRequestMethod("POST");
        assertEquals(200, post.getResponseCode());

        controller.pause().resume();
        assertEquals(View.VISIBLE, grid(activity).getVisibility());

        controller.pause();
        new BroadcastSender(context).onMessage("com.ixdetra.batterywallpaper.domain.Constants.WALLPAPER_UPDATED");
        shadowOf(Looper.getMainLooper()).idle();
        controller.resume();
        ServerRule.waitFor(() -> grid(activity).getChildCount() > 0 && "4".equals(text(activity, 0, R.id.favorites_count)));
    }
}
