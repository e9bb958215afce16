/*
 * Checks CacheMapper's enum and entity mapping. Order enums map across by matching names. A stored
 * WallpaperEntity keeps its change type and favorite flag in list items, while the selected flag
 * depends on the id passed in.
 */
package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.wallpaper.model.GetCurrentOrderResponse;
import app.wallpaper.model.ObtainWallpaperListResponse;
import app.wallpaper.model.ObtainWallpaperResponse;
import app.wallpaper.model.SetCurrentOrderRequest;
import app.wallpaper.model.WallpaperEntity;
import app.wallpaper.model.WallpaperEntityResponse;
import app.wallpaper.model.WallpaperImageResponse;

import java.util.Collections;

import org.junit.Test;

public class CacheMapperTest {

    @Test
    public void mapsOrdersByName() {
        assertEquals(CacheStore.CacheMode.FAVORITES, CacheMapper.toStoredOrder(SetCurrentOrderRequest.Order.FAVORITES));
        assertEquals(GetCurrentOrderResponse.CurrentOrder.NEWEST,
                CacheMapper.toGetCurrentOrderResponse(CacheStore.CacheMode.NEWEST).getCurrentOrder());
        // NONE maps to NONE as well, so the absent-order case has its own constant rather than
        // null.
        assertEquals(GetCurrentOrderResponse.CurrentOrder.NONE,
                CacheMapper.toGetCurrentOrderResponse(CacheStore.CacheMode.NONE).getCurrentOrder());
    }

    @Test
    public void mapsChangeTypeFavoriteAndSelection() {
        // One wallpaper with id 7, a MONTH change type and favorite set. The image list is empty,
        // and the mapping still succeeds with no images.
        WallpaperEntity wallpaper = new WallpaperEntity();
        wallpaper.setId(7);
        wallpaper.setChangeType(WallpaperEntity.WallpaperChangeType.MONTH);
        wallpaper.setFavorite(true);
        WallpaperEntityResponse entities = new WallpaperEntityResponse();
        entities.setList(Collections.singletonList(wallpaper));
        WallpaperImageResponse images = new WallpaperImageResponse();
        images.setList(Collections.emptyList());

        ObtainWallpaperListResponse.Item item = CacheMapper.toWallpaperListResponse(entities).getItems().get(0);
        assertEquals(ObtainWallpaperListResponse.Item.ItemChangeType.MONTH, item.getChangeType());
        assertTrue(item.isFavorite());

        // Passing id 7, which matches the wallpaper, together with true gives a response that is
        // both selected and installed; passing id 8 with false gives one that is not selected.
        ObtainWallpaperResponse selected = CacheMapper.toWallpaperResponse(wallpaper, images, 7, true);
        assertEquals(ObtainWallpaperResponse.ChangeType.MONTH, selected.getChangeType());
        assertTrue(selected.isSelected());
        assertTrue(selected.isInstalled());
        assertFalse(CacheMapper.toWallpaperResponse(wallpaper, images, 8, false).isSelected());
    }
}
