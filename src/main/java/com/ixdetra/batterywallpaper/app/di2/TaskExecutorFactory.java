/*
 * Supplies the PooledTaskExecutor as the TaskExecutor. get() pulls an executor from the stored
 * provider and hands it to provideTaskExecutor, which runs ExecutorModule.bindTaskExecutor and
 * returns that executor after a null check.
 */
package com.ixdetra.batterywallpaper.app.di2;

import app.util.concurrent.PooledTaskExecutor;
import app.util.concurrent.TaskExecutor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TaskExecutorFactory implements Factory<TaskExecutor> {

	private final ExecutorModule module;
	private final Provider<PooledTaskExecutor> provider;

	/**
	 * The fields are stored as given; a null provider fails at the first get().
	 */
	public TaskExecutorFactory(ExecutorModule module, Provider<PooledTaskExecutor> provider) {
		this.module = module;
		this.provider = provider;
	}

	/**
	 * Only wraps the constructor; nothing is pulled from the provider until get() runs.
	 */
	public static TaskExecutorFactory create(ExecutorModule module, Provider<PooledTaskExecutor> provider) {
		return new TaskExecutorFactory(module, provider);
	}

	/**
	 * The module's result is ignored. A null executor throws NullPointerException after the module
	 * call has run.
	 */
	public static TaskExecutor provideTaskExecutor(ExecutorModule module, PooledTaskExecutor pooledTaskExecutor) {
		module.bindTaskExecutor(pooledTaskExecutor);
		return Preconditions.checkNotNull(pooledTaskExecutor, "Cannot return null from a non-@Nullable @Provides method");
	}

	/**
	 * Nothing is cached here. Every get() asks the provider again, so reuse depends on that
	 * provider's scoping.
	 */
	@Override
	public TaskExecutor get() {
		return provideTaskExecutor(module, provider.get());
	}

}
