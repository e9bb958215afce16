/*
 * Holds the log text and compares by value, so two responses with equal text, or both with null
 * text, are equal.
 */
package app.developer.model;

/**
 * Contains a log file for the app.
 */
public class GetDeveloperLogResponse {
  private String logs;

  /**
   * The no-argument form yields empty text rather than null.
   */
  public GetDeveloperLogResponse() {
    this.logs = "";
  }

  public GetDeveloperLogResponse(String logs) {
    this.logs = logs;
  }

  public String getLogs() {
    return logs;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || GetDeveloperLogResponse.class != o.getClass()) return false;

    GetDeveloperLogResponse that = (GetDeveloperLogResponse) o;

    return logs != null ? logs.equals(that.logs) : that.logs == null;
  }

  @Override
  public int hashCode() {
    // Null text hashes to 0, matching equals, which treats two null logs as equal.
    return logs != null ? logs.hashCode() : 0;
  }

  @Override
  public String toString() {
    return "GetDeveloperLogResponse{"
        + "logs='" + logs + '\''
        + '}';
  }
}
