/*
 * List wrapper for WallpaperImageEntity; getImages returns exactly what ListEntity.getList()
 * holds.
 */
package app.wallpaper.model;

import app.tasks.ListEntity;

import java.util.List;

public class WallpaperImageResponse extends ListEntity<WallpaperImageEntity> {

    public List<WallpaperImageEntity> getImages() {
        return getList();
    }
}
