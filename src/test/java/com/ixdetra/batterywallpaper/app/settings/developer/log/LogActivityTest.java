/*
 * Writes messages through DeveloperLogWriter with developer_mode switched on between them, then
 * opens LogActivity and checks that only the lines written while the mode was on are shown. The
 * writer and the activity share the log on disk through DiskCache and the mode flag through
 * SharedPrefsStore. The executor passed to the writer runs each task at once on the test thread,
 * so the writes happen in call order.
 */
package com.ixdetra.batterywallpaper.app.settings.developer.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;

import com.ixdetra.batterywallpaper.R;
import com.ixdetra.batterywallpaper.ServerRule;

import app.developer.impl.DeveloperLogWriter;
import app.network.cache.DiskCache;
import app.prefs.SharedPrefsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LogActivityTest {

    @Test
    public void showsLinesWrittenWhileDeveloperModeIsOn() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPrefsStore settings = new SharedPrefsStore(context);
        // Written in order on this thread, so the mode switch falls between the two lines.
        DeveloperLogWriter writer = new DeveloperLogWriter(runnable -> {
            runnable.run();
            return null;
        }, settings, new DiskCache(context));
        writer.onMessage("written while off");
        settings.setBoolean("developer_mode", true);
        writer.onMessage("first while on");
        writer.onMessage("written while on");

        // The activity is opened only after all three writes, so it reads a finished log.
        LogActivity activity = Robolectric.buildActivity(LogActivity.class, LogActivity.newIntent(context)).setup().get();
        TextView logs = activity.findViewById(R.id.logs);
        // The log loads asynchronously; the test waits for any text before asserting on it.
        ServerRule.waitFor(() -> logs.getText().length() > 0);
        assertEquals(context.getString(R.string.settings_developer_log_title), activity.getTitle());
        // endsWith proves that the newest message comes last and ends with a newline; each line
        // carries a prefix before ": ".
        assertTrue(logs.getText().toString().endsWith(": written while on\n"));
        assertTrue(logs.getText().toString().contains(": first while on\n"));
        // The line written before the switch must be absent, so writing is gated on the mode at
        // write time.
        assertFalse(logs.getText().toString().contains("written while off"));
    }
}
