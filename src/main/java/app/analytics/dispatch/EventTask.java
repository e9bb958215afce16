/*
 * Sends one analytics request as a task and reports the outcome. track stores the request, clears
 * the callback and calls start, inherited from AbstractTask. run reads the stored request, loads
 * the user and uses EventMapper to build the typed payload for the matching EventHandler method.
 * On failure the error is wrapped and reported through the error handler. When a callback is set,
 * success or failure is also posted to it on the runner.
 */
package app.analytics.dispatch;

import app.analytics2.EventHandler;
import app.analytics2.EventMapper;
import app.analytics2.EventTracker;
import app.events.CreateAnalyticsEventRequest;
import app.events.EmptyEntity;
import app.error.ErrorHandler;
import app.tasks.AbstractTask;
import app.util.concurrent.TaskExecutor;
import app.util.concurrent.TaskRunner;
import app.util.error.StorageException;
import app.user2.UserSource;
import app.user.model.UserEntity;

public class EventTask extends AbstractTask implements EventTracker {

  private CreateAnalyticsEventRequest event;
  private EventTracker.Callback callback;
  private EventHandler analytics;
  private UserSource session;

  public EventTask(TaskExecutor executor, TaskRunner runner, ErrorHandler errorHandler,
      EventHandler analytics, UserSource session) {
    super(executor, runner, errorHandler);
    this.analytics = analytics;
    this.session = session;
  }

  /**
   * Same lookup as in EventReporter, except that a rethrown error lands in run's catch and is
   * reported, not silently dropped.
   */
  private UserEntity getSession() throws StorageException {
    try {
      return session.loadUser();
    } catch (StorageException error) {
      if ("not_logged_in".equals(error.getKey())) {
        return new UserEntity();
      } else {
        throw error;
      }
    }
  }

  @Override
  public void track(CreateAnalyticsEventRequest event) {
    // Both fields are assigned before start, so run reads this request and not a previous one held
    // in the same fields.
    this.event = event;
    this.callback = null;
    start();
  }

  @Override
  public void run() {
    try {
      // Some cases share one handler call and leave the subtype to the mapper; for example
      // PRICE_INFO goes to sendInfo and becomes InfoType.PRICE_INFO there.
      switch (event.getType()) {
        case TYPE_INFO:
        case PRICE_INFO:
        case DOWNLOADS_INFO:
        case IMAGE_FULLSIZE: {
          analytics.sendInfo(getSession(), EventMapper.buildInfo(event));
          break;
        }
        case SLIDE: {
          analytics.sendSlide(getSession(), EventMapper.buildSlide(event));
          break;
        }
        case FAVORITE_ADD: {
          analytics.sendFavoriteAdd(getSession(), EventMapper.buildFavoriteAdd(event));
          break;
        }
        case FAVORITE_REMOVE: {
          analytics.sendFavoriteRemove(getSession(), EventMapper.buildFavoriteRemove(event));
          break;
        }
        case INSTALL: {
          analytics.sendInstall(getSession(), EventMapper.buildInstall(event));
          break;
        }
        case WALLPAPER_LIST_SHOW:
        case WALLPAPER_DETAILS_SHOW:
        case SETTINGS_SHOW: {
          analytics.sendScreen(getSession(), EventMapper.buildScreen(event));
          break;
        }
        case CHANGE_WALLPAPER_ENABLED: {
          analytics.sendWallpaperEnabled(getSession(), EventMapper.buildWallpaperEnabled(event));
          break;
        }
        default: {
          // A type with no case falls through to this throw, and the catch below treats it like
          // any other failure.
          throw new StorageException("invalid_event_type", "The given event type does not exist!");
        }
      }
      if (callback != null) {
        // The callback is posted through the runner instead of being called on the worker thread
        // that ran the event.
        runner.post(new Runnable() {
          @Override
          public void run() {
            callback.onSuccess(new EmptyEntity());
          }
        });
      }
    } catch (Exception error) {
      // The handler turns any exception into a StorageException. It is held in a final local so
      // the anonymous Runnable can capture it.
      final StorageException finalError = errorHandler.wrapError(error);
      errorHandler.reportError(finalError);
      if (callback != null) {
        runner.post(new Runnable() {
          @Override
          public void run() {
            callback.onError(finalError);
          }
        });
      }
    }
  }
}
