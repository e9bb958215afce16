/*
 * List wrapper for WallpaperEntity; getEntities returns exactly what ListEntity.getList() holds.
 */
package app.wallpaper.model;

import app.tasks.ListEntity;

import java.util.List;

public class WallpaperEntityResponse extends ListEntity<WallpaperEntity> {

    public List<WallpaperEntity> getEntities() {
        return getList();
    }
}
