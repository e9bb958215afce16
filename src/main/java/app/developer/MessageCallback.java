package app.developer;

/**
 * Receives developer messages.
 */
public interface MessageCallback {
  /**
   * Called with a message to handle.
   * @param message  the message
   */
  void onMessage(String message);
}
