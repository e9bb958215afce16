/*
 * Appends each received message, prefixed with the current date and time, to the developer_log.txt
 * file in the file store, but only while the developer_mode preference is true. The preference
 * check and the write both run on the executor, so onMessage returns at once and never sees an
 * IOException or other failure from the write.
 */
package app.developer.impl;

import app.developer.MessageCallback;
import app.download.FileStore;
import app.settings.BooleanPreferenceStore;
import app.util.concurrent.TaskExecutor;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Log message to disk when in developer mode.
 */
public class DeveloperLogWriter implements MessageCallback {

  private BooleanPreferenceStore settings;
  private TaskExecutor executor;
  private FileStore fileStore;

  public DeveloperLogWriter(TaskExecutor executor, BooleanPreferenceStore settings, FileStore fileStore) {
    this.executor = executor;
    this.settings = settings;
    this.fileStore = fileStore;
  }

  /**
   * Lets the lambda in onMessage throw IOException, which a plain Runnable body cannot.
   */
  private interface IoTask {
    void perform() throws IOException;
  }

  private void runInBackground(final IoTask task) {
    executor.execute(new Runnable() {
      @Override
      public void run() {
        try {
          task.perform();
        } catch (Exception ex) {
          // fail silently
        }
      }
    });
  }

  @Override
  public void onMessage(String message) {
    runInBackground(() -> {
      // The preference is read when the task runs, not when the message arrives, so a change
      // applies to every task that runs after it, including ones already queued.
      if (settings.getBoolean("developer_mode", false)) {
        String time = SimpleDateFormat.getDateTimeInstance().format(new Date());
        fileStore.writeFile("developer_log.txt", String.format(Locale.US, "%s: %s", time, message + "\n"));
      }
    });
  }
}
