package app.parse;

import app.wallpaper.model.WallpaperEntity;
import app.wallpaper.model.WallpaperEntityResponse;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.json.JsonHelper;

public class WallpaperParser {
    public static WallpaperEntity  parseWallpaperFromString(String object, int coverSize){
        return parseWallpaper(JsonHelper.parseObject(object),coverSize);
    }

    public static WallpaperEntity parseWallpaper(JSONObject jsonObject, int coverSize) {
        WallpaperEntity wallpaper = new WallpaperEntity();

        wallpaper.setId(JsonHelper.getInt(jsonObject,"id"));
        wallpaper.setTitle(JsonHelper.getString(jsonObject,"title"));
        wallpaper.setSubtitle(JsonHelper.getString(jsonObject,"copyright"));
        wallpaper.setDescription(JsonHelper.getString(jsonObject,"description"));
        wallpaper.setCoverPreviewUrl(URI.create(JsonHelper.getString(jsonObject,"coverUrl")));
        // Unlike the preview URL, the full cover URL is a template. The percent-encoded size token
        // is replaced by coverSize and the quality token by 85, so coverSize 720 asks for size 720
        // at quality 85.
        wallpaper.setCoverUrl(URI.create(JsonHelper.getString(jsonObject,"coverUrlOptions")
                .replace("%7Bsize%7D",String.valueOf(coverSize))
                .replace("%7Bquality%7D","85")));

        // The double is narrowed to float, so prices keep only float precision.
        wallpaper.setPrice((float)JsonHelper.getDouble(jsonObject,"price"));
        // UNKNOWN is passed to getEnum as the default constant for the change type.
        wallpaper.setChangeType(JsonHelper.getEnum(jsonObject,"type",WallpaperEntity.WallpaperChangeType.class,WallpaperEntity.WallpaperChangeType.UNKNOWN,true));
        wallpaper.setDownloadsCount(JsonHelper.getInt(jsonObject,"downloads_count"));
        wallpaper.setFavoritesCount(JsonHelper.getInt(jsonObject,"favorites_count"));

        return wallpaper;
    }

    public static WallpaperEntityResponse parseWallpaperList(JSONArray array, int coverSize) {
        WallpaperEntityResponse list = new WallpaperEntityResponse();
        List<WallpaperEntity> listWallpaper = new ArrayList<>();
        // An empty array yields a response holding an empty list.
        for (int i = 0; i <= array.length() - 1; i++) {
            WallpaperEntity wallpaper = WallpaperParser.parseWallpaper(JsonHelper.getObject(array, i),coverSize);
            listWallpaper.add(wallpaper);
        }

        list.setList(listWallpaper);
        return list;
    }

    public static WallpaperEntityResponse parseWallpaperListFromString(String array,int coverSize) {
        return parseWallpaperList(JsonHelper.parseArray(array),coverSize);
    }
}
