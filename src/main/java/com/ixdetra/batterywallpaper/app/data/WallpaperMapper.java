package com.ixdetra.batterywallpaper.app.data;

import android.net.Uri;

import com.ixdetra.batterywallpaper.app.data.model.WallpaperImageModel;
import com.ixdetra.batterywallpaper.app.data.model.WallpaperModel;

import app.wallpaper.model.ObtainWallpaperListResponse;
import app.wallpaper.model.ObtainWallpaperResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps the domain responses to the screens' models. Change types are matched by constant name.
 */
public class WallpaperMapper {

    public static List<WallpaperModel> toWallpaperModels(ObtainWallpaperListResponse response) {
        List<WallpaperModel> models = new ArrayList<>();
        // An empty item list gives an empty model list, and items keep their order.
        for (ObtainWallpaperListResponse.Item item : response.getItems()) {
            // valueOf throws IllegalArgumentException if the domain change type's name has no
            // match here. For example, a name TIME maps to ChangeType.TIME.
            models.add(new WallpaperModel(item.getId(), Uri.parse(item.getCoverUrl().toString()),
                    item.getTitle(), null, null, item.getPrice(),
                    WallpaperModel.ChangeType.valueOf(item.getChangeType().name()), item.isFavorite(),
                    -1, item.getFavoritesCount(), false, false, null));
        }
        return models;
    }

    public static WallpaperModel toWallpaperModel(ObtainWallpaperResponse response) {
        List<WallpaperImageModel> images = new ArrayList<>();
        for (ObtainWallpaperResponse.Image image : response.getImages()) {
            // Every image is built with cover false, and the range copies start and end as given.
            images.add(new WallpaperImageModel(image.getId(),
                    new WallpaperImageModel.Range(image.getValue().getStart(), image.getValue().getEnd()),
                    Uri.parse(image.getImageUrl().toString()), false));
        }
        return new WallpaperModel(response.getId(), Uri.parse(response.getCoverUrl().toString()),
                response.getTitle(), response.getCopyright(), response.getDescription(),
                response.getPrice(), WallpaperModel.ChangeType.valueOf(response.getChangeType().name()),
                response.isFavorite(), response.getDownloadsCount(), response.getFavoritesCount(),
                response.isInstalled(), response.isSelected(), images);
    }
}
