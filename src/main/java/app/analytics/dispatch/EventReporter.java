/*
 * Records settings-screen actions as analytics events without blocking the caller. Each public
 * method queues a job on the task executor. The job builds a parameter map, loads the current user
 * through getSession and adds the user id, plus the wallpaper id when sharing a wallpaper. It then
 * passes the event type and the map to the EventHandler. Any exception thrown inside a job is
 * swallowed by runAsync, including storage failures while loading the user, so a failed report
 * never reaches the caller.
 */
package app.analytics.dispatch;

import app.analytics2.EventHandler;
import app.common.analytics.SettingsActions;
import app.util.concurrent.TaskExecutor;
import app.util.error.StorageException;
import app.user2.UserSource;
import app.user.model.UserEntity;

import java.util.HashMap;

public class EventReporter implements SettingsActions {

  /**
   * Runs every reporting job, so each public method returns before its event is built or sent.
   */
  private TaskExecutor executor;
  private EventHandler analytics;
  private UserSource session;

  public EventReporter(TaskExecutor executor, EventHandler analytics, UserSource session) {
    this.executor = executor;
    this.analytics = analytics;
    this.session = session;
  }

  /**
   * Hands the action to the executor and catches Exception broadly, so a StorageException from
   * getSession or a runtime error from the handler ends only that one report.
   */
  private void runAsync(final Action action) {
    executor.execute(() -> {
      try {
        action.execute();
      } catch (Exception e) {
        // ignore error
      }
    });
  }

  /**
   * A StorageException with key "not_logged_in" becomes a fresh UserEntity, so logged-out users
   * still produce events. Any other storage error is rethrown, and runAsync then drops the event.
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
  public void sendContact() {
    // The user is loaded once for the check and loaded again to read the id, so each report does
    // two loadUser calls.
    runAsync(() -> {
      HashMap<EventHandler.ParamKey, String> params = new HashMap<>();
      if (getSession() != null) {
        params.put(EventHandler.ParamKey.USER_ID, getSession().getUserId().toString());
      }
      analytics.sendEvent(EventHandler.EventType.CONTACT, params);
    });
  }

  @Override
  public void shareWallpaper(int wallpaperId) {
    runAsync(() -> {
      HashMap<EventHandler.ParamKey, String> params = new HashMap<>();
      // The wallpaper id is put inside the same branch as the user id, so both keys are added
      // together.
      if (getSession() != null) {
        params.put(EventHandler.ParamKey.USER_ID, getSession().getUserId().toString());
        params.put(EventHandler.ParamKey.WALLPAPER_ID, String.valueOf(wallpaperId));
      }
      analytics.sendEvent(EventHandler.EventType.SHARE_WALLPAPER, params);
    });
  }

  @Override
  public void clearStorage() {
    runAsync(() -> {
      HashMap<EventHandler.ParamKey, String> params = new HashMap<>();
      if (getSession() != null) {
        params.put(EventHandler.ParamKey.USER_ID, getSession().getUserId().toString());
      }
      analytics.sendEvent(EventHandler.EventType.CLEAR_STORAGE, params);
    });
  }

  @Override
  public void openWebsite() {
    runAsync(() -> {
      HashMap<EventHandler.ParamKey, String> params = new HashMap<>();
      if (getSession() != null) {
        params.put(EventHandler.ParamKey.USER_ID, getSession().getUserId().toString());
      }
      analytics.sendEvent(EventHandler.EventType.WEBSITE, params);
    });
  }

  @Override
  public void openTerms() {
    runAsync(() -> {
      HashMap<EventHandler.ParamKey, String> params = new HashMap<>();
      if (getSession() != null) {
        params.put(EventHandler.ParamKey.USER_ID, getSession().getUserId().toString());
      }
      analytics.sendEvent(EventHandler.EventType.TERMS, params);
    });
  }

  @Override
  public void rateApp() {
    runAsync(() -> {
      HashMap<EventHandler.ParamKey, String> params = new HashMap<>();
      if (getSession() != null) {
        params.put(EventHandler.ParamKey.USER_ID, getSession().getUserId().toString());
      }
      analytics.sendEvent(EventHandler.EventType.RATE, params);
    });
  }

  @Override
  public void openPrivacy() {
    runAsync(() -> {
      HashMap<EventHandler.ParamKey, String> params = new HashMap<>();
      if (getSession() != null) {
        params.put(EventHandler.ParamKey.USER_ID, getSession().getUserId().toString());
      }
      analytics.sendEvent(EventHandler.EventType.PRIVACY, params);
    });
  }

  @Override
  public void showVersion() {
    runAsync(() -> {
      HashMap<EventHandler.ParamKey, String> params = new HashMap<>();
      if (getSession() != null) {
        params.put(EventHandler.ParamKey.USER_ID, getSession().getUserId().toString());
      }
      analytics.sendEvent(EventHandler.EventType.VERSION, params);
    });
  }

  @Override
  public void shareApp() {
    runAsync(() -> {
      HashMap<EventHandler.ParamKey, String> params = new HashMap<>();
      if (getSession() != null) {
        params.put(EventHandler.ParamKey.USER_ID, getSession().getUserId().toString());
      }
      analytics.sendEvent(EventHandler.EventType.SHARE_APP, params);
    });
  }

  /**
   * Works like Runnable but may throw StorageException, which lets the lambdas call getSession
   * directly; runAsync catches whatever it throws.
   */
  private interface Action {

    void execute() throws StorageException;
  }
}
