/*
 * Carries one long, read through getTimeMillis; the no-argument constructor sets it to -1, and
 * nothing here changes it later.
 */
package app.loader.events;

/**
 * Result of processing {@link TimestampRequest}
 */
public class TimestampResult {
    private long timeMillis;

    public TimestampResult() {
        this.timeMillis = -1;
    }

    public TimestampResult(long timeMillis) {
        this.timeMillis = timeMillis;
    }

    public long getTimeMillis() {
        return timeMillis;
    }

}
