/*
 * Supplies the MainThreadExecutor as the TaskRunner. An instance holds an ExecutorModule and a
 * Provider<MainThreadExecutor>. get() pulls an executor, passes it through
 * ExecutorModule.bindTaskRunner, and returns that executor after a null check.
 */
package com.ixdetra.batterywallpaper.app.di2;

import com.ixdetra.batterywallpaper.app.support.threading.MainThreadExecutor;

import app.util.concurrent.TaskRunner;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TaskRunnerFactory implements Factory<TaskRunner> {

	private final ExecutorModule module;
	private final Provider<MainThreadExecutor> provider;

	/**
	 * Both fields are final; a null provider is not caught here and fails at the first get().
	 */
	public TaskRunnerFactory(ExecutorModule module, Provider<MainThreadExecutor> provider) {
		this.module = module;
		this.provider = provider;
	}

	/**
	 * With a Provider argument this create builds the factory; the overload that takes a
	 * MainThreadExecutor returns the TaskRunner.
	 */
	public static TaskRunnerFactory create(ExecutorModule module, Provider<MainThreadExecutor> provider) {
		return new TaskRunnerFactory(module, provider);
	}

	/**
	 * The module call runs before the null check, and its result is discarded. A null executor
	 * throws NullPointerException.
	 */
	public static TaskRunner create(ExecutorModule module, MainThreadExecutor mainThreadExecutor) {
		module.bindTaskRunner(mainThreadExecutor);
		return Preconditions.checkNotNull(mainThreadExecutor, "Cannot return null from a non-@Nullable @Provides method");
	}

	/**
	 * Nothing is stored between calls. Every get() asks the provider again, so reuse depends on
	 * that provider's scoping.
	 */
	@Override
	public TaskRunner get() {
		return create(module, provider.get());
	}

}
