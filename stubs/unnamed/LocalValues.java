/*
 * Stand-in (Compose runtime): the CompositionLocalMap at a node; equal for one map.
 */
package unnamed;

import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalMap;

public final class LocalValues {
    public final CompositionLocalMap map;

    public LocalValues(CompositionLocalMap map) {
        this.map = map;
    }

    public Object get(CompositionLocal local) {
        return map.get(local);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LocalValues && ((LocalValues) other).map.equals(map);
    }

    @Override
    public int hashCode() {
        return map.hashCode();
    }
}
