package app.developer.model;

/**
 * Determine whether app is in developer mode.
 */
public class GetDeveloperModeRequest {

  /**
   * Has no fields, so every instance carries the same request.
   */
  public GetDeveloperModeRequest() {
  }
}
