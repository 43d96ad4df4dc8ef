/*
 * Stand-in (Compose runtime adapter): the composition locals in scope at a node, as returned by
 * UiComposer.currentLocals(). It wraps the real CompositionLocalMap; two wrappers of the same map
 * are equal.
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
