/*
 * Reads and writes boolean preferences by string key, with a caller-supplied default on read.
 */
package app.settings;

public interface BooleanPreferenceStore {

    boolean getBoolean(String key, boolean defaultValue);

    void setBoolean(String key, boolean newValue);

}
