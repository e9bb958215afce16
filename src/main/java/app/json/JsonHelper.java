/*
 * Wraps org.json parsing and field reads so callers deal only with unchecked exceptions. Each
 * method performs one library call and rethrows JSONException as IllegalArgumentException with the
 * original as its cause. getEnum works differently: it never throws for an absent or unrecognised
 * value and returns the caller's fallback instead.
 */
package app.json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

/**
 * org.json reads for the parsers: a malformed document or a missing field throws
 * IllegalArgumentException instead of the checked JSONException.
 */
public class JsonHelper {

    public static JSONObject parseObject(String json) {
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            // The JSONException is kept as the cause, so its message still appears in the stack
            // trace.
            throw new IllegalArgumentException(e);
        }
    }

    public static JSONArray parseArray(String json) {
        try {
            return new JSONArray(json);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static JSONObject getObject(JSONArray array, int index) {
        try {
            return array.getJSONObject(index);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static int getInt(JSONObject object, String name) {
        try {
            return object.getInt(name);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static double getDouble(JSONObject object, String name) {
        try {
            return object.getDouble(name);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static String getString(JSONObject object, String name) {
        try {
            return object.getString(name);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * A missing field or an unknown name gives the fallback; ignoreCase matches "battery" to
     * BATTERY.
     */
    public static <E extends Enum<E>> E getEnum(JSONObject object, String name, Class<E> type,
                                                E fallback, boolean ignoreCase) {
        // A null default tells an absent field apart from a present one without throwing.
        String value = object.optString(name, null);
        if (value == null) {
            return fallback;
        }
        try {
            // Upper-casing under Locale.US keeps the match independent of the device's locale,
            // which matters for letters such as the Turkish dotless i; without ignoreCase the text
            // must equal a constant's name exactly.
            return Enum.valueOf(type, ignoreCase ? value.toUpperCase(Locale.US) : value);
        } catch (IllegalArgumentException e) {
            // valueOf rejects a name that matches no constant; like an absent field, that yields
            // the fallback, so an unrecognised value never aborts parsing.
            return fallback;
        }
    }
}
