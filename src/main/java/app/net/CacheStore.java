/*
 * Storage contract for wallpapers and their images, the current wallpaper, image and order, and
 * per-user favorites, downloads, usages and views. Methods that take a UserEntity fetch or record
 * data for that user, while the find methods take only an id. LoadTask calls clear and then flush,
 * and TimestampTask reads getStoredSize.
 */
package app.net;

import app.wallpaper.model.WallpaperEntity;
import app.wallpaper.model.WallpaperEntityResponse;
import app.wallpaper.model.WallpaperImageEntity;
import app.wallpaper.model.WallpaperImageResponse;
import app.util.error.StorageException;
import app.user.model.UserEntity;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutionException;

public interface CacheStore {

    /**
     * CacheMapper maps these constants by name to GetCurrentOrderResponse.CurrentOrder and from
     * SetCurrentOrderRequest.Order, so renaming or adding one needs a same-named constant there,
     * or valueOf throws IllegalArgumentException.
     */
    enum CacheMode {
        NONE, NEWEST, FAVORITES
    }

    void flush();

    void clear() throws IOException;

    int getCurrentWallpaperId();

    int getCurrentImageId();

    CacheMode getCurrentOrder() throws InterruptedException, ExecutionException;

    /**
     * TimestampTask adds this to the file store's stored size.
     */
    long getStoredSize();

    void setCurrentOrder(CacheMode mode);

    boolean isWallpaperInstalled(int wallpaperId) throws StorageException;

    WallpaperEntity findWallpaper(int wallpaperId) throws StorageException, FileNotFoundException;

    void selectWallpaper(int wallpaperId) throws StorageException;

    void addFavorite(UserEntity user, int wallpaperId) throws StorageException;

    void addDownload(UserEntity user, int wallpaperId) throws StorageException;

    void addUsage(UserEntity user, int wallpaperId) throws StorageException;

    void addView(UserEntity user, int wallpaperId) throws StorageException;

    void setCurrentImageId(int imageId);

    WallpaperImageResponse findWallpaperImages(int wallpaperId) throws StorageException, FileNotFoundException;

    /**
     * A wallpaper and its image list are saved together; image bytes go separately through
     * saveWallpaperImage.
     */
    void saveWallpaper(WallpaperEntity wallpaperEntity,
                       WallpaperImageResponse wallpaperImageResponse) throws StorageException, IOException;

    void saveWallpaperImage(WallpaperImageEntity wallpaperImageEntity, byte[] data) throws StorageException, IOException;

    /**
     * CacheMapper.toMatchWallpaperImageResponse can place the returned stream directly into a
     * response.
     */
    InputStream openImage(int imageId) throws StorageException, FileNotFoundException;

    WallpaperEntityResponse fetchWallpapers(UserEntity user, CacheMode mode) throws StorageException;

    WallpaperEntity fetchWallpaper(UserEntity user,
                                 int wallpaperId) throws StorageException;

    WallpaperImageResponse fetchWallpaperImages(UserEntity user,
                                            int wallpaperId) throws StorageException;

    void removeFavorite(UserEntity user,
               int wallpaperId) throws StorageException;

}
