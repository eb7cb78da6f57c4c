/*
 * Wraps one key and value in a new raw HashMap, for callers that need a parameter map with a
 * single entry.
 */
package app.wink.listeners;

import java.util.HashMap;

public final class MapUtils {
    public static HashMap singleEntryMap(String key, String value) {
        HashMap map = new HashMap<String, String>();map.put(key, value);
        return map;
    }
}
