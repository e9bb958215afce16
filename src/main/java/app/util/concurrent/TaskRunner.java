package app.util.concurrent;

/**
 * Runs callbacks on the task's owners thread (perhaps a different thread than the executor).
 */
public interface TaskRunner {
  
  /**
   * Call to run callback on task owners thread.
   */
  void post(Runnable runnable);
}
