package app.developer.model;

/**
 * Confirmation communicated back to the client.
 */
public class SetDeveloperModeResponse {
  /**
   * Has no fields; receiving it means the value was written.
   */
  public SetDeveloperModeResponse() {
  }
}
