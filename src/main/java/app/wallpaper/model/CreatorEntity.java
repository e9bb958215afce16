/*
 * Read-only creator record of an id, a title and four link URLs. It has no setters or constructor
 * arguments, so the fields keep their defaults unless something fills them reflectively, as Gson
 * does.
 */
package app.wallpaper.model;

public class CreatorEntity {

    private int id;
    private String title;
    private String websiteUrl;
    private String facebookUrl;
    private String instagramUrl;
    private String twitterUrl;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getWebsiteUrl() {
        return websiteUrl;
    }

    public String getFacebookUrl() {
        return facebookUrl;
    }

    public String getInstagramUrl() {
        return instagramUrl;
    }

    public String getTwitterUrl() {
        return twitterUrl;
    }
}
