/*
 * Creates and resolves shareable short links through Firebase Dynamic Links. The two getShareLink
 * methods build a DynamicLink with the same domain prefix, Android package parameters and social
 * preview tags. They differ only in the target path and in the preview title and image, which for
 * a wallpaper come from its id and title. Each method waits on its Firebase task through
 * TaskUtils.await, uses the result directly and returns it as a java.net.URI. getShareLinkForUri
 * works the other way, resolving a received link to the deep link it carries.
 */
package app.share;

import android.content.Context;
import android.net.Uri;

import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

import app.res.ResourceIds;
import app.sharelink.ShareLinkProvider;
import app.tasks.TaskUtils;
import app.wallpaper.model.WallpaperEntity;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Locale;
import java.util.concurrent.ExecutionException;

public class FirebaseShareLinkProvider implements ShareLinkProvider {

    /**
     * Used for the package name and for reading the description string resource.
     */
    private Context context;

    private FirebaseDynamicLinks dynamicLinks;

    public FirebaseShareLinkProvider( Context context, FirebaseDynamicLinks dynamicLinks ) {
        this.context = context;
        this.dynamicLinks = dynamicLinks;
    }

    @Override
    public URI getShareLink() throws InterruptedException, URISyntaxException, ExecutionException {
        DynamicLink.Builder builder = dynamicLinks.createDynamicLink();
        // The domain prefix is the host that the short link is issued under, while the link set
        // below is the address it resolves to.
        String domainUriPrefix = String.format( Locale.US, "https://%s", "share.sample-app.example" );
        String value = String.format( Locale.US, "https://%s/wallpapers", "sample-app.example" );

        builder.setDomainUriPrefix(domainUriPrefix);
        builder.setLink(Uri.parse(value));
        // The Android parameters tie the link to this app's package name, which is read from the
        // context at call time.
        DynamicLink.AndroidParameters.Builder param = new DynamicLink.AndroidParameters.Builder(context.getPackageName());
        // app version code passed with the Android link parameters
        param.setMinimumVersion(328);
        builder.setAndroidParameters(param.build());

        DynamicLink.SocialMetaTagParameters.Builder socialParameters = new DynamicLink.SocialMetaTagParameters.Builder();
        socialParameters.setImageUrl(Uri.parse("https://sample-app.example/images/slider_phone.png"));
        socialParameters.setTitle("Sample App");
        // The preview description is a string resource, so it follows the device configuration in
        // effect when the link is built.
        socialParameters.setDescription(context.getString(ResourceIds.share_wallpaper_description));
        builder.setSocialMetaTagParameters(socialParameters.build());

        // Only the URI constructor and this wait can throw here. The declared InterruptedException
        // and ExecutionException therefore come from waiting on the short-link task, and
        // URISyntaxException comes from re-parsing the Android Uri text as a java.net.URI.
        ShortDynamicLink shortDynamicLink = TaskUtils.await(builder.buildShortDynamicLink(2));
        return new URI(shortDynamicLink.getShortLink().toString());
    }

    @Override
    public URI getShareLinkForRequest( WallpaperEntity request ) throws InterruptedException, URISyntaxException, ExecutionException {
        DynamicLink.Builder builder = dynamicLinks.createDynamicLink();
        String domainUriPrefix = String.format(Locale.US, "https://%s", "share.sample-app.example");
        // %d formats the wallpaper id, so id 42 gives a link ending in /wallpapers/42. The same id
        // also builds the cover image path for the preview.
        String value = String.format(Locale.US, "https://%s/wallpapers/%d", "sample-app.example", request.getId());

        builder.setDomainUriPrefix(domainUriPrefix);
        builder.setLink(Uri.parse(value));
        DynamicLink.AndroidParameters.Builder param = new DynamicLink.AndroidParameters.Builder(context.getPackageName());
        // app version code passed with the Android link parameters
        param.setMinimumVersion(328);
        builder.setAndroidParameters(param.build());

        DynamicLink.SocialMetaTagParameters.Builder socialParameters = new DynamicLink.SocialMetaTagParameters.Builder();
        socialParameters.setImageUrl(Uri.parse( String.format( Locale.US, "https://%s/en/wallpapers/%d/cover", "sample-app.example", request.getId() )));
        // The wallpaper's title becomes the preview title in place of the fixed app title used by
        // getShareLink.
        socialParameters.setTitle(request.getTitle());
        socialParameters.setDescription(context.getString(ResourceIds.share_wallpaper_description));
        builder.setSocialMetaTagParameters(socialParameters.build());

        ShortDynamicLink shortDynamicLink = TaskUtils.await(builder.buildShortDynamicLink(2));
        return new URI(shortDynamicLink.getShortLink().toString());
    }

    @Override
    public URI getShareLinkForUri( URI uri ) throws InterruptedException, URISyntaxException, ExecutionException {
        PendingDynamicLinkData dynamicLink;
        // The java.net.URI is converted to an Android Uri through its string form before lookup.
        // The value returned is the deep link carried inside the dynamic link, not the short link
        // itself.
        dynamicLink = TaskUtils.await(dynamicLinks.getDynamicLink(Uri.parse(uri.toString())));
        return new URI(dynamicLink.getLink().toString());
    }
}
