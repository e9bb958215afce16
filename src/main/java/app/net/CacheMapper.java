/*
 * Static conversions from stored entities to the response models the services return, plus a
 * two-way mapping of the current order. Each public method builds one response and hands nested
 * pieces (list items, creator, images, image value ranges) to private helpers. Enum fields cross
 * between types by constant name, so the enums involved must share constant names. No method
 * checks for null, so a null entity, whether passed in or returned by a getter it dereferences,
 * fails with NullPointerException.
 */
package app.net;

import app.wallpaper.model.CreatorEntity;
import app.wallpaper.model.GetCurrentOrderResponse;
import app.wallpaper.model.ObtainCurrentWallpaperImageResponse;
import app.wallpaper.model.ObtainWallpaperListResponse;
import app.wallpaper.model.ObtainWallpaperResponse;
import app.wallpaper.model.SetCurrentOrderRequest;
import app.wallpaper.model.WallpaperEntity;
import app.wallpaper.model.WallpaperEntityResponse;
import app.wallpaper.model.WallpaperImageEntity;
import app.wallpaper.model.WallpaperImageResponse;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class CacheMapper {

    /**
     * Example: CacheMode.NEWEST gives CurrentOrder.valueOf("NEWEST"); a CacheMode with no
     * same-named CurrentOrder makes valueOf throw IllegalArgumentException.
     */
    public static GetCurrentOrderResponse toGetCurrentOrderResponse(CacheStore.CacheMode mode) {
        return new GetCurrentOrderResponse(
                GetCurrentOrderResponse.CurrentOrder.valueOf(mode.name())
        );
    }

    /**
     * Inverse of the method above: Order.FAVORITES becomes CacheMode.FAVORITES, under the same
     * name-matching rule.
     */
    public static CacheStore.CacheMode toStoredOrder(SetCurrentOrderRequest.Order order) {
        return CacheStore.CacheMode.valueOf(order.name());
    }

    /**
     * Copies only the list-level fields, and the entity's cover preview URL becomes the item's
     * cover URL.
     */
    private static ObtainWallpaperListResponse.Item toListItem(WallpaperEntity wallpaperEntity) {
        ObtainWallpaperListResponse.Item item = new ObtainWallpaperListResponse.Item();

        item.setId(wallpaperEntity.getId());
        item.setCoverUrl(wallpaperEntity.getCoverPreviewUrl());
        item.setTitle(wallpaperEntity.getTitle());
        item.setPrice(wallpaperEntity.getPrice());
        // The change type crosses enums by name and throws IllegalArgumentException when the item
        // enum lacks that constant.
        item.setChangeType(ObtainWallpaperListResponse.Item.ItemChangeType.valueOf(wallpaperEntity.getChangeType()
                .name()));
        item.setFavorite(wallpaperEntity.isFavorite());
        item.setFavoritesCount(wallpaperEntity.getFavoritesCount());

        return item;
    }

    /**
     * Keeps the entity order; an empty entity list gives a response holding an empty item list.
     */
    public static ObtainWallpaperListResponse toWallpaperListResponse(WallpaperEntityResponse entityResponse) {
        List<ObtainWallpaperListResponse.Item> result = new ArrayList<ObtainWallpaperListResponse.Item>();

        for (WallpaperEntity wallpaper : entityResponse.getEntities()) {
            ObtainWallpaperListResponse.Item item = toListItem(wallpaper);

            result.add(item);
        }

        return new ObtainWallpaperListResponse(result);
    }

    private static ObtainWallpaperResponse.Creator toCreator(CreatorEntity creatorEntity) {
        ObtainWallpaperResponse.Creator creator = new ObtainWallpaperResponse.Creator();

        creator.setId(creatorEntity.getId());
        creator.setTitle(creatorEntity.getTitle());
        creator.setWebsiteUrl(creatorEntity.getWebsiteUrl());
        creator.setFacebookUrl(creatorEntity.getFacebookUrl());
        creator.setInstagramUrl(creatorEntity.getInstagramUrl());
        creator.setTwitterUrl(creatorEntity.getTwitterUrl());

        return creator;
    }

    /**
     * Renames the range ends: from becomes start, and to becomes end.
     */
    private static ObtainWallpaperResponse.Image.Value toImageValue(WallpaperImageEntity.ImageValue imageValue) {
        ObtainWallpaperResponse.Image.Value value = new ObtainWallpaperResponse.Image.Value();

        value.setStart(imageValue.getFrom());
        value.setEnd(imageValue.getTo());

        return value;
    }

    private static ObtainWallpaperResponse.Image toImage(WallpaperImageEntity wallpaperImageEntity) {
        ObtainWallpaperResponse.Image image = new ObtainWallpaperResponse.Image();

        image.setId(wallpaperImageEntity.getId());
        image.setValue(toImageValue(wallpaperImageEntity.getValue()));
        // Only the image's preview URL is carried over.
        image.setImageUrl(wallpaperImageEntity.getImagePreviewUrl());

        return image;
    }

    /**
     * currentId decides the selected flag and isInstalled is copied as given; the images keep the
     * order of wallpaperImageResponse.
     */
    public static ObtainWallpaperResponse toWallpaperResponse(WallpaperEntity wallpaperEntity,
                                                              WallpaperImageResponse wallpaperImageResponse,
                                                              int currentId,
                                                              boolean isInstalled) {
        ObtainWallpaperResponse response = new ObtainWallpaperResponse();

        response.setId(wallpaperEntity.getId());
        response.setCoverUrl(wallpaperEntity.getCoverPreviewUrl());
        response.setTitle(wallpaperEntity.getTitle());
        response.setCopyright(wallpaperEntity.getSubtitle());
        response.setDescription(wallpaperEntity.getDescription());
        response.setPrice(wallpaperEntity.getPrice());
        response.setCreator(toCreator(wallpaperEntity.getCreator()));
        response.setChangeType(ObtainWallpaperResponse.ChangeType.valueOf(wallpaperEntity.getChangeType().name()));
        response.setFavorite(wallpaperEntity.isFavorite());
        response.setDownloadsCount(wallpaperEntity.getDownloadsCount());
        response.setFavoritesCount(wallpaperEntity.getFavoritesCount());
        response.setInstalled(isInstalled);
        // Selected only on an exact id match: id 7 with currentId 7 is selected, while id 7 with
        // currentId 8 is not.
        response.setSelected(wallpaperEntity.getId() == currentId ? true : false);

        List<ObtainWallpaperResponse.Image> imageList = new ArrayList<ObtainWallpaperResponse.Image>();
        for (WallpaperImageEntity item : wallpaperImageResponse.getImages()) {
            ObtainWallpaperResponse.Image image = toImage(item);

            imageList.add(image);
        }

        response.setImages(imageList);

        return response;
    }

    /**
     * Only the ids are taken from the two entities; the stream is stored as given and is not read
     * here.
     */
    public static ObtainCurrentWallpaperImageResponse toMatchWallpaperImageResponse(WallpaperEntity wallpaperEntity,
                                                                      WallpaperImageEntity imageToShow,
                                                                      InputStream inputStream) {
        ObtainCurrentWallpaperImageResponse result = new ObtainCurrentWallpaperImageResponse();

        result.setWallpaperId(wallpaperEntity.getId());
        result.setImageId(imageToShow.getId());
        result.setImageStream(inputStream);

        return result;
    }

}
