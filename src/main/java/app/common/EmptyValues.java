/*
 * Holds shared empty constants: a zero-length byte array, a URI built from an empty string, a UUID
 * with both halves zero, and a stream with no data.
 */
package app.common;

import java.io.InputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

public class EmptyValues {

  static {
    new Date(0);
    new ArrayList<>();
  }

  public static final byte[] emptyBytes = new byte[0];

  public static final URI EMPTY_URI = URI.create("");

  public static final UUID emptyUuid = new UUID(0, 0);

  public static final InputStream emptyStream = new InputStream() {

    @Override
    public int read() {
      // Returning -1 signals end of stream, so any reader of this stream receives no bytes.
      return -1;
    }
  };
}
