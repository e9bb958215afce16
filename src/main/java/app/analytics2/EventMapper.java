/*
 * Converts a CreateAnalyticsEventRequest into the typed entities that EventHandler accepts. Each
 * static builder creates a new entity and copies parameter values looked up by ParameterKey. The
 * settings, info and screen builders also derive a subtype from the request type. The class keeps
 * no state; EventTask chooses which builder to call.
 */
package app.analytics2;

import app.events.ChangeSettingEventEntity;
import app.events.CreateAnalyticsEventRequest;
import app.events.FavoriteEventEntity;
import app.events.InfoEventEntity;
import app.events.InstallEventEntity;
import app.events.SlideEventEntity;
import app.events.UnfavoriteEventEntity;
import app.events.ViewEventEntity;

public class EventMapper {

  public static ChangeSettingEventEntity buildWallpaperEnabled(CreateAnalyticsEventRequest event) {
    ChangeSettingEventEntity entity = new ChangeSettingEventEntity();
    // The type is set only for CHANGE_WALLPAPER_ENABLED, which is the one request type EventTask
    // routes to this builder.
    switch (event.getType()) {

      case CHANGE_WALLPAPER_ENABLED: {
        entity.setType(ChangeSettingEventEntity.ChangeSettingType.WALLPAPER_ENABLED);
        break;
      }
    }
    // The setting value is read from the VALUE parameter and stored as the content id.
    entity.setContentId(event.getParameter(CreateAnalyticsEventRequest.Parameter.ParameterKey.VALUE).getValue());
    return entity;
  }

  public static FavoriteEventEntity buildFavoriteAdd(CreateAnalyticsEventRequest event) {
    FavoriteEventEntity entity = new FavoriteEventEntity();
    entity.setContentId(event.getParameter(CreateAnalyticsEventRequest.Parameter.ParameterKey.CONTENT_ID).getValue());
    return entity;
  }

  public static InstallEventEntity buildInstall(CreateAnalyticsEventRequest event) {
    InstallEventEntity entity = new InstallEventEntity();
    entity.setContentId(event.getParameter(CreateAnalyticsEventRequest.Parameter.ParameterKey.CONTENT_ID).getValue());
    // The INSTALLED parameter value is copied as given, alongside the content id.
    entity.setInstalled(event.getParameter(CreateAnalyticsEventRequest.Parameter.ParameterKey.INSTALLED).getValue());
    return entity;
  }

  public static InfoEventEntity buildInfo(CreateAnalyticsEventRequest event) {
    InfoEventEntity entity = new InfoEventEntity();
    // Relies on InfoType having a constant with the same name as the request type. For example
    // PRICE_INFO maps to InfoType.PRICE_INFO, while a name with no match makes valueOf throw
    // IllegalArgumentException.
    entity.setType(InfoEventEntity.InfoType.valueOf(event.getType().name()));
    entity.setContentId(event.getParameter(CreateAnalyticsEventRequest.Parameter.ParameterKey.CONTENT_ID).getValue());
    return entity;
  }

  public static SlideEventEntity buildSlide(CreateAnalyticsEventRequest event) {
    SlideEventEntity entity = new SlideEventEntity();
    entity.setContentId(event.getParameter(CreateAnalyticsEventRequest.Parameter.ParameterKey.CONTENT_ID).getValue());
    // Position and count are read from their own parameters in addition to the content id.
    entity.setPosition(event.getParameter(CreateAnalyticsEventRequest.Parameter.ParameterKey.POSITION).getValue());
    entity.setCount(event.getParameter(CreateAnalyticsEventRequest.Parameter.ParameterKey.COUNT).getValue());
    return entity;
  }

  public static UnfavoriteEventEntity buildFavoriteRemove(CreateAnalyticsEventRequest event) {
    UnfavoriteEventEntity entity = new UnfavoriteEventEntity();
    entity.setContentId(event.getParameter(CreateAnalyticsEventRequest.Parameter.ParameterKey.CONTENT_ID).getValue());
    return entity;
  }

  public static ViewEventEntity buildScreen(CreateAnalyticsEventRequest event) {
    ViewEventEntity entity = new ViewEventEntity();

    // Maps each screen request type to its view type; for example SETTINGS_SHOW becomes
    // ViewType.SETTINGS.
    switch (event.getType()) {
      case WALLPAPER_LIST_SHOW:{
        entity.setType(ViewEventEntity.ViewType.WALLPAPER_LIST);
        break;
      }
      case WALLPAPER_DETAILS_SHOW:{
        entity.setType(ViewEventEntity.ViewType.WALLPAPER_DETAILS);
        break;
      }
      case SETTINGS_SHOW:{
        entity.setType(ViewEventEntity.ViewType.SETTINGS);
        break;
      }
    }
    entity.setContentId(event.getParameter(CreateAnalyticsEventRequest.Parameter.ParameterKey.CONTENT_ID).getValue());
    return entity;
  }
}
