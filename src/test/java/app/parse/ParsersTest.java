/*
 * Checks that the JSON parsers turn raw list strings into wallpaper and slide models. The integer
 * passed with each string replaces the `%7Bsize%7D` placeholder (URL-encoded braces) in the option
 * URLs. Unparseable input must end in an exception rather than an empty result.
 */
package app.parse;

import static org.junit.Assert.assertEquals;

import app.wallpaper.model.WallpaperEntity;
import app.wallpaper.model.WallpaperEntityResponse;
import app.wallpaper.model.WallpaperImageEntity;
import app.wallpaper.model.WallpaperImageResponse;

import org.junit.Test;

public class ParsersTest {

    @Test
    public void parsesWallpapersWithSizedCoverAndFallbackType() {
        // The first item fills every field. The second item carries a type string the enum does
        // not know, so it exercises the fallback.
        WallpaperEntityResponse list = WallpaperParser.parseWallpaperListFromString("["
                + "{\"id\":7,\"title\":\"Glow\",\"copyright\":\"(c) X\",\"description\":\"d\","
                + "\"coverUrl\":\"http://h/c.png\",\"coverUrlOptions\":\"http://h/c.png?s=%7Bsize%7D&q=%7Bquality%7D\","
                + "\"price\":0.99,\"type\":\"battery\",\"downloads_count\":12,\"favorites_count\":3},"
                + "{\"id\":8,\"title\":\"T\",\"copyright\":\"\",\"description\":\"\",\"coverUrl\":\"http://h/8\","
                + "\"coverUrlOptions\":\"http://h/8\",\"price\":0,\"type\":\"SOMETHING\",\"downloads_count\":0,\"favorites_count\":0}]", 720);

        WallpaperEntity first = list.getEntities().get(0);
        assertEquals(7, first.getId());
        assertEquals("Glow", first.getTitle());
        assertEquals("(c) X", first.getSubtitle());
        // The size placeholder becomes the 720 passed to the parser, and the quality placeholder
        // becomes 85.
        assertEquals("http://h/c.png?s=720&q=85", first.getCoverUrl().toString());
        // The preview uses the plain coverUrl, without any substitution.
        assertEquals("http://h/c.png", first.getCoverPreviewUrl().toString());
        assertEquals(0.99f, first.getPrice(), 0.0001f);
        assertEquals(WallpaperEntity.WallpaperChangeType.BATTERY, first.getChangeType());
        assertEquals(12, first.getDownloadsCount());
        assertEquals(3, first.getFavoritesCount());
        // The unrecognised type "SOMETHING" maps to UNKNOWN instead of failing the whole list.
        assertEquals(WallpaperEntity.WallpaperChangeType.UNKNOWN, list.getEntities().get(1).getChangeType());
    }

    @Test
    public void parsesSlidesWithRanges() {
        WallpaperImageResponse images = SlideParser.parseSlideListFromString("["
                + "{\"id\":101,\"imageUrl\":\"http://h/1\",\"imageUrlOptions\":\"http://h/1?s=%7Bsize%7D\",\"min\":90,\"max\":10}]", 480);

        WallpaperImageEntity image = images.getImages().get(0);
        assertEquals(101, image.getId());
        assertEquals("http://h/1?s=480", image.getImageUrl().toString());
        // The range is kept exactly as given even though min 90 is greater than max 10, so a
        // wrapping range survives parsing unchanged.
        assertEquals(90, image.getValue().getFrom());
        assertEquals(10, image.getValue().getTo());
    }

    @Test(expected = IllegalArgumentException.class)
    public void rejectsMalformedJson() {
        // Malformed JSON surfaces as IllegalArgumentException, not as a null or empty list.
        WallpaperParser.parseWallpaperListFromString("{not json", 720);
    }
}
