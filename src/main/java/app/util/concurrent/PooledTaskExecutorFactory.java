/*
 * Injection factory held as one shared instance; its get() builds a new PooledTaskExecutor, and so
 * a new pool, on every call.
 */
package app.util.concurrent;

import dagger.internal.Factory;

/**
 * Singleton factory.
 */
public final class PooledTaskExecutorFactory implements Factory<PooledTaskExecutor> {
  private final static PooledTaskExecutorFactory instance = new PooledTaskExecutorFactory();

  public static PooledTaskExecutorFactory getInstance() {
    return instance;
  }

  @Override
  public PooledTaskExecutor get() {
    return new PooledTaskExecutor();
  }
}
