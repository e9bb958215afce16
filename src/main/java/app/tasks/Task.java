package app.tasks;

/**
 * Marks a use case that runs in the background and posts its result through a callback.
 */
public interface Task {
}
