package app.share;

import android.content.Context;
import android.net.Uri;

import com.google.firebase.f.b;
import com.google.firebase.f.c_2;
import com.google.firebase.f.d_2;
import com.google.firebase.f.e_2;
import com.google.firebase.f.f_2;

import app.res.ResourceIds;
import app.sharelink.ShareLinkProvider;
import app.tasks.TaskUtils;
import app.wallpaper.model.WallpaperEntity;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Locale;
import java.util.concurrent.ExecutionException;

/**
 * Builds short share links with the dynamic links builder. Each method waits on the task through
 * TaskUtils.await and surfaces failures as InterruptedException or ExecutionException.
 */
public class FirebaseShareLinkProvider implements ShareLinkProvider {

    private Context context;

    private d_2 dynamicLinks;

    public FirebaseShareLinkProvider( Context context, d_2 dynamicLinks ) {
        this.context = context;
        this.dynamicLinks = dynamicLinks;
    }

    @Override
    public URI getShareLink() throws InterruptedException, URISyntaxException, ExecutionException {
        b builder = dynamicLinks.a();
        // The link prefix host and the target link host differ, and both are fixed here.
        String domainUriPrefix = String.format( Locale.US, "https://%s", "share.sample-app.example" );
        String value = String.format( Locale.US, "https://%s/wallpapers", "sample-app.example" );

        builder.a(domainUriPrefix);
        builder.a(Uri.parse(value));
        // The Android parameters are keyed by this app's package name.
        com.google.firebase.f.a.a_2 param = new com.google.firebase.f.a.a_2(context.getPackageName());
        // app version code passed with the Android link parameters
        param.a(328);
        builder.a(param.a());

        c_2.a socialParameters = new c_2.a();
        socialParameters.a(Uri.parse("https://sample-app.example/images/slider_phone.png"));
        socialParameters.b("Sample App");
        socialParameters.a(context.getString(ResourceIds.share_wallpaper_description));
        builder.a(socialParameters.a());

        f_2 shortDynamicLink = TaskUtils.await(builder.a(2));
        // The short link is converted through its string form. new URI throws URISyntaxException
        // if that string is not a valid URI.
        return new URI(shortDynamicLink.e().toString());
    }

    @Override
    public URI getShareLinkForRequest( WallpaperEntity request ) throws InterruptedException, URISyntaxException, ExecutionException {
        b builder = dynamicLinks.a();
        String domainUriPrefix = String.format(Locale.US, "https://%s", "share.sample-app.example");
        String value = String.format(Locale.US, "https://%s/wallpapers/%d", "sample-app.example", request.getId());

        builder.a(domainUriPrefix);
        builder.a(Uri.parse(value));
        com.google.firebase.f.a.a_2 param = new com.google.firebase.f.a.a_2(context.getPackageName());
        // app version code passed with the Android link parameters
        param.a(328);
        builder.a(param.a());

        c_2.a socialParameters = new c_2.a();
        socialParameters.a(Uri.parse( String.format( Locale.US, "https://%s/en/wallpapers/%d/cover", "sample-app.example", request.getId() )));
        socialParameters.b(request.getTitle());
        socialParameters.a(context.getString(ResourceIds.share_wallpaper_description));
        builder.a(socialParameters.a());

        f_2 shortDynamicLink = TaskUtils.await(builder.a(2));
        return new URI(shortDynamicLink.e().toString());
    }

    @Override
    public URI getShareLinkForUri( URI uri ) throws InterruptedException, URISyntaxException, ExecutionException {
        e_2 dynamicLink;
        // Converts between java.net.URI and android.net.Uri through their string forms, both on
        // the way in and on the way out.
        dynamicLink = TaskUtils.await(dynamicLinks.a(Uri.parse(uri.toString())));
        return new URI(dynamicLink.a().toString());
    }
}
