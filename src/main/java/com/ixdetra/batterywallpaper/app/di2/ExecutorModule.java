/*
 * Maps executor implementations onto the interfaces callers ask for: PooledTaskExecutor becomes
 * TaskExecutor and MainThreadExecutor becomes TaskRunner, each returned unchanged.
 */
package com.ixdetra.batterywallpaper.app.di2;

import com.ixdetra.batterywallpaper.app.support.threading.MainThreadExecutor;

import app.util.concurrent.PooledTaskExecutor;
import app.util.concurrent.TaskExecutor;
import app.util.concurrent.TaskRunner;

public class ExecutorModule {

	/**
	 * TaskExecutorFactory calls this before its null check.
	 */
	TaskExecutor bindTaskExecutor(PooledTaskExecutor pooledTaskExecutor) {
		return pooledTaskExecutor;
	}

	/**
	 * Anything asking for a TaskRunner receives the MainThreadExecutor passed in, unchanged.
	 */
	TaskRunner bindTaskRunner(MainThreadExecutor mainThreadExecutor) {
		return mainThreadExecutor;
	}
}
