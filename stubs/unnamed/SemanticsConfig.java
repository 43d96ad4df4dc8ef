/*
 * Stand-in for Compose UI's SemanticsConfiguration: the values a node sets for semantics keys.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SemanticsConfig {
    private final Map<SemanticsKey, Object> values = new LinkedHashMap<>();

    public final void set(SemanticsKey key, Object value) {
        values.put(key, value);
    }

    public final Object find(SemanticsKey key) {
        return values.get(key);
    }
}
