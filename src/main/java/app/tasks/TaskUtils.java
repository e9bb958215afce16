/*
 * Wraps Tasks.await, which blocks and must run off the main thread; called on the main thread, it
 * throws IllegalStateException.
 */
package app.tasks;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.ExecutionException;

/**
 * Blocks the calling background thread until a Play services task completes.
 */
public class TaskUtils {

    public static <T> T await(Task<T> task) throws ExecutionException, InterruptedException {
        return Tasks.await(task);
    }
}
