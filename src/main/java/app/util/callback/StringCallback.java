package app.util.callback;

/**
 * Single argument callback.
 */
public interface StringCallback {
  /**
   * Has one abstract method, so a lambda can implement it.
   */
  void onMessage(String message);
}
