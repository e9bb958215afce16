package app.events;

/**
 * The empty result of a task that reports nothing back.
 */
public class EmptyEntity {
}
