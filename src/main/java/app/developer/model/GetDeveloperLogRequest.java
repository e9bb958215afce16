package app.developer.model;

/**
 * Retrieve all the developer logs.
 */
public class GetDeveloperLogRequest {
  /**
   * Has no fields, so every instance carries the same request.
   */
  public GetDeveloperLogRequest() {
  }
}
