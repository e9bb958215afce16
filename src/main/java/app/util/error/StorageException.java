/*
 * Checked exception carrying a key and a message, and optionally the exception that caused it,
 * with equality based on those three values. The cause is also passed to Exception, so getCause()
 * and getUnderlyingException() always agree.
 */
package app.util.error;

/**
 * App error.
 */
public class StorageException extends Exception {
  private String key;
  private String message;
  /**
   * Null when the two-argument constructor is used, so getUnderlyingException() may return null.
   */
  private Exception cause;

  public StorageException(String key, String message) {
    super(message);
    this.key = key;
    this.message = message;
  }

  public StorageException(String key, String message, Exception cause) {
    super(message, cause);
    this.key = key;
    this.message = message;
    this.cause = cause;
  }

  public String getKey() {
    return key;
  }

  public Exception getUnderlyingException() {
    return cause;
  }

  @Override
  public String getMessage() {
    return message;
  }

  @Override
  public int hashCode() {
    // Combines message, key and cause in that order with the usual 31 multiplier, counting null
    // fields as 0, consistent with equals.
    int result = message != null ? message.hashCode() : 0;
    result = 31 * result + (key != null ? key.hashCode() : 0);
    result = 31 * result + (cause != null ? cause.hashCode() : 0);
    return result;
  }
  
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || StorageException.class != o.getClass()) return false;

    StorageException that = (StorageException) o;

    if (message != null
        ? !message.equals(that.message)
        : that.message != null) return false;
    if (key != null
        ? !key.equals(that.key)
        : that.key != null) return false;
    return cause != null ? cause.equals(that.cause) : that.cause == null;

  }

  @Override
  public String toString() {
    return "BatteryWallpaperException{"
        + "message='" + message + '\''
        + ", key='" + key + '\''
        + ", underlyingException=" + cause
        + '}';
  }
}
