package app.util.concurrent;

import java.util.concurrent.Future;

/**
 * Executes tasks submitted by the client on a background thread.
 */
public interface TaskExecutor {

  /**
   * Submits work for execution.
   */
  Future<?> execute(Runnable runnable);
}
