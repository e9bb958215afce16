/*
 * Performs blocking HTTP requests with HttpURLConnection and returns the whole response body as
 * bytes or as UTF-8 text. getString decodes what getBytes returns. getBytes opens one connection
 * per call, checks the status before reading and always disconnects. getBaseUrl is static, so
 * repositories can build URLs without a client.
 */
package app.net;

import android.content.Context;

import com.ixdetra.batterywallpaper.R;

import org.apache.commons.io.IOUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The HTTP client of the repositories. An answer other than 2xx throws IOException like a failed
 * connection does.
 */
public class NetworkClient {

    /**
     * The wallpaper server's base URL, ending with "/": the system property wallpaper.server.url,
     * else the server_url resource.
     */
    public static String getBaseUrl(Context context) {
        // A system property set at runtime takes precedence over the packaged resource.
        return System.getProperty("wallpaper.server.url", context.getString(R.string.server_url));
    }

    public String getString(String method, String url) throws IOException {
        return new String(getBytes(method, url), StandardCharsets.UTF_8);
    }

    public byte[] getBytes(String method, String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod(method);
            int code = connection.getResponseCode();
            // Integer division keeps the hundreds digit: 204 gives 2 and passes, while 304 gives 3
            // and throws.
            if (code / 100 != 2) {
                throw new IOException(method + " " + url + " answered " + code);
            }
            try (InputStream in = connection.getInputStream()) {
                return IOUtils.toByteArray(in);
            }
        } finally {
            // Runs on success and on failure, so no connection is left open.
            connection.disconnect();
        }
    }
}
