/*
 * Declares a task that sends one analytics request, with a callback that receives an EmptyEntity
 * on success.
 */
package app.analytics2;

import app.events.CreateAnalyticsEventRequest;
import app.events.EmptyEntity;
import app.tasks.RequestCallback;
import app.tasks.Task;

public interface EventTracker extends Task {

  void track(CreateAnalyticsEventRequest analyticsEvent);

  interface Callback extends RequestCallback<EmptyEntity> {}
}
