package app.developer.model;

/**
 * Set developer mode enabled or disabled.
 */
public class SetDeveloperModeRequest {
  private boolean enabled;

  /**
   * Has no setter; enabled is the value written to the store.
   */
  public SetDeveloperModeRequest(boolean enabled) {
    this.enabled = enabled;
  }

  public boolean isEnabled() {
    return enabled;
  }
}
