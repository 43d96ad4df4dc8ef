/*
 * Stand-in for Compose UI's node factory; runs while UiApplier applies (see currentContext()).
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public interface NodeFactory extends Function0<Object> {
}
