/*
 * Drives the wallpaper, user and disk stores end to end against a local WallpaperServer that each
 * test starts on a free port. The server's base URL is placed in the wallpaper.server.url property
 * before any client or repository is built, and tearDown clears it again. Every task receives
 * EXECUTOR and RUNNER, which run work on the calling thread, so the Captor callbacks have fired by
 * the time the task method returns. Helpers wrap each task call and hand back its captor so tests
 * can read the response or error at once.
 */
package app.wallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.clock.Clock;
import app.error.ErrorHandler;
import app.loader.events.LoadRequest;
import app.loader.events.LoadResult;
import app.loader.events.TimestampRequest;
import app.loader.events.TimestampResult;
import app.loader.tasks.LoadTask;
import app.loader.tasks.TimestampTask;
import app.net.CacheStore.CacheMode;
import app.net.DownloadService;
import app.net.FeedService;
import app.net.NetworkClient;
import app.net.SearchService;
import app.network.cache.DiskCache;
import app.settings.FlagsFetcher;
import app.settings.FlagsLoader;
import app.tasks.RequestCallback;
import app.user.UserRepository;
import app.user.model.UserEntity;
import app.util.concurrent.TaskExecutor;
import app.util.concurrent.TaskRunner;
import app.util.error.StorageException;
import app.wallpaper.model.InstallWallpaperRequest;
import app.wallpaper.model.InstallWallpaperResponse;
import app.wallpaper.model.ObtainCurrentWallpaperImageRequest;
import app.wallpaper.model.ObtainCurrentWallpaperImageResponse;
import app.wallpaper.model.ObtainWallpaperListRequest;
import app.wallpaper.model.ObtainWallpaperListResponse;
import app.wallpaper.model.WallpaperEntity;
import app.wallpaper.model.WallpaperImageResponse;
import app.wallpaper.task.WallpaperImportTask;
import app.wallpaper.task.WallpaperMatchTask;
import app.wallpaper.task.ObtainWallpaperListTask;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;

import org.apache.commons.io.IOUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.util.Collections;
import java.util.Date;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;

import wallpaperserver.WallpaperServer;

/**
 * The repositories and tasks against the wallpaper server stand-in, with tasks run inline.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WallpaperRepositoryTest {
    /**
     * Runs the work immediately and returns an already completed future, so a task finishes before
     * its starting call returns.
     */
    private static final TaskExecutor EXECUTOR = runnable -> {
        runnable.run();
        return CompletableFuture.completedFuture(null);
    };
    /**
     * Callbacks are also run inline, which keeps each test fully synchronous.
     */
    private static final TaskRunner RUNNER = Runnable::run;
    /**
     * A StorageException passes through unchanged and anything else is wrapped under the key
     * "unknown". reportError does nothing, so failures reach only the callback.
     */
    private static final ErrorHandler ERRORS = new ErrorHandler() {
        @Override
        public StorageException wrapError(Exception e) {
            return e instanceof StorageException ? (StorageException) e : new StorageException("unknown", "Unknown error.", e);
        }

        @Override
        public void reportError(StorageException error) {
        }
    };

    private WallpaperServer server;
    private Application context;
    private FirebaseRemoteConfig remoteConfig;
    private WallpaperRepository repository;
    private UserRepository users;
    private DiskCache files;

    @Before
    public void setUp() {
        // Port 0 lets the server pick a free port, and getBaseUrl reports the port it actually
        // chose.
        server = WallpaperServer.start(0);
        System.setProperty("wallpaper.server.url", server.getBaseUrl());
        context = RuntimeEnvironment.getApplication();
        remoteConfig = FirebaseRemoteConfig.getInstance();
        // This gives the stored-order test a known starting default of NONE.
        remoteConfig.setDefaults(Collections.singletonMap("wallpaper_list_default_order", "NONE"));
        repository = new WallpaperRepository(context, new NetworkClient(), new Gson(), remoteConfig);
        users = new UserRepository(context, new NetworkClient());
        files = new DiskCache(context);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("wallpaper.server.url");
    }

    @Test
    public void listsNewestFirstAndNoFavoritesForANewUser() {
        // NEWEST must return the server's wallpapers in descending id order. A fresh user has no
        // favourites, so the ids join to "".
        assertEquals("4,3,2,1", ids(obtainList(ObtainWallpaperListRequest.WallpaperOrder.NEWEST)));
        assertEquals("", ids(obtainList(ObtainWallpaperListRequest.WallpaperOrder.FAVORITES)));
    }

    @Test
    public void favoriteAddAndRemoveShowInListAndCount() throws Exception {
        UserEntity user = users.getUser();
        // The starting count is read first because the server may already hold favourites; the
        // checks below compare against it.
        int count = repository.fetchWallpaper(user, 2).getFavoritesCount();

        repository.addFavorite(user, 2);
        WallpaperEntity favorite = repository.fetchWallpapers(user, CacheMode.FAVORITES).getEntities().get(0);
        assertEquals(2, favorite.getId());
        assertTrue(favorite.isFavorite());
        // If the count starts at 5, adding makes it 6 and removing brings it back to 5.
        assertEquals(count + 1, favorite.getFavoritesCount());

        repository.removeFavorite(user, 2);
        assertTrue(repository.fetchWallpapers(user, CacheMode.FAVORITES).getEntities().isEmpty());
        WallpaperEntity wallpaper = repository.fetchWallpaper(user, 2);
        assertFalse(wallpaper.isFavorite());
        assertEquals(count, wallpaper.getFavoritesCount());
    }

    @Test
    public void fetchesWallpaperWithImages() throws Exception {
        UserEntity user = users.getUser();
        WallpaperEntity wallpaper = repository.fetchWallpaper(user, 1);
        WallpaperImageResponse images = repository.fetchWallpaperImages(user, 1);

        assertEquals("Battery Glow", wallpaper.getTitle());
        assertEquals(WallpaperEntity.WallpaperChangeType.BATTERY, wallpaper.getChangeType());
        assertEquals(2, images.getImages().size());
        assertEquals(101, images.getImages().get(0).getId());
        assertEquals(50, images.getImages().get(0).getValue().getTo());
        // The image URL's size comes from the screen width in pixels and its quality is 85,
        // matching the parser's substitution.
        int width = context.getResources().getDisplayMetrics().widthPixels;
        assertTrue(images.getImages().get(0).getImageUrl().toString().contains("size=" + width + "&quality=85"));
    }

    @Test
    public void installSavesWallpaperAndImages() throws Exception {
        // A non-null response shows that the import reached onSuccess.
        assertTrue(install(3).response != null);

        assertTrue(repository.isWallpaperInstalled(3));
        assertFalse(repository.isWallpaperInstalled(1));
        // Only wallpaper 3 was installed, so the lookup for wallpaper 1 finds nothing.
        assertNull(repository.findWallpaper(1));
        assertEquals("Workweek", repository.findWallpaper(3).getTitle());
        assertEquals(302, repository.findWallpaperImages(3).getImages().get(1).getId());
        // The saved image for id 301 must start with the standard PNG signature bytes.
        try (InputStream in = repository.openImage(301)) {
            byte[] header = new byte[4];
            IOUtils.readFully(in, header);
            assertArrayEquals(new byte[] {(byte) 0x89, 'P', 'N', 'G'}, header);
        }
    }

    @Test
    public void matchStoresCurrentImageId() {
        // -1 means no image has been chosen yet.
        assertEquals(-1, repository.getCurrentImageId());
        install(1);
        repository.selectWallpaper(1);

        // From the fetch test, image 101's range ends at 50. A battery level of 30 therefore
        // selects 101, which is opened and stored as current.
        MatchCaptor first = match(30);
        assertEquals(101, first.response.getImageId());
        assertTrue(first.response.getImageStream() != null);
        assertEquals(101, repository.getCurrentImageId());
        // Already current: nothing to open
        assertNull(match(30).response.getImageStream());
        // A level of 80 is above 101's upper bound, so image 102 is chosen and replaces the stored
        // id.
        assertEquals(102, match(80).response.getImageId());
        assertEquals(102, repository.getCurrentImageId());
    }

    @Test
    public void storedOrderFallsBackToRemoteConfigDefault() {
        // With nothing stored, the order comes from the remote config default. Changing that
        // default changes the result at once.
        assertEquals(CacheMode.NONE, repository.getCurrentOrder());
        remoteConfig.setDefaults(Collections.singletonMap("wallpaper_list_default_order", "FAVORITES"));
        assertEquals(CacheMode.FAVORITES, repository.getCurrentOrder());

        // Once an order is stored it wins over the FAVORITES default.
        repository.setCurrentOrder(CacheMode.NEWEST);
        assertEquals(CacheMode.NEWEST, repository.getCurrentOrder());
    }

    @Test
    public void clearEmptiesStorage() throws Exception {
        install(4);
        repository.selectWallpaper(4);
        // This puts content in a file so the clear step has something to empty.
        files.writeFile("developer_log.txt", "one\n");
        assertTrue(storedSize() > 0);

        LoadCaptor loaded = new LoadCaptor();
        // LoadTask.loadFlags is the step that performs the clearing checked below.
        new LoadTask(EXECUTOR, RUNNER, ERRORS, files, repository).loadFlags(new LoadRequest(), loaded);

        assertTrue(loaded.response != null);
        // storedSize must drop to 0, the installed wallpaper must be gone and the current
        // wallpaper id must reset to -1.
        assertEquals(0, storedSize());
        assertFalse(repository.isWallpaperInstalled(4));
        assertEquals(-1, repository.getCurrentWallpaperId());
        // The log file's content is emptied too.
        assertEquals("", files.readFile("developer_log.txt"));
    }

    @Test
    public void fileStoreAppendsToFiles() throws Exception {
        // A file that was never written reads as an empty string.
        assertEquals("", files.readFile("developer_log.txt"));
        files.writeFile("developer_log.txt", "one\n");
        files.writeFile("developer_log.txt", "two\n");
        // Each writeFile appends rather than overwrites, so both lines remain in order.
        assertEquals("one\ntwo\n", files.readFile("developer_log.txt"));
    }

    @Test
    public void userIsCreatedOnceAndKept() throws Exception {
        // Before any list request there is no user, and loadUser fails with the key
        // "not_logged_in".
        assertEquals("not_logged_in", assertThrows(StorageException.class, users::loadUser).getKey());
        obtainList(ObtainWallpaperListRequest.WallpaperOrder.NEWEST);
        // The first list request creates the user, and the second one must reuse it.
        UserEntity user = users.loadUser();
        obtainList(ObtainWallpaperListRequest.WallpaperOrder.NEWEST);

        assertEquals(user, users.loadUser());
        // A new UserRepository loads the same user, so the user is read from storage, not held in
        // memory.
        assertEquals(user, new UserRepository(context, new NetworkClient()).loadUser());
    }

    @Test
    public void unreachableServerEndsInErrorPath() {
        // A user is registered while the server is still up. Stopping the server then makes the
        // list request fail with "network_error" through onError, and no response is delivered.
        users.send(new UserEntity(UUID.randomUUID()));
        server.stop();
        FeedCaptor result = new FeedCaptor();

        new ObtainWallpaperListTask(EXECUTOR, RUNNER, ERRORS, users, repository)
                .obtainWallpaperList(new ObtainWallpaperListRequest(ObtainWallpaperListRequest.WallpaperOrder.NEWEST), result);

        assertNull(result.response);
        assertEquals("network_error", result.error.getKey());
    }

    /**
     * Returns null when the task reported an error instead of a list.
     */
    private ObtainWallpaperListResponse obtainList(ObtainWallpaperListRequest.WallpaperOrder order) {
        FeedCaptor result = new FeedCaptor();
        new ObtainWallpaperListTask(EXECUTOR, RUNNER, ERRORS, users, repository)
                .obtainWallpaperList(new ObtainWallpaperListRequest(order), result);
        return result.response;
    }

    /**
     * Returns the captor itself, so callers can check either the response or the error.
     */
    private InstallCaptor install(int wallpaperId) {
        InstallCaptor result = new InstallCaptor();
        new WallpaperImportTask(EXECUTOR, RUNNER, ERRORS, users, repository, files)
                .download(new InstallWallpaperRequest(wallpaperId), result);
        return result;
    }

    /**
     * Builds a Clock with a fixed battery level and the current date, so only the battery decides
     * the match.
     */
    private MatchCaptor match(int battery) {
        MatchCaptor result = new MatchCaptor();
        Clock clock = new Clock() {
            @Override
            public int getBatteryLevel() {
                return battery;
            }

            @Override
            public Date getDate() {
                return new Date();
            }
        };
        // The task reads the selected wallpaper and its images from the repository and stores the
        // chosen image id there.
        new WallpaperMatchTask(EXECUTOR, RUNNER, ERRORS, repository, clock)
                .search(new ObtainCurrentWallpaperImageRequest(), result);
        return result;
    }

    private long storedSize() {
        SizeCaptor result = new SizeCaptor();
        new TimestampTask(EXECUTOR, RUNNER, ERRORS, files, repository).fetchFlags(new TimestampRequest(), result);
        // The value reported by TimestampTask as getTimeMillis is what the tests treat as the
        // stored size.
        return result.response.getTimeMillis();
    }

    private static String ids(ObtainWallpaperListResponse list) {
        // Ids are joined with commas, so an empty list gives "".
        return list.getItems().stream().map(item -> String.valueOf(item.getId())).collect(Collectors.joining(","));
    }

    /**
     * Keeps the last response or error. Each subclass only adds the callback interface that its
     * task expects.
     */
    private static class Captor<T> implements RequestCallback<T> {
        T response;
        StorageException error;

        @Override
        public void onSuccess(T response) {
            this.response = response;
        }

        @Override
        public void onError(StorageException error) {
            this.error = error;
        }
    }

    private static class FeedCaptor extends Captor<ObtainWallpaperListResponse> implements FeedService.FeedCallback {
    }

    private static class MatchCaptor extends Captor<ObtainCurrentWallpaperImageResponse> implements SearchService.SearchCallback {
    }

    private static class LoadCaptor extends Captor<LoadResult> implements FlagsLoader.FlagsLoadCallback {
    }

    private static class SizeCaptor extends Captor<TimestampResult> implements FlagsFetcher.FlagsFetchCallback {
    }

    private static class InstallCaptor extends Captor<InstallWallpaperResponse> implements DownloadService.DownloadCallback {
        /**
         * Progress updates are ignored; only the final outcome is checked.
         */
        @Override
        public void onProgress(float progress) {
        }
    }
}
