package app.developer.model;

/**
 * Whether the app is in developer mode.
 */
public class GetDeveloperModeResponse {
  private boolean enabled;

  /**
   * The no-arg form reports disabled, matching the store's default.
   */
  public GetDeveloperModeResponse() {
    this.enabled = false;
  }

  public GetDeveloperModeResponse(boolean enabled) {
    this.enabled = enabled;
  }

  public boolean isEnabled() {
    return enabled;
  }
}
