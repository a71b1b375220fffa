/*
 * Supplies request headers for a URL; every call returns a new, empty, mutable HashMap.
 */
package androidx.core;

import java.util.HashMap;
import java.util.Map;

public class HeadersProvider implements HeaderSource {
    @Override
    public Map<String, String> getHeaders(String url) {
        return new HashMap<>();
    }
}
