/*
 * Builds WallpaperImageEntity objects from JSON slide records, one per object, and wraps a list of
 * them in a WallpaperImageResponse. Each slide's preview URL is taken as is. Its full image URL
 * comes from a template whose percent-encoded size and quality placeholders are filled with the
 * requested cover size and a fixed quality of 85.
 */
package app.parse;

import app.wallpaper.model.WallpaperImageEntity;
import app.wallpaper.model.WallpaperImageResponse;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.json.JsonHelper;

public class SlideParser {
    public static WallpaperImageEntity parseSlide(JSONObject jsonObject, int coverSize) {
        WallpaperImageEntity wallpaperImageEntity = new WallpaperImageEntity();

        wallpaperImageEntity.setId(JsonHelper.getInt(jsonObject,"id"));
        wallpaperImageEntity.setImagePreviewUrl(URI.create(JsonHelper.getString(jsonObject,"imageUrl")));
        // With coverSize 1080, the size token becomes 1080 and the quality token becomes 85.
        // URI.create throws IllegalArgumentException if the resulting text is not a valid URI.
        wallpaperImageEntity.setImageUrl(URI.create(JsonHelper.getString(jsonObject,"imageUrlOptions")
            .replace("%7Bsize%7D",String.valueOf(coverSize))
            .replace("%7Bquality%7D","85")));


        WallpaperImageEntity.ImageValue imageValue = new WallpaperImageEntity.ImageValue();
        imageValue.setFrom(JsonHelper.getInt(jsonObject,"min"));
        imageValue.setTo(JsonHelper.getInt(jsonObject,"max"));

        wallpaperImageEntity.setValue(imageValue);

        return wallpaperImageEntity;
    }

    public static WallpaperImageResponse parseSlideListFromString(String array, int coverSize) {
        return parseSlideList(JsonHelper.parseArray(array),coverSize);
    }

    public static WallpaperImageResponse parseSlideList(JSONArray array, int coverSize) {
        WallpaperImageResponse list = new WallpaperImageResponse();
        List<WallpaperImageEntity> listSlide = new ArrayList<>();
        // The bound i <= length - 1 covers indices 0 to length - 1, so an empty array yields an
        // empty list.
        for (int i = 0; i <= array.length() - 1; i++) {
            WallpaperImageEntity wallpaper = SlideParser.parseSlide(JsonHelper.getObject(array, i), coverSize);
            listSlide.add(wallpaper);
        }
        list.setList(listSlide);
        return list;
    }
}
