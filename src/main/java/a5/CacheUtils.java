package a5;

import org.json.JSONObject;

public class CacheUtils {
    // Both null, or both holding the same JSON text.
    public static boolean isSameJson(JSONObject first, JSONObject second) {
        if (first == null || second == null) return first == second;
        return first.toString().equals(second.toString());
    }
}
