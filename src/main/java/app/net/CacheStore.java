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
     * CacheMapper converts these by name with valueOf, so the order enums must keep the same
     * constant names. A rename throws IllegalArgumentException.
     */
    enum CacheMode {
        NONE, NEWEST, FAVORITES
    }

    void flush();

    /**
     * LoadTask calls clear() before flush() and treats an IOException here as a load failure.
     */
    void clear() throws IOException;

    int getVersion();

    int size();

    /**
     * Callers must handle InterruptedException and ExecutionException, the checked exceptions of
     * java.util.concurrent waits.
     */
    CacheMode getMode() throws InterruptedException, ExecutionException;

    /**
     * TimestampTask adds this to the file store's last-modified time.
     */
    long getLastUpdated();

    void setMode(CacheMode mode);

    boolean contains(int wallpaperId) throws StorageException;

    WallpaperEntity getWallpaper(int wallpaperId) throws StorageException, FileNotFoundException;

    void delete(int wallpaperId) throws StorageException;

    void markFavorite(UserEntity user, int wallpaperId);

    void markLoaded(UserEntity user, int wallpaperId);

    void setUsed(UserEntity user, int wallpaperId);

    void setSelected(UserEntity user, int wallpaperId);

    void remove(int wallpaperId);

    WallpaperImageResponse getImageResponse(int wallpaperId) throws StorageException, FileNotFoundException;

    void saveWallpaper(WallpaperEntity wallpaperEntity,
                       WallpaperImageResponse wallpaperImageResponse) throws StorageException, IOException;

    void saveImage(WallpaperImageEntity wallpaperImageEntity, byte[] data) throws StorageException, IOException;

    InputStream openStream(int wallpaperId) throws StorageException, FileNotFoundException;

    WallpaperEntityResponse readEntity(UserEntity user, CacheMode mode) throws StorageException;

    WallpaperEntity getWallpaper(UserEntity user,
                                 int wallpaperId) throws StorageException;

    WallpaperImageResponse getImageResponse(UserEntity user,
                                            int wallpaperId);

    void store(UserEntity user,
               int wallpaperId);

}
