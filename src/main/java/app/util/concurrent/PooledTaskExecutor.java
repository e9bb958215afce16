/*
 * Runs submitted work on a thread pool; exceptions thrown by the work are kept in the returned
 * Future instead of being thrown.
 */
package app.util.concurrent;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Executes runnables on a thread pool.
 */
public class PooledTaskExecutor implements TaskExecutor {

  private static final TimeUnit timeUnit = TimeUnit.SECONDS;
  /**
   * Static and unbounded: every instance shares this queue, and since it never fills, each pool
   * stays at its 3 core threads.
   */
  private static final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>();
  private ThreadPoolExecutor executor = new ThreadPoolExecutor(3, 5, 120, timeUnit, workQueue);

  @Override
  public Future<?> execute(Runnable runnable) {
    return executor.submit(runnable);
  }
}
