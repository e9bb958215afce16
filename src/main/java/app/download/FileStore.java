package app.download;

import app.user.model.UserEntity;

import java.io.IOException;
import java.net.URI;

/**
 * File storage and download interface.
 */
public interface FileStore {
  /**
   * Reads a file from store.
   *
   * <p>Returns contents as string.</p>
   *
   * @param path  path of file
   * @return  string contents of the file
   */
  String readFile(String path) throws IOException;

  /**
   * Clears the store.
   */
  void clear();
  
  /**
   * Writes contents to a file in the store.
   *
   * @param path  path of file
   * @param contents  contents to write
   */
  void writeFile(String path, String contents) throws IOException;

  /**
   * Downloads a resource for the given user.
   *
   * @param uri  uri to download from
   */
  byte[] downloadBytes(UserEntity user, URI uri) throws IOException;

  /**
   * Takes no path, so the value refers to the store as a whole rather than one file.
   */
  long getStoredSize();
}
