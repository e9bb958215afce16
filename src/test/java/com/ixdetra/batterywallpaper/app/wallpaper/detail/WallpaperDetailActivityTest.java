/*
 * Drives WallpaperDetailActivity against the test server rule: opening from the grid, details and
 * the image pager, view counting, load error and retry, favourites, share links and analytics
 * events. Side effects are confirmed by reading the wallpaper's JSON back from the server over
 * HTTP. Several tests stop the server to force failures and restart it on the port from the
 * wallpaper.server.url property, so that later calls through server.server reach a running
 * instance.
 */
package com.ixdetra.batterywallpaper.app.wallpaper.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.ixdetra.batterywallpaper.R;
import com.ixdetra.batterywallpaper.ServerRule;
import com.ixdetra.batterywallpaper.app.wallpaper.list.WallpaperActivity;

import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import wallpaperserver.WallpaperServer;

@RunWith(RobolectricTestRunner.class)
public class WallpaperDetailActivityTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Waits until the progress view is GONE, which happens when the load ends in success or error;
     * callers check which.
     */
    private static WallpaperDetailActivity open(Intent intent) {
        WallpaperDetailActivity activity = Robolectric.buildActivity(WallpaperDetailActivity.class, intent).setup().get();
        ServerRule.waitFor(() -> activity.findViewById(R.id.progress).getVisibility() == View.GONE);
        return activity;
    }

    private static WallpaperDetailActivity open(int id) {
        return open(WallpaperDetailActivity.createIntent(RuntimeEnvironment.getApplication(), id));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The wallpaper as the server stand-in holds it now. */
    private String onServer(int id) {
        // Fetches the wallpaper's JSON; any failure becomes an AssertionError carrying the cause.
        try {
            return new String(new URL(server.server.getBaseUrl() + "wallpapers/" + id).openStream().readAllBytes(), "UTF-8");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private void restartServer() {
        // Replaces the rule's server field, so onServer and later tests talk to the new instance
        // on the same port.
        server.server = WallpaperServer.start(URI.create(System.getProperty("wallpaper.server.url")).getPort());
    }

    @Test
    public void opensFromTheGridWithDetailsAndImagePagerAndCountsTheView() {
        Activity grid = Robolectric.buildActivity(WallpaperActivity.class).setup().get();
        RecyclerView list = grid.findViewById(R.id.list);
        // The grid fills asynchronously, so the first child exists only after the list loads.
        ServerRule.waitFor(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        // The click's started intent is captured by the shadow and opened, so the detail receives
        // exactly what the grid sends.
        WallpaperDetailActivity activity = open(shadowOf(grid).getNextStartedActivity());

        assertEquals("Seasons", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals("\u00a9 2019 Ixdetra", text(activity, R.id.copyright));
        assertEquals("\"Winter\" white from November to February, blue for the rest of the year.", text(activity, R.id.description));
        assertEquals("3x", text(activity, R.id.favorites));
        assertEquals("17x", text(activity, R.id.downloads));
        assertEquals("Month", text(activity, R.id.type));
        assertEquals("0.99 \u20ac", text(activity, R.id.price));
        // The view is counted asynchronously after load; the trailing comma pins the value to
        // exactly 1 rather than 10 or 11.
        ServerRule.waitFor(() -> onServer(4).contains("\"views_count\":1,"));

        // Cover first, then one page per image with its range label; every image downloaded.
        ViewPager pager = activity.findViewById(R.id.gallery);
        // Three pages: the cover plus one for each of the two images.
        assertEquals(3, pager.getAdapter().getCount());
        // At item 1 a ViewPager with the default offscreen limit of one creates pages 0, 1 and 2,
        // so every page gets a fragment.
        pager.setCurrentItem(1);
        List<String> labels = new ArrayList<>();
        ServerRule.waitFor(() -> {
            labels.clear();
            for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
                View view = page.getView();
                // A page is counted only once its image drawable is set, so the wait also covers
                // every image's download; the list is rebuilt on each poll.
                if (view != null && ((ImageView) view.findViewById(R.id.image)).getDrawable() != null) {
                    labels.add(((TextView) view.findViewById(R.id.range)).getText().toString());
                }
            }
            return labels.size() == 3;
        });
        assertEquals(List.of("Cover", "November - February", "March - October"), labels);
    }

    @Test
    public void imageFailingAfterItsPageIsGoneIsDropped() throws Exception {
        // Wallpaper 4 has three pages, so item 2 is the last image page.
        ViewPager pager = open(4).findViewById(R.id.gallery);
        server.server.stop();
        pager.setCurrentItem(2); // the last page's download starts and fails
        pager.setCurrentItem(0); // before it fails, the page is gone
        // The sleep lets the failing download end after its page is gone; the test passes if
        // nothing crashes and the pager stays on item 0.
        Thread.sleep(500);
        ServerRule.waitFor(() -> pager.getCurrentItem() == 0);
        // The restart leaves a running server for the rule and later tests.
        restartServer();
    }

    @Test
    public void serverErrorShowsRetryWhichLoadsTheDetails() {
        // Stopping the server before opening makes the first details load fail.
        server.server.stop();
        WallpaperDetailActivity activity = open(1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.error_retry).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.page_container).getVisibility());

        restartServer();
        // Retry issues a new load against the restarted server.
        activity.findViewById(R.id.error_retry).performClick();
        ServerRule.waitFor(() -> activity.findViewById(R.id.page_container).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.error_retry).getVisibility());
        assertEquals("Battery Glow", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals("Battery", text(activity, R.id.type));
        assertEquals("Free", text(activity, R.id.price));
    }

    @Test
    public void favouriteAndUnfavouriteChangeTheServerAndTheCount() {
        WallpaperDetailActivity activity = open(1);
        View favorites = activity.findViewById(R.id.favorites);
        favorites.performClick();
        // Wallpaper 1 goes from 14 to 15 and back; the trailing comma in the server check pins the
        // exact count.
        ServerRule.waitFor(() -> text(activity, R.id.favorites).equals("15x"));
        assertTrue(onServer(1).contains("\"favorites_count\":15,"));
        favorites.performClick();
        ServerRule.waitFor(() -> text(activity, R.id.favorites).equals("14x"));
        assertTrue(onServer(1).contains("\"favorites_count\":14,"));

        // With the server down, favouriting shows an error toast and the count keeps the last
        // value confirmed by the server.
        server.server.stop();
        favorites.performClick();
        ServerRule.waitFor(() -> activity.getString(R.string.wallpaper_error_favorite).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("14x", text(activity, R.id.favorites));
        restartServer();
    }

    @Test
    public void shareStartsTheChooserWithALinkThatResolvesToTheWallpaper() throws Exception {
        WallpaperDetailActivity activity = open(1);
        shadowOf(activity).clickMenuItem(R.id.share);
        // The share link is built asynchronously before the chooser starts.
        ServerRule.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Battery Glow", send.getStringExtra(Intent.EXTRA_SUBJECT));
        Uri link = Uri.parse(send.getStringExtra(Intent.EXTRA_TEXT));
        // The shared text is a dynamic link; resolving it must lead back to wallpaper 1's page.
        assertEquals("https://sample-app.example/wallpapers/1",
                FirebaseDynamicLinks.getInstance().getDynamicLink(link).getResult().getLink().toString());

        server.server.stop();
        shadowOf(activity).clickMenuItem(R.id.share);
        ServerRule.waitFor(() -> activity.getString(R.string.wallpaper_share_error).equals(ShadowToast.getTextOfLatestToast()));
        // On failure no chooser or other activity is started.
        assertNull(shadowOf(activity).getNextStartedActivity());
        restartServer();
    }

    private static void tap(Activity activity, View view, String favoritesAfter) {
        // Snapshots the analytics log size before the click, then waits for a new entry and the
        // expected favourites text, so each tap's event is logged before the next tap.
        int logged = ShadowLog.getLogsForTag("FirebaseAnalytics").size();
        view.performClick();
        ServerRule.waitFor(() -> ShadowLog.getLogsForTag("FirebaseAnalytics").size() > logged
                && text(activity, R.id.favorites).equals(favoritesAfter));
    }

    @Test
    public void screenSwipesTapsFavouritesAndInstallReachAnalytics() {
        WallpaperDetailActivity activity = open(2);
        ((ViewPager) activity.findViewById(R.id.gallery)).setCurrentItem(1);
        // Three fragments exist once item 1 is current, as the pager keeps one neighbour on each
        // side.
        ServerRule.waitFor(() -> activity.getSupportFragmentManager().getFragments().size() == 3);
        // The image view of the second fragment, the first image page.
        View image = activity.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.image);
        // One tracking task per screen holds one event at a time: each tap waits for its event.
        tap(activity, image, "9x");
        tap(activity, activity.findViewById(R.id.price), "9x");
        tap(activity, activity.findViewById(R.id.type), "9x");
        tap(activity, activity.findViewById(R.id.downloads), "9x");
        tap(activity, activity.findViewById(R.id.favorites), "10x");
        tap(activity, activity.findViewById(R.id.favorites), "9x");
        shadowOf(activity).clickMenuItem(R.id.install);
        // Ten entries: screen view and detail display on open, the slide to page 1, six taps and
        // install.
        ServerRule.waitFor(() -> ShadowLog.getLogsForTag("FirebaseAnalytics").size() == 10);

        StringBuilder log = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            log.append(item.msg).append('\n');
        }
        // Each expected string is searched in the joined log, so order is not checked; a trailing
        // comma pins the complete event name.
        for (String expected : new String[] {"screen to: wallpaper_details", "name=show_wallpaper_details",
                "name=slide", "position=1", "name=no_function_image_fullsize", "content_id=wallpaper-image-201",
                "name=no_function_price_info", "name=no_function_type_info", "name=no_function_downloads_info",
                "name=favorite,", "name=unfavorite,", "name=install,"}) {
            // The failure message includes the whole log to show what was recorded instead.
            assertTrue(expected + " missing in\n" + log, log.indexOf(expected) >= 0);
        }
    }
}
