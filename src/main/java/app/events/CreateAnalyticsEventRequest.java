/*
 * Builds one analytics event from a type and any number of key/value parameters, then answers
 * lookups by key. Callers read values through getParameter(key).getValue(), which works whether or
 * not the key was given.
 */
package app.events;

/**
 * An analytics event of one type with its parameters.
 */
public class CreateAnalyticsEventRequest {

    public enum AnalyticsEventType {
        WALLPAPER_LIST_SHOW, WALLPAPER_DETAILS_SHOW, SETTINGS_SHOW,
        TYPE_INFO, PRICE_INFO, DOWNLOADS_INFO, IMAGE_FULLSIZE,
        SLIDE, FAVORITE_ADD, FAVORITE_REMOVE, INSTALL, CHANGE_WALLPAPER_ENABLED
    }

    public static class Parameter {

        public enum ParameterKey {
            CONTENT_ID, POSITION, COUNT, INSTALLED, VALUE
        }

        private final ParameterKey key;
        private final String value;

        public Parameter(ParameterKey key, String value) {
            this.key = key;
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    private final AnalyticsEventType type;
    private final Parameter[] parameters;

    public CreateAnalyticsEventRequest(AnalyticsEventType type, Parameter... parameters) {
        this.type = type;
        // Keeps the varargs array itself; with no arguments it is empty, so every lookup falls
        // through to the no-value parameter.
        this.parameters = parameters;
    }

    public AnalyticsEventType getType() {
        return type;
    }

    /**
     * A key the event was not given reads as a parameter with no value.
     */
    public Parameter getParameter(Parameter.ParameterKey key) {
        for (Parameter parameter : parameters) {
            // Keys are enum constants, so identity comparison is enough; when a key is given
            // twice, the first one wins.
            if (parameter.key == key) {
                return parameter;
            }
        }
        return new Parameter(key, null);
    }
}
