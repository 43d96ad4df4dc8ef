/*
 * Stand-in for Compose UI's node updaters (node, value); each writes only on a change.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public interface NodeSetter extends Function2<Object, Object, Object> {
}
