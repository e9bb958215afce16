/*
 * Declares a Task that fetches flags for a TimestampRequest and reports a TimestampResult through
 * its own callback subtype.
 */
package app.settings;

import app.loader.events.TimestampRequest;
import app.loader.events.TimestampResult;
import app.tasks.RequestCallback;
import app.tasks.Task;

public interface FlagsFetcher extends Task {

    interface FlagsFetchCallback extends RequestCallback<TimestampResult> {}

    void fetchFlags(TimestampRequest request, FlagsFetchCallback callback);

}
