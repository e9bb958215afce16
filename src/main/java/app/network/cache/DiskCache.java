/*
 * Implements FileStore over a "store" directory inside the app's files directory, and also takes
 * in the app's cache directory when sizing and clearing. Reads, appending writes and size checks
 * all resolve paths through getDirectory(). Downloads fetch the URI with a plain GET through this
 * class's own NetworkClient.
 */
package app.network.cache;

import android.content.Context;

import app.download.FileStore;
import app.net.NetworkClient;
import app.user.model.UserEntity;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;

/**
 * Files in the app's storage, and downloads over HTTP.
 */
public class DiskCache implements FileStore {
    private final Context context;
    private final NetworkClient client = new NetworkClient();

    public DiskCache(Context context) {
        this.context = context;
    }

    /**
     * A missing file reads as "".
     */
    @Override
    public String readFile(String path) throws IOException {
        File file = new File(getDirectory(), path);
        return file.exists() ? FileUtils.readFileToString(file, StandardCharsets.UTF_8) : "";
    }

    /**
     * Deletes the stored files and the app's cache.
     */
    @Override
    public void clear() {
        // deleteQuietly swallows failures, so clear() never throws, even when a directory is
        // absent or cannot be fully deleted.
        FileUtils.deleteQuietly(getDirectory());
        FileUtils.deleteQuietly(context.getCacheDir());
    }

    /**
     * Appends the contents to the file.
     */
    @Override
    public void writeFile(String path, String contents) throws IOException {
        // The final true appends, so writing the same path twice concatenates both contents;
        // FileUtils creates any missing parent directories.
        FileUtils.writeStringToFile(new File(getDirectory(), path), contents, StandardCharsets.UTF_8, true);
    }

    @Override
    public byte[] downloadBytes(UserEntity user, URI uri) throws IOException {
        return client.getBytes("GET", uri.toString());
    }

    /**
     * The bytes of the stored files and the app's cache.
     */
    @Override
    public long getStoredSize() {
        return sizeOf(getDirectory()) + sizeOf(context.getCacheDir());
    }

    private File getDirectory() {
        return new File(context.getFilesDir(), "store");
    }

    private static long sizeOf(File directory) {
        // sizeOfDirectory throws on a missing directory, so an absent directory counts as 0 bytes
        // instead.
        return directory.exists() ? FileUtils.sizeOfDirectory(directory) : 0;
    }
}
