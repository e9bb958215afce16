package app.loader.events;

/**
 * Empty result of processing {@link LoadRequest}
 */
public class LoadResult {
}
