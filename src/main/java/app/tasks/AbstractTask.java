/*
 * Base for background tasks: a subclass calls start() to hand itself to the executor and keeps the
 * returned Future, so cancel() can stop it later.
 */
package app.tasks;

import app.error.ErrorHandler;
import app.util.concurrent.TaskExecutor;
import app.util.concurrent.TaskRunner;

import java.util.concurrent.Future;

/**
 * Runs run() on the executor; results are posted through the runner, failures go through the
 * error handler.
 */
public abstract class AbstractTask implements Task, Runnable {
    protected final TaskExecutor executor;
    protected final TaskRunner runner;
    protected final ErrorHandler errorHandler;
    private Future<?> future;

    public AbstractTask(TaskExecutor executor, TaskRunner runner, ErrorHandler errorHandler) {
        this.executor = executor;
        this.runner = runner;
        this.errorHandler = errorHandler;
    }

    protected void start() {
        future = executor.execute(this);
    }

    public void cancel() {
        // Before start() there is no Future, so cancel() does nothing; passing true interrupts a
        // run() that is already executing.
        if (future != null) {
            future.cancel(true);
        }
    }
}
