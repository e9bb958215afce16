package app.loader.events;

/**
 * Empty load request
 */
public class LoadRequest {
}
