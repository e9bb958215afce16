/*
 * Declares a Task that loads flags for a LoadRequest and reports a LoadResult through a callback
 * narrowed to that type.
 */
package app.settings;

import app.loader.events.LoadRequest;
import app.loader.events.LoadResult;
import app.tasks.RequestCallback;
import app.tasks.Task;

public interface FlagsLoader extends Task {

    interface FlagsLoadCallback extends RequestCallback<LoadResult> {
    }

    void loadFlags(LoadRequest request, FlagsLoadCallback callback);

}
