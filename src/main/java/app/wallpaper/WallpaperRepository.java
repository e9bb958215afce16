/*
 * Implements CacheStore by combining three stores. The first is the wallpaper server, reached
 * through call(), which appends the user's id to every URL. The second is a wallpapers directory
 * holding wallpaper-<id>.json, images-<id>.json and image-<id> files. The third is the default
 * shared preferences, which keep the current wallpaper, the current image and the list order.
 * Fetches parse server JSON with WallpaperParser and SlideParser at the screen's width, while
 * installed data is written and read back with Gson. An install stores its data through
 * saveWallpaper and saveWallpaperImage, and isWallpaperInstalled checks that all of it is present.
 */
package app.wallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.json.JsonHelper;
import app.net.CacheStore;
import app.net.NetworkClient;
import app.parse.SlideParser;
import app.parse.WallpaperParser;
import app.user.model.UserEntity;
import app.util.error.StorageException;
import app.wallpaper.model.WallpaperEntity;
import app.wallpaper.model.WallpaperEntityResponse;
import app.wallpaper.model.WallpaperImageEntity;
import app.wallpaper.model.WallpaperImageResponse;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * Wallpapers from the server for the user, and the installed ones on the device: entity and image
 * list as JSON files, image bytes as files, small values in the shared preferences.
 */
public class WallpaperRepository implements CacheStore {
    private final Context context;
    private final NetworkClient client;
    private final Gson gson;
    private final FirebaseRemoteConfig remoteConfig;
    private final SharedPreferences preferences;
    /**
     * Read once at construction, so this instance keeps the server URL it started with.
     */
    private final String baseUrl;
    /**
     * Every stored file lives here; clear() removes the whole directory, and later saves recreate
     * it through FileUtils.
     */
    private final File directory;

    public WallpaperRepository(Context context, NetworkClient client, Gson gson, FirebaseRemoteConfig remoteConfig) {
        this.context = context;
        this.client = client;
        this.gson = gson;
        this.remoteConfig = remoteConfig;
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.baseUrl = NetworkClient.getBaseUrl(context);
        this.directory = new File(context.getFilesDir(), "wallpapers");
    }

    /**
     * Forgets the current wallpaper and image, e.g. after clear().
     */
    @Override
    public void flush() {
        preferences.edit().remove("current_wallpaper_id").remove("current_image_id").apply();
    }

    @Override
    public void clear() throws IOException {
        FileUtils.deleteDirectory(directory);
    }

    @Override
    public int getCurrentWallpaperId() {
        // -1 means no wallpaper has been selected, or flush() removed the selection.
        return preferences.getInt("current_wallpaper_id", -1);
    }

    @Override
    public int getCurrentImageId() {
        return preferences.getInt("current_image_id", -1);
    }

    /**
     * Before any order is stored the remote-config default applies.
     */
    @Override
    public CacheMode getCurrentOrder() {
        // The stored value, or the remote-config text, must exactly match a CacheMode constant
        // name; otherwise valueOf throws IllegalArgumentException.
        return CacheMode.valueOf(preferences.getString("current_order",
                remoteConfig.getString("wallpaper_list_default_order")));
    }

    /**
     * The bytes stored for the installed wallpapers.
     */
    @Override
    public long getStoredSize() {
        return directory.exists() ? FileUtils.sizeOfDirectory(directory) : 0;
    }

    @Override
    public void setCurrentOrder(CacheMode mode) {
        // Stores the constant's name, which getCurrentOrder reads back with valueOf.
        preferences.edit().putString("current_order", mode.name()).apply();
    }

    /**
     * Installed once the entity, the image list and every image are stored. The partial save of a
     * cancelled or failed install leaves missing, empty or cut-off files and counts as not installed.
     */
    @Override
    public boolean isWallpaperInstalled(int wallpaperId) throws StorageException {
        try {
            // The image list is checked first; a missing images file throws FileNotFoundException,
            // which is caught below and means not installed.
            WallpaperImageResponse images = findWallpaperImages(wallpaperId);
            // Gson parses an empty file to null, so an images file created but never filled counts
            // as not installed.
            if (images == null) {
                return false;
            }
            for (WallpaperImageEntity image : images.getImages()) {
                // length() is 0 for a missing file as well as for an empty one, so either means
                // that image was never written.
                if (imageFile(image.getId()).length() == 0) {
                    return false;
                }
            }
            // saveWallpaper writes this file after the image list, so finding it shows that both
            // JSON files were written.
            return findWallpaper(wallpaperId) != null;
        } catch (FileNotFoundException | JsonParseException e) {
            return false;
        }
    }

    /**
     * Returns null when no wallpaper is installed under that id.
     */
    @Override
    public WallpaperEntity findWallpaper(int wallpaperId) throws StorageException, FileNotFoundException {
        File file = new File(directory, "wallpaper-" + wallpaperId + ".json");
        // Unlike findWallpaperImages, a missing file gives null here instead of
        // FileNotFoundException.
        return file.exists() ? gson.fromJson(read(file), WallpaperEntity.class) : null;
    }

    @Override
    public void selectWallpaper(int wallpaperId) {
        preferences.edit().putInt("current_wallpaper_id", wallpaperId).apply();
    }

    @Override
    public void addFavorite(UserEntity user, int wallpaperId) throws StorageException {
        call("POST", "wallpapers/" + wallpaperId + "/favorites", user);
    }

    @Override
    public void addDownload(UserEntity user, int wallpaperId) throws StorageException {
        call("POST", "wallpapers/" + wallpaperId + "/downloads", user);
    }

    @Override
    public void addUsage(UserEntity user, int wallpaperId) throws StorageException {
        call("POST", "wallpapers/" + wallpaperId + "/usages", user);
    }

    @Override
    public void addView(UserEntity user, int wallpaperId) throws StorageException {
        call("POST", "wallpapers/" + wallpaperId + "/views", user);
    }

    @Override
    public void setCurrentImageId(int imageId) {
        preferences.edit().putInt("current_image_id", imageId).apply();
    }

    @Override
    public WallpaperImageResponse findWallpaperImages(int wallpaperId) throws StorageException, FileNotFoundException {
        return gson.fromJson(read(new File(directory, "images-" + wallpaperId + ".json")), WallpaperImageResponse.class);
    }

    @Override
    public void saveWallpaper(WallpaperEntity wallpaperEntity,
                              WallpaperImageResponse wallpaperImageResponse) throws IOException {
        // The image list is written before the entity, and each write replaces the file rather
        // than appending.
        FileUtils.writeStringToFile(new File(directory, "images-" + wallpaperEntity.getId() + ".json"),
                gson.toJson(wallpaperImageResponse), StandardCharsets.UTF_8);
        FileUtils.writeStringToFile(new File(directory, "wallpaper-" + wallpaperEntity.getId() + ".json"),
                gson.toJson(wallpaperEntity), StandardCharsets.UTF_8);
    }

    @Override
    public void saveWallpaperImage(WallpaperImageEntity wallpaperImageEntity, byte[] data) throws IOException {
        // Creates the directory if needed and replaces any earlier bytes stored for this image id.
        FileUtils.writeByteArrayToFile(imageFile(wallpaperImageEntity.getId()), data);
    }

    @Override
    public InputStream openImage(int imageId) throws FileNotFoundException {
        // The caller owns the stream and must close it; a missing image throws
        // FileNotFoundException.
        return new FileInputStream(imageFile(imageId));
    }

    /**
     * NONE leaves the order to the server.
     */
    @Override
    public WallpaperEntityResponse fetchWallpapers(UserEntity user, CacheMode mode) throws StorageException {
        // For example, NEWEST gives "?order=newest"; the constant's name is sent in lower case.
        String order = mode == CacheMode.NONE ? "" : "?order=" + mode.name().toLowerCase(Locale.US);
        JSONArray array = JsonHelper.parseArray(call("GET", "wallpapers" + order, user));
        WallpaperEntityResponse response = WallpaperParser.parseWallpaperList(array, getCoverSize());
        for (int i = 0; i < array.length(); i++) {
            // The favorite flag is read from the raw JSON at the same index, which relies on the
            // parser returning one entity per array element, in order; a missing flag reads as
            // false.
            response.getEntities().get(i).setFavorite(JsonHelper.getObject(array, i).optBoolean("favorite"));
        }
        return response;
    }

    @Override
    public WallpaperEntity fetchWallpaper(UserEntity user, int wallpaperId) throws StorageException {
        JSONObject object = JsonHelper.parseObject(call("GET", "wallpapers/" + wallpaperId, user));
        WallpaperEntity wallpaper = WallpaperParser.parseWallpaper(object, getCoverSize());
        // optBoolean gives false when the server omits the flag.
        wallpaper.setFavorite(object.optBoolean("favorite"));
        return wallpaper;
    }

    @Override
    public WallpaperImageResponse fetchWallpaperImages(UserEntity user, int wallpaperId) throws StorageException {
        return SlideParser.parseSlideListFromString(call("GET", "wallpapers/" + wallpaperId + "/images", user),
                getCoverSize());
    }

    @Override
    public void removeFavorite(UserEntity user, int wallpaperId) throws StorageException {
        call("DELETE", "wallpapers/" + wallpaperId + "/favorites", user);
    }

    /**
     * Sends one request to the server on behalf of the user.
     */
    private String call(String method, String path, UserEntity user) throws StorageException {
        try {
            // The user id follows "&" when the path already has a query, otherwise "?":
            // "wallpapers?order=newest" becomes "wallpapers?order=newest&user=<id>", while
            // "wallpapers/5" becomes "wallpapers/5?user=<id>".
            return client.getString(method, baseUrl + path + (path.contains("?") ? "&" : "?") + "user=" + user.getUserId());
        } catch (IOException e) {
            // Failed connections and non-2xx answers both map to network_error.
            throw new StorageException("network_error", "The wallpaper server could not be reached.", e);
        }
    }

    private String read(File file) throws StorageException, FileNotFoundException {
        try (InputStream in = new FileInputStream(file)) {
            return IOUtils.toString(in, StandardCharsets.UTF_8);
        } catch (FileNotFoundException e) {
            throw e;
        } catch (IOException e) {
            throw new StorageException("storage_error", "The stored wallpaper could not be read.", e);
        }
    }

    private File imageFile(int imageId) {
        return new File(directory, "image-" + imageId);
    }

    private int getCoverSize() {
        // The display width in pixels is the cover size passed to both parsers.
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
