package app.loader.events;

/**
 * Empty timestamp request
 */
public class TimestampRequest {
}
