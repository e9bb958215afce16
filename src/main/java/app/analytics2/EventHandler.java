/*
 * Declares the analytics sink. sendEvent takes a plain event type and a map of string parameters.
 * Each other method takes the current UserEntity and a typed entity built by EventMapper.
 */
package app.analytics2;

import app.events.ChangeSettingEventEntity;
import app.events.FavoriteEventEntity;
import app.events.InfoEventEntity;
import app.events.InstallEventEntity;
import app.events.SlideEventEntity;
import app.events.UnfavoriteEventEntity;
import app.events.ViewEventEntity;
import app.user.model.UserEntity;

import java.util.HashMap;

public interface EventHandler {

  /**
   * Event types for sendEvent; EventReporter sends each one from a settings action.
   */
  enum EventType {
    CLEAR_STORAGE,
    PRIVACY,
    TERMS,
    RATE,
    CONTACT,
    WEBSITE,
    VERSION,
    SHARE_APP,
    SHARE_WALLPAPER,
  }

  /**
   * Keys for the sendEvent map. Values are strings, so numeric ids are converted with toString or
   * valueOf first.
   */
  enum ParamKey {
    USER_ID,
    WALLPAPER_ID,
  }

  void sendEvent(EventType eventType, HashMap<ParamKey, String> params);

  void sendWallpaperEnabled(UserEntity userEntity, ChangeSettingEventEntity changeSettingEventEntity);

  void sendFavoriteAdd(UserEntity userEntity, FavoriteEventEntity favoriteEventEntity);

  void sendInstall(UserEntity userEntity, InstallEventEntity installEventEntity);

  void sendInfo(UserEntity userEntity, InfoEventEntity infoEventEntity);

  void sendSlide(UserEntity userEntity, SlideEventEntity slideEventEntity);

  void sendFavoriteRemove(UserEntity userEntity, UnfavoriteEventEntity unfavoriteEventEntity);

  void sendScreen(UserEntity userEntity, ViewEventEntity viewEventEntity);
}
