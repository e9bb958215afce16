/*
 * Resolves the app's launcher activity from the package manager and builds it by class name, so it
 * follows whatever the manifest declares. It waits until the wallpaper grid has visible rows and
 * prints the toolbar title and each row's title and favourites count. Finally it draws the decor
 * view into a bitmap and writes it as a PNG. NATIVE graphics mode is what makes the drawing
 * produce real pixels.
 */
package com.ixdetra.batterywallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (not a test): starts the wallpaper server stand-in, launches the app
 * from its manifest under Robolectric, waits for the grid and prints what it shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Returns the launcher intent; its component names the activity class to instantiate.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        RecyclerView grid = activity.findViewById(R.id.list);
        // Rows arrive only after the pool task posts back to the main looper, which waitFor keeps
        // idling.
        ServerRule.waitFor(() -> grid.getChildCount() > 0 && grid.getVisibility() == View.VISIBLE);
        // Extra time and one more idle let further posted work settle before the screen is read.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Screen: " + ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        for (int i = 0; i < grid.getChildCount(); i++) {
            View item = grid.getChildAt(i);
            System.out.println("  " + ((TextView) item.findViewById(R.id.title)).getText()
                    + "  favourites: " + ((TextView) item.findViewById(R.id.favorites_count)).getText());
        }
        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's current size, which exists only after setup has laid
        // it out.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The file is written relative to the working directory, and the target directory must
        // already exist.
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screenshot.png");
    }
}
