/*
 * Keeps a concurrent map from key to request context, usable from several threads; it rejects null
 * keys and values.
 */
package app.connect;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The connections by API key. */
public final class MapHelper {
    private final Map<Object, ApiRequestContext> clientMap = new ConcurrentHashMap<>();

    public static Map<Object, ApiRequestContext> getClientMap(MapHelper helper) {
        return helper.clientMap;
    }
}
